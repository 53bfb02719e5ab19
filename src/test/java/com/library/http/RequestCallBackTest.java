/*
 * Checks how RequestCallBack sorts results into success and fail. The Recorder subclass keeps
 * whatever each callback receives. Three recorders subscribe: two to LoginApi calls made through
 * Http against the BackendServer, and one to an Observable that fails with an IOException.
 */
package com.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torledor.OnTheWayUser.api.LoginApi;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backendstub.BackendServer;
import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class RequestCallBackTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    /** Records what the callback was told. */
    static class Recorder extends RequestCallBack<String> {
        String data;
        int code;
        String message;

        @Override
        public void success(String response) {
            data = response;
        }

        @Override
        public void fail(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    @Test
    public void successCodeGivesDataOtherCodesAndTransportErrorsGiveFail() {
        // The next line reads the static Http.http, so initHttp has to run first.
        Http.initHttp(RuntimeEnvironment.getApplication());
        LoginApi api = Http.http.createApi(LoginApi.class);

        Recorder ok = new Recorder();
        // The assertions directly after subscribe rely on the callback having already run by the
        // time subscribe returns.
        api.phoneMsg("13912345678", "8", "1").subscribe(ok);
        assertEquals("发送成功", ok.data);
        assertNull(ok.message);

        Recorder refused = new Recorder();
        api.phoneMsg("123", "8", "1").subscribe(refused);
        // A refused request reaches fail with the backend's own code and message and leaves data
        // untouched.
        assertNull(refused.data);
        assertEquals(10001, refused.code);
        assertEquals("手机号格式错误", refused.message);

        Recorder unreachable = new Recorder();
        // No request is made here: the Observable errors at once, so only the transport-error path
        // runs.
        Observable.<JsonResult<String>>error(new IOException("connection refused")).subscribe(unreachable);
        assertEquals(RequestCallBack.NET_ERROR, unreachable.code);
    }
}

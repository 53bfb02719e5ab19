package com.torledor.OnTheWayUser.base;

import org.robolectric.util.ReflectionHelpers;

import backendstub.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Robolectric uses this in place of the manifest's AppApplication: it starts the backend stand-in
 * first, so that the app's setting (Constant.HTTP_HOST) points at it.
 */
public class TestAppApplication extends AppApplication {

    @Override
    public void onCreate() {
        BackendServer.start();
        super.onCreate();
        // ButterKnife ignores clicks until a posted runnable runs; a test that ended before it
        // ran would leave every later click ignored.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }
}

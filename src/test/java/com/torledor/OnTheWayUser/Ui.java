package com.torledor.OnTheWayUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.torledor.OnTheWayUser.ui.MainActivity;
import com.torledor.OnTheWayUser.ui.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backendstub.BackendServer;
import backendstub.Store;

/** What the tests do as a person would: wait for answers, tap, type, follow started screens. */
public final class Ui {

    private Ui() {
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        Store store = BackendServer.start().store();
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (store) {
                // the backend changes its store on its own threads
                if (condition.getAsBoolean()) {
                    return;
                }
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The next app screen started (waiting for it while the backend answers), checked to be of
     * the given class, and built. System screens such as the permission request are passed over.
     */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        waitFor(() -> {
            Intent peek = shadowOf(from).peekNextStartedActivity();
            while (peek != null && peek.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                peek = shadowOf(from).peekNextStartedActivity();
            }
            return peek != null;
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Signs in through the login screen as a person would (SMS code read from the backend's log),
     * with the main page beneath it; returns the main page.
     */
    public static MainActivity signIn(String phone) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        tap(login, R.id.btn_code);
        waitFor(() -> smsCode(phone) != null);
        type(login, R.id.et_code, smsCode(phone));
        tap(login, R.id.btn_ok);
        waitFor(login::isFinishing);
        return main;
    }

    /** The SMS code the backend stand-in wrote to its log for the phone. */
    public static String smsCode(String phone) {
        return BackendServer.start().store().lastSms(phone);
    }
}

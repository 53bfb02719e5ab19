package com.torledor.OnTheWayUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.torledor.OnTheWayUser.ui.MainActivity;
import com.torledor.OnTheWayUser.ui.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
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

    private static List<Toast> toastsSeen;
    private static int seen;

    /**
     * Waits for a toast with the text (a plain one or the app's drawn one) among those shown since
     * the last wait; late answers from earlier screens can't hide it.
     */
    public static void waitForToast(String text) {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        if (shown != toastsSeen) {
            toastsSeen = shown;
            seen = 0;
        }
        waitFor(() -> {
            for (int i = seen; i < shown.size(); i++) {
                Toast toast = shown.get(i);
                String shownText = toast.getView() == null ? ReflectionHelpers.getField(shadowOf(toast), "text")
                        : text(toast.getView(), R.id.text);
                if (text.equals(shownText)) {
                    seen = i + 1;
                    return true;
                }
            }
            return false;
        });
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

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Store store() {
        return BackendServer.start().store();
    }

    public static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The text of the text view id under root, "" when there is none. */
    public static String text(View root, int id) {
        TextView view = root == null ? null : root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Whether a text view under the view shows exactly the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Row i of the list id under root, laid out on a phone-sized screen; null when not bound. */
    public static View rowAt(View root, int id, int i) {
        RecyclerView list = root.findViewById(id);
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    /** The row of the list id under root that shows the text; null when none does. */
    public static View rowWith(View root, int id, String text) {
        RecyclerView list = root.findViewById(id);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(root, id, i);
            if (row != null && shows(row, text)) {
                return row;
            }
        }
        return null;
    }

    /** Taps the row of the list id under root that shows the text (null: the last row). */
    public static void tapRow(View root, int id, String text) {
        View row = text == null ? rowAt(root, id, ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount() - 1)
                : rowWith(root, id, text);
        assertNotNull("no row " + text, row);
        row.performClick();
        idle();
    }

    /**
     * Picks a new image file in the PictureSelector stand-in that the screen opened, as the
     * platform's picker would return it, and hands the result back to the screen.
     */
    public static File pickImage(Activity screen) throws IOException {
        PictureSelectorActivity picker = next(screen, PictureSelectorActivity.class);
        File image = new File(PictureFileUtils.getCacheDir(picker), "IMG_" + System.nanoTime() + ".jpg");
        Files.write(image.toPath(), ("jpeg " + image.getName()).getBytes(StandardCharsets.UTF_8));
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));
        waitFor(picker::isFinishing);
        shadowOf(screen).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        return image;
    }

    /** Answers the app's confirm dialog, checking its question. */
    public static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.submit).performClick();
        idle();
    }
}

package com.weltetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.common.AppConstants;
import app.net.LoginApi;
import app.volley.PortalRequest;
import cn.pedant.SweetAlert.SweetAlertDialog;
import portal.PortalServer;
import portal.PortalState;

/** Shared test steps: the stand-in server, a real login, and waiting for Volley's replies. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in server and forgets the request singletons of an earlier test's app. */
    public static PortalState startServer() {
        PortalServer.start();
        // Static fields outlive one test's Application in the same JVM. Clearing them makes the
        // next getInstance build against the current one.
        LoginApi.instance = null;
        PortalRequest.instances.clear();
        return PortalServer.state();
    }

    /** Logs in through LoginApi as the login screen does and leaves the session stored. */
    public static void login(String uid, String password) {
        startServer();
        // A one-element array lets the lambda record the reply while the local stays effectively
        // final.
        String[] status = new String[1];
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyUid, uid);
        params.put(AppConstants.keyPassword, password);
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        LoginApi.getInstance(RuntimeEnvironment.getApplication())
                .sendRequest((s, m) -> status[0] = s, uid, "0", true, AppConstants.loginUrl, params);
        // The status stays null until the callback runs on the main looper.
        waitFor(() -> status[0] != null);
        assertEquals("SUCCESS", status[0]);
    }

    /** The message dialog shown last, or null while none (a progress dialog is not one). */
    public static SweetAlertDialog alert() {
        // The latest dialog may be a progress dialog, which gives null here.
        return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog ? (SweetAlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    /** Waits for a message dialog other than the one on screen before, and gives it. */
    public static SweetAlertDialog reply() {
        Dialog before = ShadowDialog.getLatestDialog();
        // The identity check keeps the earlier alert from satisfying the wait. A dialog object
        // that is shown again does not count.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Runs the main looper, with short sleeps for the network threads, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 s. The condition is checked before the deadline on each pass, so a
        // reply landing at the last moment still passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Volley delivers replies by posting to the main thread, so they run only when the
            // looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the server's reply");
            }
            try {
                // Polls every 20 ms so the server and network threads get time between looper
                // runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than a silent early exit.
                throw new AssertionError(e);
            }
        }
    }

    /** Starts a screen with the Intent given, as Android would. */
    public static <T extends Activity> T start(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), type), type);
    }

    /** Turns the tabs' pager to a page and gives that page's fragment once its view is made. */
    public static <T extends Fragment> T page(FragmentActivity tabs, ViewPager pager, int index, Class<T> type) {
        pager.setCurrentItem(index);
        // Running the looper lets the pager create the page's fragment and its view.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager keeps neighbouring pages too. Only a fragment with a view counts, and the
        // first one of the type wins.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}

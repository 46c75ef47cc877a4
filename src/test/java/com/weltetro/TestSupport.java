package com.weltetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.common.AppConstants;
import app.net.LoginApi;
import portal.PortalServer;

/** Shared test helper: the stand-in server, a real login, and waiting for Volley's answers on the main looper. */
public class TestSupport {

    public static PortalServer startServer() {
        return PortalServer.start();
    }

    public static void login(String uid, String pwd) {
        startServer();
        LoginApi.instance = null; // its static session would write to an earlier test's preferences
        String[] tag = new String[1];
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.keyUid, uid);
        params.put(AppConstants.keyPassword, pwd);
        params.put(AppConstants.keyFormat, AppConstants.keyJson);
        LoginApi.getInstance(RuntimeEnvironment.getApplication()).sendRequest((s, m) -> tag[0] = s, uid, "0", true, AppConstants.loginUrl, params);
        waitFor(() -> tag[0] != null);
        assertEquals("SUCCESS", tag[0]);
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics, which the registry does not serve: it writes the breadcrumbs
 * and recorded exceptions to the Android log instead of sending them.
 */
public class FirebaseCrashlytics {

    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "recorded", throwable);
    }
}

package logging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** The app's crash log: breadcrumbs and caught exceptions, recorded through Crashlytics. */
public class Logger {

    private static Logger instance;

    public static Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public void recordException(Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}

package logging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The app's crash log: breadcrumbs and caught exceptions, recorded through Crashlytics. The callers
 * name the same two calls in several ways (debug/logInfo, logException/error).
 */
public class Logger {

    private static Logger instance;

    /**
     * Created on first use. It holds no state, and every call goes to FirebaseCrashlytics.
     */
    public static Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    /**
     * A breadcrumb only. It is attached to the next crash or recorded exception report, not sent
     * alone.
     */
    public void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public void recordException(Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    /**
     * debug and logInfo are aliases of log. logException and error are aliases of recordException.
     */
    public void debug(String message) {
        log(message);
    }

    public void logInfo(String message) {
        log(message);
    }

    public void logException(Exception e) {
        recordException(e);
    }

    public void error(Exception e) {
        recordException(e);
    }
}

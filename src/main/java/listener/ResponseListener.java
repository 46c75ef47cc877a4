package listener;

/**
 * Reply of a portal request: the status tag the caller tests ("SUCCESS", "HISTORY", "ERROR", …) and
 * the server's message.
 */
public interface ResponseListener {
    /**
     * Callers compare status with equals, so tags must match exactly, case included.
     */
    void onResponse(String status, String message);
}

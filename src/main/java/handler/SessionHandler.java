package handler;

/** Told when the money-transfer session or a refund changed. */
public interface SessionHandler {
    /**
     * The caller that fires an update chooses the event value; the code and message come with it.
     */
    void onUpdate(int event, String code, String message);
}

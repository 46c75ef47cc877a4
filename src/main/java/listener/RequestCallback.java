package listener;

/** Asks the host to fetch its list again. */
public interface RequestCallback {
    /**
     * What the three strings mean is set by each caller.
     */
    void onRefreshRequested(String source, String id, String param);
}

package ads;

/**
 * Stand-in for the ad network's one-time set-up, which is not rebuilt here: it only remembers that
 * it was initialised, with which device id, and shows no ads.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();
    private String deviceId;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return deviceId != null;
    }

    public void init(String deviceId) {
        this.deviceId = deviceId;
    }
}

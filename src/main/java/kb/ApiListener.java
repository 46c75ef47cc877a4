package kb;

/** Type of the money-transfer listener slots in AppConstants; nothing calls through it. */
public interface ApiListener {
}

package sb;

/** Type of the plan-lookup handler slots in AppConstants; nothing calls through it. */
public interface MplanResponseHandler {
}

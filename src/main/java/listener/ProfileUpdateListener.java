package listener;

import com.weltetro.model.RechargeBean;

import session.SessionManager;

/** Asks the screen that shows the profile to refresh it from the session. */
public interface ProfileUpdateListener {
    /**
     * DmrRequestHandler calls this with a null session, a null bean and empty strings.
     */
    void onProfileUpdate(SessionManager session, RechargeBean bean, String event, String request);
}

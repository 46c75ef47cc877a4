/*
 * Drives the home screen against the test portal. After logging a test user in it waits for the
 * dashboard to load and checks the counters, sale target and notice line, then drops that user's
 * tokens from the server state. A card click still opens its screen at once, while refresh sends
 * the user back to login and finishes CustomMain.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetro.R;
import com.weltetro.TestSupport;
import com.weltetro.activity.CustomMain;
import com.weltetro.activity.LoginActivity;
import com.weltetro.activity.SPRFActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.AppConstants;
import portal.PortalState;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void showsTheDashboardAndSendsAnUnknownTokenBackToLogin() {
        TestSupport.login("9000000005", "vn1234");
        CustomMain main = Robolectric.buildActivity(CustomMain.class).setup().get();
        RecyclerView lastTen = main.findViewById(R.id.lastten_horizontal_recycler_view);
        // Waits until the recent-recharges list has an adapter and the first banner page holds two
        // children before reading any dashboard value.
        TestSupport.waitFor(() -> lastTen.getAdapter() != null && ((ViewGroup) main.findViewById(R.id.banner_slider1)).getChildCount() > 0
                && ((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner_slider1)).getChildAt(0)).getChildCount() == 2);
        assertEquals(5, lastTen.getAdapter().getItemCount());
        assertEquals("2", ((TextView) main.findViewById(R.id.success)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.refund)).getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.marqueetext)).getText().length() > 1);
        assertEquals("3000.00", ((TextView) main.findViewById(R.id.saletarget)).getText().toString());

        PortalState state = TestSupport.startServer();
        // Holds state's monitor while editing tokens; removeIf on the values view deletes every
        // token mapped to this user, so the app's stored token becomes unknown to the server.
        synchronized (state) {
            state.tokens.values().removeIf("9000000005"::equals);
        }
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue
        // before the clicks below.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the notification permission request of CustomMain's start
        }
        // The resulting intent is read right after the click, with no waiting.
        main.findViewById(R.id.card_pending).performClick();
        Intent pending = shadowOf(main).getNextStartedActivity();
        assertEquals(SPRFActivity.class.getName(), pending.getComponent().getClassName());
        assertEquals("2", pending.getStringExtra(AppConstants.keyStatus));
        main.findViewById(R.id.refersh).performClick();
        // Refresh asks the server, so the test waits for the resulting start instead of reading it
        // at once.
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}

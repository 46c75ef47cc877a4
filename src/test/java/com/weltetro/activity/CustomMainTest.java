/*
 * Drives the CustomMain home screen after a real login against the portal server. It checks the
 * drawer header name taken from the session, the bottom bar swapping fragments in rootLayout,
 * drawer items opening screens or logging out, and buttons that use support settings stored in the
 * session. Every test logs in through TestSupport before building CustomMain. Checks that depend
 * on server replies wait with TestSupport.waitFor, which idles the main looper until the condition
 * holds or ten seconds pass.
 */
package com.weltetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.weltetro.R;
import com.weltetro.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.home.HomeFragment;
import app.home.MoreFragment;
import app.home.RechargeFragment;
import portal.PortalState;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class CustomMainTest {

    /**
     * The fragment now placed in the rootLayout container, which is where the tab switches below
     * put their fragments.
     */
    private Fragment shown(CustomMain main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.rootLayout);
    }

    @Test
    public void showsTheUserAndSwitchesTabsForEveryRole() {
        // Each pair is the id and password of a different seeded user. The whole sequence is
        // repeated for every one.
        String[][] users = {{"9000000001", "fr1234"}, {"9000000002", "sd1234"}, {"9000000003", "md1234"},
                {"9000000004", "dl1234"}, {"9000000005", "vn1234"}, {"9000000006", "api1234"}, {"9000000090", "dm1234"}};
        for (String[] user : users) {
            TestSupport.login(user[0], user[1]);
            CustomMain main = Robolectric.buildActivity(CustomMain.class).setup().get();
            SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
            TextView name = main.navigationView.getHeaderView(0).findViewById(R.id.name);
            assertEquals(session.getFirstName() + " " + session.getLastName(), name.getText().toString());
            HomeFragment home = (HomeFragment) shown(main);
            // The finishing branch ends the wait early if the screen closes itself. The next
            // assertion then reports that case instead of a timeout.
            TestSupport.waitFor(() -> home.adapter != null || main.isFinishing());
            assertFalse(main.isFinishing());
            assertTrue(shown(main) instanceof HomeFragment);
            BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
            // As the assertions show, navigation_setting brings RechargeFragment and
            // navigation_sms brings MoreFragment. executePendingTransactions makes the committed
            // swap visible before shown() is read.
            bar.setSelectedItemId(R.id.navigation_setting);
            main.getSupportFragmentManager().executePendingTransactions();
            assertTrue(shown(main) instanceof RechargeFragment);
            bar.setSelectedItemId(R.id.navigation_sms);
            main.getSupportFragmentManager().executePendingTransactions();
            assertTrue(shown(main) instanceof MoreFragment);
            assertEquals("More", main.toolbar.getTitle().toString());
        }
    }

    @Test
    public void drawerHomeThenRechargeShowsRecharge() {
        // The sequence is recharge tab, then drawer Home, then recharge tab again. It checks that
        // the drawer's Home does not leave the bottom bar unable to show recharge once more.
        TestSupport.login("9000000005", "vn1234");
        CustomMain main = Robolectric.buildActivity(CustomMain.class).setup().get();
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        bar.setSelectedItemId(R.id.navigation_setting);
        MenuItem home = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_home);
        main.onNavigationItemSelected(home);
        main.getSupportFragmentManager().executePendingTransactions();
        bar.setSelectedItemId(R.id.navigation_setting);
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(main) instanceof RechargeFragment);
    }

    @Test
    public void drawerLogoutEndsTheSessionAndLeaves() {
        TestSupport.login("9000000005", "vn1234");
        CustomMain main = Robolectric.buildActivity(CustomMain.class).setup().get();
        MenuItem logout = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_logout);
        main.onNavigationItemSelected(logout);
        assertTrue(main.isFinishing());
        // After logout the stored API token reads "00", and the test treats that value as no
        // session.
        assertEquals("00", new SessionManager(RuntimeEnvironment.getApplication()).getApiToken());
    }

    /**
     * Pulls started Intents off the queue and skips any that name neither a component nor data. It
     * returns the first that does, or null when the queue is empty.
     */
    private Intent started(CustomMain main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && next.getComponent() == null && next.getData() == null) {
            next = shadowOf(main).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        TestSupport.login("9000000005", "vn1234");
        CustomMain main = Robolectric.buildActivity(CustomMain.class).setup().get();
        // Drops the Intents started while the screen was set up, so that the first drawer click is
        // followed by its own Intent.
        started(main);
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // items and screens are parallel arrays: the drawer item at index i must start the
        // activity at index i.
        int[] items = {R.id.nav_profile, R.id.nav_kyc, R.id.nav_change_password, R.id.nav_contact_us,
                R.id.nav_dth_tollfree, R.id.nav_about_us, R.id.nav_share_feedback};
        Class<?>[] screens = {MainProfileActivity.class, KycActivity.class, ChangePasswordActivity.class, ContactUsActivity.class,
                DthTollfreeActivity.class, AboutUsActivity.class, FeedbackActivity.class};
        for (int i = 0; i < items.length; i++) {
            main.onNavigationItemSelected(drawer.getMenu().findItem(items[i]));
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }
        main.navigationView.getHeaderView(0).findViewById(R.id.edit).performClick();
        assertEquals(MainProfileActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void buttonsUseTheSettingsAndTheBalanceIsRefreshed() {
        TestSupport.login("9000000004", "dl1234");
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // Calling startServer again only returns the state here, and the stored login survives it.
        // Raising the balance by 10 lets the wait below tell a fresh balance from the one saved at
        // login.
        PortalState state = TestSupport.startServer();
        synchronized (state) {
            state.users.get("9000000004").balance += 10;
        }
        CustomMain main = Robolectric.buildActivity(CustomMain.class).setup().get();
        started(main);
        // The balance is compared as the server value formatted with two decimals, in the default
        // locale, so a match means CustomMain fetched it again on start.
        TestSupport.waitFor(() -> !session.getSupportNumber().isEmpty()
                && session.getBalance().equals(String.format("%.2f", state.users.get("9000000004").balance)));

        main.findViewById(R.id.whatsapp).performClick();
        assertTrue(started(main).getData().toString().contains("phone=" + session.getWhatsAppText()));
        main.findViewById(R.id.callme).performClick();
        assertEquals("tel:+91" + session.getSupportNumber(), started(main).getData().toString());
        // Replacing the support number with five digits makes the call button show the
        // invalid-number alert instead of dialling.
        session.put("supportnumber", "12345");
        main.findViewById(R.id.callme).performClick();
        assertEquals("Mobile Number Not Valid!", TestSupport.alert().getContentText());
        main.findViewById(R.id.wallet).performClick();
        // The wallet button shows the stored balance in a message dialog.
        assertTrue(TestSupport.alert().getContentText().contains(session.getBalance()));

        Robolectric.buildActivity(CustomMain.class).setup();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
    }
}

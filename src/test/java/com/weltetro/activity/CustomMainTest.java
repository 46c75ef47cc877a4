package com.weltetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import app.home.HomeFragment;
import app.home.MoreFragment;
import app.home.RechargeFragment;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class CustomMainTest {

    private Fragment shown(CustomMain main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.rootLayout);
    }

    @Test
    public void showsTheUserAndSwitchesTabsForEveryRole() {
        String[][] users = {{"9000000001", "fr1234"}, {"9000000002", "sd1234"}, {"9000000003", "md1234"},
                {"9000000004", "dl1234"}, {"9000000005", "vn1234"}, {"9000000006", "api1234"}};
        for (String[] user : users) {
            TestSupport.login(user[0], user[1]);
            CustomMain main = Robolectric.buildActivity(CustomMain.class).setup().get();
            SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
            TextView name = main.navigationView.getHeaderView(0).findViewById(R.id.name);
            assertEquals(session.getFirstName() + " " + session.getLastName(), name.getText().toString());
            assertTrue(shown(main) instanceof HomeFragment);
            BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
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
        assertEquals("00", new SessionManager(RuntimeEnvironment.getApplication()).getApiToken());
    }
}

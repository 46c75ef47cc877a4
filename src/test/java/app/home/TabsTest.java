/*
 * Checks the home grids tile by tile for several test users. open logs a user in, starts
 * CustomMain and switches to a bottom-navigation tab, and tapAll clicks each tile and records
 * which screen it started, keyed by the tile's action code. The tests compare those maps per user
 * and tab, since which tiles appear differs by user. Codes are unique only within one grid: "1"
 * opens operators on the recharge tab but user creation on the more tab.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.weltetro.R;
import com.weltetro.TestSupport;
import com.weltetro.activity.CustomMain;
import com.weltetro.activity.OperatorsActivity;
import com.weltetro.model.TabBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.AppConstants;
import app.history.RechargeAdapter;
import app.history.TabGridAdapter;
import portal.PortalState;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private CustomMain main;

    private GridView open(String uid, String password, int tab) {
        TestSupport.login(uid, password);
        // Each call builds a new CustomMain and replaces main, so tapAll and the asserts read the
        // activity of the latest open.
        main = Robolectric.buildActivity(CustomMain.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the notification permission request of CustomMain's start
        }
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(tab);
        // Runs the tab's fragment transaction now; otherwise the grid it adds is not yet in the
        // view tree and findViewById returns null.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.findViewById(R.id.gridview);
    }

    /** Taps the grid's tiles (but the logout ones) and returns, by action code, the screen each started. */
    private Map<String, String> tapAll(GridView grid) {
        // The recharge tab uses a RechargeAdapter and the more tab a TabGridAdapter; both expose
        // their tiles as items.
        List<?> tiles = grid.getAdapter() instanceof TabGridAdapter ? ((TabGridAdapter) grid.getAdapter()).items
                : ((RechargeAdapter) grid.getAdapter()).items;
        Map<String, String> started = new HashMap<>();
        for (int i = 0; i < tiles.size(); i++) {
            String code = ((TabBean) tiles.get(i)).getEnable();
            // Logout tiles are skipped, since tapping them ends the session and finishes the
            // activity before the remaining tiles are tried.
            if (!code.equals("20") && !code.equals("200")) {
                grid.performItemClick(null, i, i);
                // getNextStartedActivity removes the intent it returns, so each tap sees only its
                // own start, or null when it started nothing.
                Intent next = shadowOf(main).getNextStartedActivity();
                // An implicit intent has no component, so its action is recorded instead. A tile
                // that started nothing is still recorded with null, so containsKey tells a missing
                // tile from one that does nothing; a later tile with the same code overwrites the
                // earlier entry.
                started.put(code, next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getShortClassName());
            }
        }
        return started;
    }

    private int position(GridView grid, String code) {
        List<?> tiles = ((TabGridAdapter) grid.getAdapter()).items;
        for (int i = 0; i < tiles.size(); i++) {
            if (((TabBean) tiles.get(i)).getEnable().equals(code)) {
                return i;
            }
        }
        // Failing here names the code, rather than letting a later performItemClick use a bad
        // position.
        throw new AssertionError("no tile " + code);
    }

    @Test
    public void rechargeTilesStartTheirScreens() {
        Map<String, String> started = tapAll(open("9000000001", "fr1234", R.id.navigation_setting));
        assertEquals(".activity.OperatorsActivity", started.get("1"));
        assertEquals(".activity.OperatorsActivity", started.get("6"));
        assertEquals(".activity.ScanPayActivity", started.get("19"));
        assertEquals(".ipaydmr.activity.MoneyIPayActivity", started.get("54"));
        // Absent rather than null: this user's recharge grid has no tile with code 13.
        assertFalse(started.containsKey("13"));
    }

    @Test
    public void panJioAndEachAddMoneyTileShowForTheUsersTheLoginEnablesThem() {
        Map<String, String> vendor = tapAll(open("9000000005", "vn1234", R.id.navigation_setting));
        assertEquals(".activity.PancardActivity", vendor.get("11"));
        assertEquals(".activity.JioBookingActivity", vendor.get("13"));
        assertEquals(".activity.LoadMoneyActivity", vendor.get("50"));
        // The vendor has neither tile, while each of the next two users gets one, so each
        // add-money tile is enabled per user.
        assertFalse(vendor.containsKey("51") || vendor.containsKey("57"));
        assertEquals(".usingupi.activity.UsingUPIClareActivity", tapAll(open("9000000006", "api1234", R.id.navigation_setting)).get("51"));
        assertEquals(".usingupi.activity.UsingMobRobUPIActivity", tapAll(open("9000000003", "md1234", R.id.navigation_setting)).get("57"));
    }

    @Test
    public void everyOperatorTileAndBbpsCategoryListsOperators() {
        GridView grid = open("9000000001", "fr1234", R.id.navigation_setting);
        RechargeFragment recharge = (RechargeFragment) main.getSupportFragmentManager().findFragmentById(R.id.rootLayout);
        List<?> tiles = ((RechargeAdapter) grid.getAdapter()).items;
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < tiles.size(); i++) {
            grid.performItemClick(null, i, i);
            // Runs only for the BBPS tile (code 1500): choosing a category closes its dialog, so
            // from the second category on the tile is tapped again to reopen it before the next
            // category is chosen.
            for (int j = 0; ((TabBean) tiles.get(i)).getEnable().equals("1500") && j < recharge.bbpsGrid.getCount(); j++) {
                if (j > 0) grid.performItemClick(null, i, i);
                recharge.bbpsGrid.performItemClick(null, j, j);
                opened.add(shadowOf(main).getNextStartedActivity());
            }
            // For other tiles this is the tap's own start; nulls and non-operator screens are
            // filtered out below.
            opened.add(shadowOf(main).getNextStartedActivity());
        }
        int grids = 0;
        for (Intent intent : opened) {
            // Only intents that open OperatorsActivity are checked.
            if (intent == null || !OperatorsActivity.class.getName().equals(intent.getComponent().getClassName())) continue;
            OperatorsActivity operators = Robolectric.buildActivity(OperatorsActivity.class, intent).setup().get();
            // The operator list loads asynchronously, so the test waits for its adapter before
            // counting.
            TestSupport.waitFor(() -> operators.grid.getAdapter() != null);
            // The message is the category extra, naming which list came back empty.
            assertTrue(intent.getStringExtra(AppConstants.mplanTypeKey), operators.grid.getAdapter().getCount() > 0);
            grids++;
        }
        // 28 operator lists in all, counting each BBPS category as its own list; a tile or
        // category that stops opening operators changes this count.
        assertEquals(28, grids);
    }

    @Test
    public void bbpsTileOpensTheDialogWhoseTilesOpenOperators() {
        GridView grid = open("9000000001", "fr1234", R.id.navigation_setting);
        List<?> tiles = ((RechargeAdapter) grid.getAdapter()).items;
        int bbps = 0;
        // Assumes the tile exists; without one the index runs past the list and get throws.
        while (!((TabBean) tiles.get(bbps)).getEnable().equals("1500")) {
            bbps++;
        }
        grid.performItemClick(null, bbps, bbps);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RechargeFragment recharge = (RechargeFragment) main.getSupportFragmentManager().findFragmentById(R.id.rootLayout);
        recharge.bbpsGrid.performItemClick(null, 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(".activity.OperatorsActivity", next.getComponent().getShortClassName());
        assertEquals(AppConstants.loanRepaymentCategory, next.getStringExtra(AppConstants.mplanTypeKey));
        // Choosing a category has dismissed the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreTilesFollowTheRole() {
        Map<String, String> started = tapAll(open("9000000001", "fr1234", R.id.navigation_sms));
        assertEquals(".activity.CreateUsersActivity", started.get("1"));
        assertEquals(".activity.CreditAndDebitActivity", started.get("2"));
        assertEquals(".activity.UserListActivity", started.get("6"));
        assertEquals(".activity.BankDetailsActivity", started.get("15"));
        assertEquals(".activity.UserPaymentRequestActivity", started.get("19"));
        Map<String, String> vendor = tapAll(open("9000000005", "vn1234", R.id.navigation_sms));
        // The vendor's more grid has no user-creation tile, but has history under code 11.
        assertFalse(vendor.containsKey("1"));
        assertEquals(".activity.HistoryActivity", vendor.get("11"));
    }

    @Test
    public void logoutTilesEndTheSessionAtTheServer() {
        PortalState state = TestSupport.startServer();
        // Each code gets a fresh login and activity, because the first logout finishes main and
        // ends its session.
        for (String code : new String[]{"20", "200"}) {
            GridView grid = open("9000000004", "dl1234", R.id.navigation_sms);
            grid.performItemClick(null, position(grid, code), 0);
            // Logout goes to the server before login starts, so the test waits for the start.
            TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            assertEquals(".activity.LoginActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
            assertTrue(main.isFinishing());
        }
        // With both logouts done no token of this user is left, so each logout removed its own
        // session's token at the server.
        synchronized (state) {
            assertFalse(state.tokens.containsValue("9000000004"));
        }
    }
}

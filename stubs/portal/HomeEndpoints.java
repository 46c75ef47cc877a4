// Stand-in of the portal server: the home screen's balance, settings, profile, banners and last ten transactions.
package portal;

import static portal.PortalServer.V5;
import static portal.PortalServer.reply;
import static portal.PortalState.money;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import portal.PortalState.Txn;
import portal.PortalState.User;

public class HomeEndpoints {

    final PortalState st;

    HomeEndpoints(PortalState st) {
        this.st = st;
    }

    static void register(PortalServer s) {
        HomeEndpoints h = new HomeEndpoints(s.state);
        s.routes.put(V5 + "getbalance", h::balance);
        s.routes.put(V5 + "getsettings", h::settings);
        s.routes.put(V5 + "getprofile", h::profile);
        s.routes.put(V5 + "getsliderimages", h::sliderImages);
        s.routes.put(V5 + "getlasttentxns", h::lastTen);
    }

    JSONObject balance(Map<String, String> p) throws JSONException {
        User u = st.userFor(p);
        return reply("SUCCESS", "Balance").put("balance", money(u.balance)).put("dmrbalance", money(u.dmrbalance));
    }

    JSONObject settings(Map<String, String> p) throws JSONException {
        JSONObject r = new JSONObject(st.seed.getJSONObject("settings").toString());
        return r.put("statuscode", "SUCCESS").put("status", "Settings");
    }

    JSONObject profile(Map<String, String> p) throws JSONException {
        User u = st.userFor(p);
        JSONObject r = reply("SUCCESS", "Profile").put("mobile", u.id);
        for (String key : new String[]{"firstname", "lastname", "email", "outletname", "address", "dob"}) {
            r.put(key, u.info.optString(key));
        }
        return r;
    }

    JSONObject sliderImages(Map<String, String> p) throws JSONException {
        st.userFor(p);
        JSONArray banners = st.seed.getJSONArray("banners"), data = new JSONArray();
        for (int i = 0; i < banners.length(); i++) data.put(new JSONObject().put("bannerurl", banners.getString(i)));
        return reply("SUCCESS", "Banners").put("data", data);
    }

    JSONObject lastTen(Map<String, String> p) throws JSONException {
        List<Txn> txns = st.txnsOf(st.userFor(p).id);
        JSONArray data = new JSONArray();
        for (Txn t : txns.subList(0, Math.min(10, txns.size()))) data.put(t.json());
        return reply("SUCCESS", "Last ten transactions").put("data", data);
    }
}

// Stand-in of the portal server: operators with their form settings, recharges and bill payments, bill fetch, DTH plans, notifications.
package portal;

import static portal.PortalServer.V5;
import static portal.PortalServer.reply;
import static portal.PortalState.money;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import portal.PortalServer.Failed;
import portal.PortalState.Txn;
import portal.PortalState.User;

public class RechargeEndpoints {

    final PortalState st;

    RechargeEndpoints(PortalState st) {
        this.st = st;
    }

    static void register(PortalServer s) {
        RechargeEndpoints r = new RechargeEndpoints(s.state);
        s.routes.put(V5 + "getoperator", r::operators);
        s.routes.put(V5 + "recharge", r::recharge);
        s.routes.put(V5 + "generatororderupinative_mg", r::recharge);
        s.routes.put("/ws/viewbill", r::viewBill);
        s.routes.put("/ws/dthcon/getplans", r::plans);
        s.routes.put(V5 + "notifications", r::notifications);
        s.routes.put(V5 + "clearnotifications", r::clearNotifications);
    }

    /** The seeded objects of a list whose key equals value. */
    List<JSONObject> where(String list, String key, String value) throws JSONException {
        JSONArray all = st.seed.getJSONArray(list);
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).optString(key).equals(value)) l.add(all.getJSONObject(i));
        return l;
    }

    JSONObject operator(String code) throws JSONException {
        List<JSONObject> l = where("operators", "providercode", code);
        if (l.isEmpty() || !l.get(0).optString("isenabled").equals("true")) throw new Failed("Invalid operator");
        return l.get(0);
    }

    /** The operators of the service `type`, each with its icon, and the drop-down options of their fields. */
    JSONObject operators(Map<String, String> p) throws JSONException {
        st.userFor(p);
        JSONArray data = new JSONArray();
        List<String> codes = new ArrayList<>();
        for (JSONObject o : where("operators", "type", p.get("type"))) {
            codes.add(o.getString("providercode"));
            data.put(new JSONObject(o.toString()).put("providericon", "https://www.portal.example/images/operators/" + o.getString("providercode") + ".png"));
        }
        JSONObject r = reply("SUCCESS", data.length() + " operators").put("data", data);
        JSONObject content = st.seed.getJSONObject("fieldcontent");
        for (int n = 1; n <= 10; n++) {
            JSONArray options = content.optJSONArray("field" + n), mine = new JSONArray();
            for (int i = 0; options != null && i < options.length(); i++) {
                if (codes.contains(options.getJSONObject(i).getString("id"))) mine.put(options.getJSONObject(i));
            }
            r.put("field" + n + "content", mine);
        }
        return r;
    }

    /** Takes the amount from the balance and records the transaction; a payment against a seeded bill lowers what is due. */
    JSONObject recharge(Map<String, String> p) throws JSONException {
        User u = st.userFor(p);
        JSONObject op = operator(p.get("op"));
        String number = p.getOrDefault("mn", "");
        if (number.isEmpty()) throw new Failed("Enter the number");
        double amount;
        try {
            amount = Double.parseDouble(p.getOrDefault("amt", ""));
        } catch (NumberFormatException e) {
            throw new Failed("Invalid amount");
        }
        if (amount <= 0 || (op.has("maxamt") && (amount < op.getInt("minamt") || amount > op.getInt("maxamt")))) throw new Failed("Invalid amount");
        Txn t = st.charge(u, op.getString("providercode"), op.getString("providername"), op.getString("type"), number, amount);
        String key = op.getString("providercode") + "|" + number;
        if (!where("bills", "number", number).isEmpty()) st.billsPaid.merge(key, amount, Double::sum);
        String remark = t.opname + " " + number + " of Rs " + money(amount) + " done, txn " + t.id;
        return reply("SUCCESS", remark).put("data", new JSONObject().put("status", t.status).put("balance", money(u.balance))
                .put("remark", remark).put("txnid", t.id));
    }

    /** The unpaid bill of the operator and number, or FAILED with the reason in the bill's statusmessage. */
    JSONObject viewBill(Map<String, String> p) throws JSONException {
        st.userFor(p);
        JSONObject op = operator(p.get("op"));
        for (JSONObject b : where("bills", "number", p.getOrDefault("mn", ""))) {
            double due = Double.parseDouble(b.getString("billamount")) - st.billsPaid.getOrDefault(b.getString("op") + "|" + b.getString("number"), 0.0);
            if (!b.getString("op").equals(op.getString("providercode")) || due <= 0) continue;
            JSONObject bill = new JSONObject(b.toString()).put("billamount", money(due));
            return reply("SUCCESS", "Bill fetched").put("data", new JSONArray().put(bill)).put("addinfo", b.optJSONArray("addinfo"));
        }
        String message = "No bill due for " + p.get("mn") + " with " + op.getString("providername");
        return reply("FAILED", message).put("data", new JSONArray().put(new JSONObject().put("statusmessage", message)));
    }

    JSONObject plans(Map<String, String> p) throws JSONException {
        st.userFor(p);
        List<JSONObject> plans = where("dthplans", "op", p.get("op"));
        if (plans.isEmpty()) throw new Failed("No set-top-box plans for this operator");
        return reply("SUCCESS", "Plans").put("data", new JSONArray(plans));
    }

    List<String> notificationsOf(User u) throws JSONException {
        if (!st.notifications.containsKey(u.id)) {
            List<String> l = new ArrayList<>();
            JSONArray seeded = st.seed.getJSONArray("notifications");
            for (int i = 0; i < seeded.length(); i++) l.add(seeded.getJSONObject(i).getString("message"));
            st.notifications.put(u.id, l);
        }
        return st.notifications.get(u.id);
    }

    JSONObject notifications(Map<String, String> p) throws JSONException {
        JSONArray data = new JSONArray();
        for (String m : notificationsOf(st.userFor(p))) data.put(new JSONObject().put("message", m));
        return reply("SUCCESS", data.length() + " notifications").put("data", data);
    }

    JSONObject clearNotifications(Map<String, String> p) throws JSONException {
        notificationsOf(st.userFor(p)).clear();
        return reply("SUCCESS", "Notifications cleared").put("data", new JSONArray());
    }
}

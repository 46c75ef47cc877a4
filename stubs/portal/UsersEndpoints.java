// Stand-in of the portal server: the More tab's downline users, packages, credit and debit, banks, commission and reports.
package portal;

import static portal.PortalServer.V5;
import static portal.PortalServer.reply;
import static portal.PortalState.money;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import portal.PortalServer.Failed;
import portal.PortalState.Transfer;
import portal.PortalState.Txn;
import portal.PortalState.User;

public class UsersEndpoints {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    final PortalState st;

    UsersEndpoints(PortalState st) {
        this.st = st;
    }

    static void register(PortalServer s) {
        UsersEndpoints u = new UsersEndpoints(s.state);
        s.routes.put(V5 + "packages", p -> u.seedList(p, "packages", "Packages"));
        s.routes.put(V5 + "banks", p -> u.seedList(p, "banks", "Banks"));
        s.routes.put(V5 + "createuser", u::createUser);
        s.routes.put(V5 + "addbalance", p -> u.move(p, true));
        s.routes.put(V5 + "reversebalance", p -> u.move(p, false));
        s.routes.put(V5 + "users", u::users);
        s.routes.put(V5 + "searchuser", u::users);
        s.routes.put(V5 + "commission", u::commission);
        s.routes.put(V5 + "todaysreport", p -> u.report(p, "main"));
        s.routes.put(V5 + "todaysreportdmr", p -> u.report(p, "dmr"));
    }

    JSONObject seedList(Map<String, String> p, String key, String status) throws JSONException {
        st.userFor(p);
        return reply("SUCCESS", status).put("data", st.seed.getJSONArray(key));
    }

    /** A user may create users of the roles below its own, with one of the packages, under a mobile number not yet taken. */
    JSONObject createUser(Map<String, String> p) throws JSONException {
        User u = st.userFor(p);
        String role = p.getOrDefault("role", ""), mobile = p.getOrDefault("mobile", "");
        int rank = AuthEndpoints.ROLES.indexOf(u.role);
        if (rank < 0 || AuthEndpoints.ROLES.indexOf(role) <= rank) throw new Failed("You can't create a user of type " + role);
        JSONArray packages = st.seed.getJSONArray("packages");
        boolean known = false;
        for (int i = 0; i < packages.length(); i++) known |= packages.getJSONObject(i).getString("id").equals(p.get("packageid"));
        if (!known) throw new Failed("Select a valid package");
        if (!mobile.matches("\\d{10}")) throw new Failed("Enter a valid 10 digit mobile number");
        if (st.users.containsKey(mobile)) throw new Failed("Mobile number already registered");
        String password = String.format("%06d", st.random.nextInt(1000000));
        st.addUser(new JSONObject().put("id", mobile).put("password", password).put("role", role).put("parent", u.id)
                .put("firstname", p.getOrDefault("name", "").trim()).put("lastname", "").put("email", p.get("email"))
                .put("outletname", p.getOrDefault("name", "").trim()).put("address", p.get("Address")).put("packageid", p.get("packageid"))
                .put("pincode", p.get("pin")).put("district", p.get("district")).put("aadhaarnumber", p.get("aadhaarnumber")));
        return reply("SUCCESS", "User " + mobile + " created, the password is sent to " + mobile);
    }

    /** Credit moves main balance to a downline user, debit takes it back; the payer must hold the amount. */
    JSONObject move(Map<String, String> p, boolean credit) throws JSONException {
        User u = st.userFor(p), d = st.users.get(p.get("uid"));
        if (!u.info.optString(credit ? "allowaddbalance" : "allowreversebalance").equals("true")) throw new Failed("Not allowed");
        if (d == null || !st.isDownline(d, u.id)) throw new Failed("User not found in your downline");
        String amt = p.getOrDefault("amt", "");
        if (!amt.matches("\\d+(\\.\\d+)?") || Double.parseDouble(amt) <= 0) throw new Failed("Enter a valid amount");
        double amount = Double.parseDouble(amt);
        st.transfer(credit ? u : d, credit ? d : u, amount, "main");
        return reply("SUCCESS", "Rs " + money(amount) + (credit ? " credited to " : " debited from ") + d.id).put("balance", money(u.balance));
    }

    /** Downline users of a role; with "input" (searchuser) only those whose name or id holds it, FAILED when none does. */
    JSONObject users(Map<String, String> p) throws JSONException {
        User u = st.userFor(p);
        String input = p.get("input");
        JSONArray data = new JSONArray();
        for (User d : st.users.values()) {
            String name = (d.info.optString("firstname") + " " + d.info.optString("lastname")).trim();
            if (!d.role.equals(p.get("role")) || !st.isDownline(d, u.id)) continue;
            if (input != null && !name.toLowerCase().contains(input.toLowerCase()) && !d.id.contains(input)) continue;
            data.put(new JSONObject().put("username", d.id).put("name", name).put("balance", money(d.balance)).put("dmrbalance", money(d.dmrbalance)));
        }
        if (input != null && data.length() == 0) throw new Failed("No user found");
        return reply("SUCCESS", "Users").put("data", data);
    }

    /** The seeded rate of the user's role on each operator. */
    JSONObject commission(Map<String, String> p) throws JSONException {
        User u = st.userFor(p);
        JSONArray ops = st.seed.getJSONArray("commission"), data = new JSONArray();
        for (int i = 0; i < ops.length(); i++) {
            JSONObject o = ops.getJSONObject(i);
            data.put(new JSONObject().put("opname", o.getString("opname")).put("commission", money(o.getJSONObject("rates").optDouble(u.role, 0))));
        }
        return reply("SUCCESS", "Commission").put("data", data);
    }

    /**
     * A wallet's figures from dt1 to dt2 (dd-MM-yyyy): the closing balance is the balance now less what changed after dt2,
     * the opening balance that less what changed in the range. Recharges (main wallet only) count in full, and those that
     * failed or were refunded also as refunds; the stand-in credits no commission and takes no surcharge.
     */
    JSONObject report(Map<String, String> p, String wallet) throws JSONException {
        User u = st.userFor(p);
        LocalDate from = LocalDate.parse(p.get("dt1"), DATE), to = LocalDate.parse(p.get("dt2"), DATE);
        boolean main = wallet.equals("main");
        double after = 0, in = 0, out = 0, recharge = 0, refund = 0;
        for (Txn t : main ? st.txns : st.dmrTxns) {
            if (!t.user.equals(u.id)) continue;
            double kept = PortalState.debited(t.status) ? t.amount : 0;
            if (t.time.toLocalDate().isAfter(to)) {
                after -= kept;
            } else if (!t.time.toLocalDate().isBefore(from)) {
                recharge += t.amount;
                refund += t.amount - kept;
            }
        }
        for (Transfer t : st.transfers) {
            if (!t.wallet.equals(wallet) || !t.to.equals(u.id) && !t.from.equals(u.id)) continue;
            double signed = t.to.equals(u.id) ? t.amount : -t.amount;
            if (t.time.toLocalDate().isAfter(to)) {
                after += signed;
            } else if (!t.time.toLocalDate().isBefore(from)) {
                in += Math.max(signed, 0);
                out += Math.max(-signed, 0);
            }
        }
        double closing = (main ? u.balance : u.dmrbalance) - after;
        JSONObject data = new JSONObject().put("user", u.id).put("openingbal", money(closing - in + out + recharge - refund))
                .put("closingbalance", money(closing)).put("addbalance", money(in)).put("baltransfer", money(out))
                .put("totalrecharge", money(recharge)).put("addoldrefund", money(refund)).put("commission", money(0)).put("surcharge", money(0));
        return reply("SUCCESS", "Report").put("data", data);
    }
}

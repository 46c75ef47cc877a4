// Stand-in of the portal server: login, OTP login, token check, register, forgot password and logout.
package portal;

import static portal.PortalServer.V5;
import static portal.PortalServer.reply;
import static portal.PortalState.money;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import portal.PortalServer.Failed;
import portal.PortalState.Txn;
import portal.PortalState.User;

public class AuthEndpoints {

    /** The hierarchy, top down: a user may create users of the roles below its own. */
    static final List<String> ROLES = List.of("Franchise", "SDealer", "MDealer", "Dealer", "Vendor");
    static final List<String> STATUSES = List.of("SUCCESS", "FAILED", "PENDING", "REFUND");

    final PortalState st;

    AuthEndpoints(PortalState st) {
        this.st = st;
    }

    static void register(PortalServer s) {
        AuthEndpoints a = new AuthEndpoints(s.state);
        s.routes.put(V5 + "login", a::login);
        s.routes.put(V5 + "loginOTP", a::loginOtp);
        s.routes.put(V5 + "verifytoken", p -> a.loginReply(s.state.userFor(p), "SUCCESS", "Token verified", p.get("apiToken")));
        s.routes.put(V5 + "register", a::register);
        s.routes.put(V5 + "forgot", a::forgot);
        s.routes.put(V5 + "logout", a::logout);
        s.routes.put(V5 + "logoutalldevices", a::logoutAllDevices);
    }

    User checkPassword(Map<String, String> p) {
        User u = st.users.get(p.get("uid"));
        if (u == null || !u.password.equals(p.get("pwd"))) throw new Failed("Invalid username or password");
        return u;
    }

    JSONObject login(Map<String, String> p) throws JSONException {
        User u = checkPassword(p);
        if (!u.loginOtp) return loggedIn(u);
        st.otps.put(u.id, String.format("%06d", st.random.nextInt(1000000)));
        return loginReply(u, "LOGINOTP", "OTP sent to your registered mobile number", null);
    }

    JSONObject loginOtp(Map<String, String> p) throws JSONException {
        User u = checkPassword(p);
        if (!st.otps.containsKey(u.id) || !st.otps.get(u.id).equals(p.get("otp"))) throw new Failed("Invalid OTP");
        st.otps.remove(u.id);
        return loggedIn(u);
    }

    JSONObject loggedIn(User u) throws JSONException {
        JSONObject r = loginReply(u, "SUCCESS", "Login successful", st.newToken(u));
        u.lastLogin = PortalState.now();
        return r;
    }

    /** The login reply: the user's profile fields and flags, balances, today's counters and sales, notices, last recharge. */
    JSONObject loginReply(User u, String statuscode, String status, String token) throws JSONException {
        JSONObject r = new JSONObject(u.info.toString()).put("statuscode", statuscode).put("status", status)
                .put("role", u.role).put("balance", money(u.balance)).put("dmrbalance", money(u.dmrbalance))
                .put("lastlogin", u.lastLogin).put("lastactivity", PortalState.now()).put("otpstatus", String.valueOf(token == null));
        if (token != null) r.put("apiToken", token);
        List<Txn> txns = st.txnsOf(u.id);
        int[] count = new int[STATUSES.size()];
        double sales = 0;
        for (Txn t : txns) {
            if (!t.time.toLocalDate().equals(LocalDate.now())) continue;
            count[STATUSES.indexOf(t.status)]++;
            if (t.status.equals("SUCCESS")) sales += t.amount;
        }
        double target = u.info.getDouble("saletarget");
        r.put("totalsuccess", "" + count[0]).put("totalfailed", "" + count[1]).put("totalpending", "" + count[2])
                .put("totalrefund", "" + count[3]).put("saletarget", money(target)).put("totalsales", money(sales))
                .put("remainingtarget", money(Math.max(0, target - sales)))
                .put("notices", st.seed.getJSONArray("notices"))
                .put("lastrecharge", txns.isEmpty() ? "null" : txns.get(0).json());
        int rank = ROLES.indexOf(u.role);
        for (int i = 1; i < ROLES.size(); i++) r.put("allowcreate" + ROLES.get(i).toLowerCase(), rank >= 0 && rank < i);
        return r;
    }

    JSONObject register(Map<String, String> p) throws JSONException {
        String mobile = p.getOrDefault("mobile", "");
        if (!mobile.matches("\\d{10}")) throw new Failed("Enter a valid 10 digit mobile number");
        if (st.users.containsKey(mobile)) throw new Failed("Mobile number already registered");
        String name = p.getOrDefault("name", "").trim();
        int space = name.indexOf(' ');
        st.addUser(new JSONObject().put("id", mobile).put("password", String.format("%06d", st.random.nextInt(1000000)))
                .put("role", "Vendor").put("parent", st.seed.getString("registerparent"))
                .put("firstname", space < 0 ? name : name.substring(0, space)).put("lastname", space < 0 ? "" : name.substring(space + 1))
                .put("email", p.getOrDefault("email", "")).put("outletname", name));
        return reply("SUCCESS", "Registration successful, the password is sent to " + mobile);
    }

    JSONObject forgot(Map<String, String> p) {
        if (!st.users.containsKey(p.get("uid"))) throw new Failed("User not found");
        return reply("SUCCESS", "Password sent to your registered mobile number");
    }

    JSONObject logout(Map<String, String> p) {
        st.userFor(p);
        st.tokens.remove(p.get("apiToken"));
        return reply("LOGOUT", "Logged out");
    }

    JSONObject logoutAllDevices(Map<String, String> p) {
        User u = st.userFor(p);
        st.tokens.values().removeIf(u.id::equals);
        return reply("LOGOUT", "Logged out from all devices");
    }
}

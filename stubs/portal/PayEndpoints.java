// Stand-in of the portal server: the Recharge tab's extras: paying a user found by number (scan and pay),
// PAN card and Jio Phone bookings, and add-money orders, credited once the payment gateway stand-in says paid.
package portal;

import static portal.PortalServer.V5;
import static portal.PortalServer.reply;
import static portal.PortalState.money;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import gateway.PaymentGateway;
import portal.PortalServer.Failed;
import portal.PortalState.Txn;
import portal.PortalState.User;

public class PayEndpoints {

    final PortalState st;

    PayEndpoints(PortalState st) {
        this.st = st;
    }

    static void register(PortalServer s) {
        PayEndpoints e = new PayEndpoints(s.state);
        s.routes.put(V5 + "getnamebyusername", e::nameByUsername);
        s.routes.put(V5 + "addbalanceqrcode", e::payUser);
        s.routes.put(V5 + "pancardbooking", e::panBooking);
        s.routes.put(V5 + "jiophonerequestotp", e::jioRequestOtp);
        s.routes.put(V5 + "jiophonevalidateotp", e::jioBooking);
        s.routes.put("/ws/getPayUData", p -> e.order(p, "PayU", "pgminamt", "pgmaxamt"));
        s.routes.put(V5 + "generatororderupinative_v3", p -> e.order(p, "UPI", "pgupinativeminamt", "pgupinativemaxamt"));
        s.routes.put(V5 + "generatedeeplinkdynamic", p -> e.order(p, "UPI MobRob", "pgupinativeminamt", "pgupinativemaxamt"));
        s.routes.put("/callbackPayUSuccess.ashx", e::orderStatus);
        s.routes.put("/callbackPayUFail.ashx", e::orderStatus);
        s.routes.put(V5 + "orderstatusupinative", e::orderStatus);
    }

    /** Another user, by number; never the caller. */
    User payee(User u, String id) {
        User d = st.users.get(id);
        if (d == null) throw new Failed("No user found with the number " + id);
        if (d == u) throw new Failed("You can't pay your own number");
        return d;
    }

    JSONObject nameByUsername(Map<String, String> p) throws JSONException {
        User d = payee(st.userFor(p), p.get("uid"));
        String name = (d.info.optString("firstname") + " " + d.info.optString("lastname")).trim();
        return reply("200", name).put("data", new JSONObject().put("username", d.id).put("name", name));
    }

    JSONObject payUser(Map<String, String> p) throws JSONException {
        User u = st.userFor(p), d = payee(u, p.get("uid"));
        double amount = amount(p.get("amt"));
        st.transfer(u, d, amount, "main");
        return reply("SUCCESS", "Rs " + money(amount) + " paid to " + d.id).put("balance", money(u.balance));
    }

    JSONObject panBooking(Map<String, String> p) throws JSONException {
        User u = st.userFor(p);
        String name = p.getOrDefault("name", "").trim(), mobile = p.getOrDefault("mobile", "");
        if (name.isEmpty() || !mobile.matches("\\d{10}")) throw new Failed("Enter the applicant's name and 10 digit mobile number");
        Txn t = st.charge(u, p.get("op"), "PAN Application", "PAN", mobile, amount(p.get("amt")));
        st.panApplications.add(new JSONObject().put("txnid", t.id).put("user", u.id).put("name", name).put("mobile", mobile).put("email", p.get("email")));
        return reply("SUCCESS", "PAN application of " + name + " booked, txn " + t.id).put("balance", money(u.balance));
    }

    JSONObject jioRequestOtp(Map<String, String> p) {
        st.userFor(p);
        String mobile = p.getOrDefault("mobile", "");
        if (!mobile.matches("\\d{10}")) throw new Failed("Enter a valid 10 digit mobile number");
        st.bookingOtps.put(mobile, String.format("%06d", st.random.nextInt(1000000)));
        return reply("SUCCESS", "OTP sent to " + mobile);
    }

    JSONObject jioBooking(Map<String, String> p) throws JSONException {
        User u = st.userFor(p);
        String mobile = p.getOrDefault("mobile", "");
        if (!st.bookingOtps.containsKey(mobile) || !st.bookingOtps.get(mobile).equals(p.get("otp"))) throw new Failed("Invalid OTP");
        Txn t = st.charge(u, p.get("op"), "Jio Phone Booking", "Jio Phone", mobile, amount(p.get("amt")));
        st.bookingOtps.remove(mobile);
        return reply("SUCCESS", "Jio Phone booked for " + mobile + ", txn " + t.id).put("balance", money(u.balance));
    }

    /** An add-money order within the user's bounds for the provider; it stays PENDING until its status is asked. */
    JSONObject order(Map<String, String> p, String provider, String min, String max) throws JSONException {
        User u = st.userFor(p);
        double amount = amount(p.get("amt"));
        if (amount < u.info.optDouble(min) || amount > u.info.optDouble(max)) {
            throw new Failed("Enter an amount from Rs " + u.info.optString(min) + " to Rs " + u.info.optString(max));
        }
        String id = "ORD" + st.nextTxnId++;
        st.orders.put(id, new JSONObject().put("user", u.id).put("amount", amount).put("provider", provider).put("status", "PENDING"));
        return reply("SUCCESS", "Order created").put("orderid", id);
    }

    /** Credits a pending order of the user once the gateway has it paid; an unpaid one fails and the balance stays. */
    JSONObject orderStatus(Map<String, String> p) throws JSONException {
        User u = st.userFor(p);
        JSONObject o = st.orders.get(p.getOrDefault("txnid", ""));
        if (o == null || !o.getString("user").equals(u.id) || !o.getString("status").equals("PENDING")) throw new Failed("No pending order");
        if (!PaymentGateway.isPaid(p.get("txnid"))) {
            o.put("status", "FAILED");
            throw new Failed("Payment not completed, your balance is unchanged");
        }
        o.put("status", "SUCCESS");
        u.balance += o.getDouble("amount");
        return reply("SUCCESS", "Rs " + money(o.getDouble("amount")) + " added to your balance").put("balance", money(u.balance));
    }

    static double amount(String amt) {
        if (amt == null || !amt.matches("\\d+(\\.\\d+)?") || Double.parseDouble(amt) <= 0) throw new Failed("Enter a valid amount");
        return Double.parseDouble(amt);
    }
}

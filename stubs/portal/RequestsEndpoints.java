// Stand-in of the portal server: wallet top-up requests (payment modes, asking the parent, approving the downline's).
package portal;

import static portal.PortalServer.V5;
import static portal.PortalServer.reply;
import static portal.PortalState.money;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import portal.PortalServer.Failed;
import portal.PortalState.PayRequest;
import portal.PortalState.User;

public class RequestsEndpoints {

    static final List<String> STATUSES = List.of("PENDING", "ACCEPTED", "REJECTED");

    final PortalState st;

    RequestsEndpoints(PortalState st) {
        this.st = st;
    }

    static void register(PortalServer s) {
        RequestsEndpoints r = new RequestsEndpoints(s.state);
        s.routes.put(V5 + "paymentmodes", r::paymentModes);
        s.routes.put(V5 + "paymentrequest", r::paymentRequest);
        s.routes.put(V5 + "mypaymentrequests", r::myPaymentRequests);
        s.routes.put(V5 + "paymentrequestdelete", r::delete);
        s.routes.put(V5 + "paymentrequests", r::downlineRequests);
        s.routes.put(V5 + "updatepaymentrequeststatus", r::updateStatus);
    }

    JSONObject paymentModes(Map<String, String> p) throws JSONException {
        st.userFor(p);
        return reply("SUCCESS", "Payment modes").put("data", st.seed.getJSONArray("paymentmodes"));
    }

    /** The seeded entry of the list whose idKey is id, or null. */
    JSONObject find(String list, String idKey, String id) throws JSONException {
        JSONArray a = st.seed.optJSONArray(list);
        for (int i = 0; a != null && i < a.length(); i++) {
            if (a.getJSONObject(i).optString(idKey).equals(id)) return a.getJSONObject(i);
        }
        return null;
    }

    JSONObject paymentRequest(Map<String, String> p) throws JSONException {
        User u = st.userFor(p);
        if (!u.info.optString("allowrequestpayment").equals("true")) throw new Failed("Payment requests are not allowed");
        if (u.parent.isEmpty()) throw new Failed("No parent to send the request to");
        double amount;
        try {
            amount = Double.parseDouble(p.getOrDefault("amt", ""));
        } catch (NumberFormatException e) {
            throw new Failed("Invalid amount");
        }
        if (amount <= 0) throw new Failed("Invalid amount");
        if (find("paymentmodes", "paymentmodeid", p.get("paymentmodeid")) == null) throw new Failed("Invalid payment mode");
        String bankid = p.getOrDefault("bankid", "");
        if (!bankid.isEmpty() && find("banks", "bankid", bankid) == null) throw new Failed("Invalid bank");
        PayRequest r = new PayRequest();
        r.id = String.valueOf(st.nextPrid++);
        r.user = u.id;
        r.parent = u.parent;
        r.modeid = p.get("paymentmodeid");
        r.bankid = bankid;
        r.type = p.getOrDefault("type", "main");
        r.info = p.getOrDefault("paymentinfo", "");
        r.slip = p.getOrDefault("slip", "");
        r.amount = amount;
        r.time = LocalDateTime.now();
        st.payRequests.add(r);
        return reply("SUCCESS", "Payment request of " + money(amount) + " sent to " + u.parent);
    }

    JSONObject json(PayRequest r) throws JSONException {
        return new JSONObject().put("prid", r.id).put("amt", money(r.amount))
                .put("paymentmode", find("paymentmodes", "paymentmodeid", r.modeid).getString("paymentmode"))
                .put("paymentmodeid", r.modeid).put("type", r.type).put("paymentinfo", r.info)
                .put("status", STATUSES.get(Integer.parseInt(r.status))).put("timestamp", r.time.format(PortalState.TIMESTAMP));
    }

    JSONObject myPaymentRequests(Map<String, String> p) throws JSONException {
        User u = st.userFor(p);
        JSONArray data = new JSONArray();
        for (int i = st.payRequests.size() - 1; i >= 0; i--) {
            if (st.payRequests.get(i).user.equals(u.id)) data.put(json(st.payRequests.get(i)));
        }
        return reply("SUCCESS", data.length() > 0 ? "Payment requests" : "No payment requests").put("data", data);
    }

    /** The request of prid that the user may act on: its sender's (mine) or its parent's. */
    PayRequest request(Map<String, String> p, User u, boolean mine) {
        for (PayRequest r : st.payRequests) {
            if (r.id.equals(p.get("prid")) && (mine ? r.user : r.parent).equals(u.id)) {
                if (!r.status.equals("0")) throw new Failed("The request is already " + STATUSES.get(Integer.parseInt(r.status)));
                return r;
            }
        }
        throw new Failed("No such payment request");
    }

    JSONObject delete(Map<String, String> p) {
        st.payRequests.remove(request(p, st.userFor(p), true));
        return reply("SUCCESS", "Payment request deleted");
    }

    JSONObject downlineRequests(Map<String, String> p) throws JSONException {
        User u = st.userFor(p);
        if (!u.info.optString("allowupdatepaymentrequests").equals("true")) throw new Failed("Not allowed");
        JSONArray data = new JSONArray();
        for (int i = st.payRequests.size() - 1; i >= 0; i--) {
            PayRequest r = st.payRequests.get(i);
            if (!r.parent.equals(u.id) || !r.status.equals("0")) continue;
            User from = st.users.get(r.user);
            JSONObject bank = find("banks", "bankid", r.bankid);
            data.put(json(r).put("username", from.id)
                    .put("name", from.info.optString("firstname") + " " + from.info.optString("lastname"))
                    .put("bank", bank == null ? "" : bank.optString("bankname"))
                    .put("accountnumber", bank == null ? "" : bank.optString("accountnumber")));
        }
        return reply("SUCCESS", data.length() > 0 ? "Payment requests" : "No payment requests").put("data", data);
    }

    /** Status 1 (accept; the money moved through addbalance) or 2 (reject). */
    JSONObject updateStatus(Map<String, String> p) {
        User u = st.userFor(p);
        if (!u.info.optString("allowupdatepaymentrequests").equals("true")) throw new Failed("Not allowed");
        String status = p.getOrDefault("status", "");
        if (!status.equals("1") && !status.equals("2")) throw new Failed("Invalid status");
        request(p, u, false).status = status;
        return reply("SUCCESS", status.equals("1") ? "Payment request accepted" : "Payment request rejected");
    }
}

// Stand-in of the portal server: money transfer (DMR) through iPay and RBL: remitters, beneficiaries,
// the OTPs issued and checked, the remitters' limits, transfers from the user's DMR wallet and their refunds.
// EkoEndpoints serves Eko and Clare through the same remitters and handlers.
package portal;

import static portal.PortalServer.V5;
import static portal.PortalServer.reply;
import static portal.PortalState.money;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import portal.PortalServer.Failed;
import portal.PortalState.Beneficiary;
import portal.PortalState.RblSession;
import portal.PortalState.Remitter;
import portal.PortalState.Remittance;
import portal.PortalState.Txn;
import portal.PortalState.User;

public class DmrEndpoints {

    static final String IPAY = "/ws/ipaydmrv2/", RBL = "/ws/rbldmr/";

    final PortalState st;

    DmrEndpoints(PortalState st) {
        this.st = st;
    }

    static void register(PortalServer s) throws JSONException {
        DmrEndpoints d = new DmrEndpoints(s.state);
        d.seed();
        s.routes.put(V5 + "calculatediscount", d::charge);
        s.routes.put(IPAY + "remitter_kyc", d::kyc);
        s.routes.put(IPAY + "remitter_details", d::remitterDetails);
        s.routes.put(IPAY + "remitter", d::registerRemitter);
        s.routes.put(IPAY + "remitter_validate", d::validateRemitter);
        s.routes.put(IPAY + "getifsc", d::ifsc);
        s.routes.put(IPAY + "beneficiary_register", d::registerBeneficiary);
        s.routes.put(IPAY + "beneficiary_resend_otp", d::resendBeneficiaryOtp);
        s.routes.put(IPAY + "beneficiary_register_validate", d::validateBeneficiary);
        s.routes.put(IPAY + "beneficiary_remove", d::removeBeneficiary);
        s.routes.put(IPAY + "beneficiary_remove_validate", d::validateRemove);
        s.routes.put(IPAY + "generate_transaction_otp", d::transferOtp);
        s.routes.put(V5 + "rechargeipay", d::transfer);
        s.routes.put(IPAY + "gethistoryipaydmr", d::ipayHistory);
        s.routes.put(IPAY + "sendrefundotp", p -> d.refundOtp(d.refundable(p, "IPAY", p.get("tranid"))));
        s.routes.put(IPAY + "verifyrefundotp", p -> d.refund(p, d.refundable(p, "IPAY", p.get("tranid"))));
        s.routes.put(RBL + "Login", d::rblLogin);
        s.routes.put(RBL + "KeepAlive", d::keepAlive);
        s.routes.put(RBL + "QueryBeneficiaryList", p -> reply("SUCCESS", "Beneficiaries").put("data", d.rblRemitter(p).beneficiariesJson()));
        s.routes.put(RBL + "gethistory", p -> reply("SUCCESS", "History").put("data", d.transfersOf(s.state.userFor(p), "RBL", d.rblRemitter(p))));
        s.routes.put(RBL + "ValidateRefundTransactionAcVerify", d::rblAccountCheckRefund);
        s.routes.put(RBL + "RefundTransaction", p -> d.refundOtp(d.rblRefundable(p)));
        s.routes.put(RBL + "ValidateRefundTransaction", p -> d.refund(p, d.rblRefundable(p)));
    }

    /** Remitters with their beneficiaries, and the transfers of today, from seed.json. */
    void seed() throws JSONException {
        JSONArray list = st.seed.optJSONArray("remitters");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            Remitter r = new Remitter();
            r.mobile = o.getString("mobile");
            r.name = o.getString("name");
            r.pincode = o.getString("pincode");
            r.consumed = o.getInt("consumed");
            r.validated = true;
            JSONArray benes = o.getJSONArray("beneficiaries");
            for (int j = 0; j < benes.length(); j++) {
                JSONObject b = benes.getJSONObject(j);
                beneficiary(r, b.getString("id"), b.getString("name"), b.getString("acno"), b.getString("ifsc"), b.getString("mobile")).validated = true;
            }
            st.remitters.put(r.mobile, r);
        }
        list = st.seed.optJSONArray("dmrtransfers");
        List<Remittance> seeded = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            Remitter r = st.remitters.get(o.getString("remitter"));
            Beneficiary b = o.getString("bene").isEmpty() ? beneficiary(null, "", "", o.getString("acno"), o.getString("ifsc"), "")
                    : r.beneficiary(o.getString("bene"));
            Remittance t = transfer(st.users.get(o.getString("user")), o.getString("provider"), r, b, o.getDouble("amount"), o.getString("type"), o.getString("status"));
            t.time = LocalDate.now().atTime(LocalTime.parse(o.getString("time")));
            seeded.add(t);
        }
        // Seeded transfers are of today.
        st.balancesAfter(seeded, true);
    }

    Beneficiary beneficiary(Remitter r, String id, String name, String account, String ifsc, String mobile) {
        Beneficiary b = new Beneficiary();
        b.id = id;
        b.name = name;
        b.account = account;
        b.ifsc = ifsc;
        b.bank = bankOf(ifsc);
        b.mobile = mobile;
        if (r != null) r.beneficiaries.add(b);
        return b;
    }

    /** Records a transfer in the user's DMR transactions; the caller has moved the DMR balance. */
    Remittance transfer(User u, String provider, Remitter r, Beneficiary b, double amount, String type, String status) {
        Remittance t = new Remittance();
        t.id = String.valueOf(st.nextTxnId++);
        t.user = u.id;
        t.provider = provider;
        t.remitter = r.mobile;
        t.bencode = b.id;
        t.name = b.name;
        t.number = b.account;
        t.ifsc = b.ifsc;
        t.opname = b.bank;
        t.optype = type;
        t.status = status;
        t.amount = amount;
        t.balanceAfter = u.dmrbalance;
        t.time = LocalDateTime.now();
        st.dmrTxns.add(t);
        return t;
    }

    /** The bank of a well-formed IFSC, by its first four letters. */
    String bankOf(String ifsc) {
        JSONObject banks = st.seed.optJSONObject("ifscbanks");
        if (ifsc == null || !ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}") || !banks.has(ifsc.substring(0, 4))) throw new Failed("Invalid IFSC");
        return banks.optString(ifsc.substring(0, 4));
    }

    JSONObject ifsc(Map<String, String> p) throws JSONException {
        st.userFor(p);
        return reply("SUCCESS", "IFSC found").put("bank", bankOf(p.get("ifsc")));
    }

    /** The fee for an operator code (504: the iPay account check) on top of the amount. */
    JSONObject charge(Map<String, String> p) throws JSONException {
        st.userFor(p);
        double amount = Double.parseDouble(p.get("amt"));
        return reply("SUCCESS", "Charge").put("total", money(amount + st.seed.getJSONObject("dmrcharges").optDouble(p.get("op"), 0)));
    }

    JSONObject kyc(Map<String, String> p) throws JSONException {
        User u = st.userFor(p);
        if (!p.getOrDefault("mobile_number", "").matches("\\d{10}")) throw new Failed("Enter a valid 10 digit mobile number");
        if (!p.getOrDefault("aadhaar_number", "").matches("\\d{12}")) throw new Failed("Enter a valid 12 digit Aadhaar number");
        u.info.put("isipaykycapproved", true);
        return reply("SUCCESS", "KYC approved");
    }

    Remitter remitterOf(String mobile) {
        Remitter r = st.remitters.get(mobile);
        if (r == null || !r.validated) throw new Failed("Remitter not registered");
        return r;
    }

    /** The remitter of an iPay call (remitter_id), while the session its lookup opened is valid. */
    Remitter session(Map<String, String> p) {
        st.userFor(p);
        Remitter r = remitterOf(p.get("remitter_id"));
        if (LocalDateTime.now().isAfter(r.validTill)) throw new Failed("Remitter session expired, search the remitter again");
        return r;
    }

    JSONObject remitterReply(String code, String status, Remitter r) throws JSONException {
        return reply(code, status).put("remitter", r.json()).put("beneficiaries", r.beneficiariesJson());
    }

    JSONObject remitterDetails(Map<String, String> p) throws JSONException {
        st.userFor(p);
        Remitter r = st.remitters.get(p.get("mobile"));
        if (r == null) return reply("NOTFOUND", "Remitter not registered");
        if (!r.validated) return remitterOtp(r);
        r.validTill = LocalDateTime.now().plusMinutes(30);
        return remitterReply("SUCCESS", "Remitter found", r);
    }

    JSONObject remitterOtp(Remitter r) {
        st.issueOtp("remitter:" + r.mobile);
        return reply("OTP", "OTP sent to " + r.mobile);
    }

    JSONObject registerRemitter(Map<String, String> p) {
        st.userFor(p);
        String mobile = p.getOrDefault("mobile", ""), name = p.getOrDefault("name", "").trim();
        if (!mobile.matches("\\d{10}")) throw new Failed("Enter a valid 10 digit mobile number");
        if (name.isEmpty()) throw new Failed("Enter the remitter's name");
        if (!p.getOrDefault("pincode", "").matches("\\d{6}")) throw new Failed("Enter a valid 6 digit pincode");
        if (st.remitters.containsKey(mobile) && st.remitters.get(mobile).validated) throw new Failed("Remitter already registered");
        Remitter r = new Remitter();
        r.mobile = mobile;
        r.name = name;
        r.pincode = p.get("pincode");
        st.remitters.put(mobile, r);
        return remitterOtp(r);
    }

    JSONObject validateRemitter(Map<String, String> p) throws JSONException {
        st.userFor(p);
        Remitter r = st.remitters.get(p.get("mobile"));
        if (r == null) throw new Failed("Remitter not registered");
        st.checkOtp("remitter:" + r.mobile, p.get("otp"));
        r.validated = true;
        r.validTill = LocalDateTime.now().plusMinutes(30);
        return remitterReply("SUCCESS", "Remitter registered", r);
    }

    JSONObject registerBeneficiary(Map<String, String> p) {
        Remitter r = session(p);
        return beneficiaryOtp(r, newBeneficiary(r, p));
    }

    /** The remitter's new beneficiary (acname, acno, ifsc, mobile), not yet validated. */
    Beneficiary newBeneficiary(Remitter r, Map<String, String> p) {
        String name = p.getOrDefault("acname", "").trim(), account = p.getOrDefault("acno", "");
        if (name.isEmpty()) throw new Failed("Enter the beneficiary's name");
        if (!account.matches("\\d{9,18}")) throw new Failed("Enter a valid account number");
        String ifsc = p.get("ifsc");
        bankOf(ifsc);
        for (Beneficiary b : r.beneficiaries) if (b.validated && b.account.equals(account)) throw new Failed("Beneficiary already added");
        r.beneficiaries.removeIf(b -> !b.validated && b.account.equals(account));
        return beneficiary(r, "B" + st.nextBeneId++, name, account, ifsc, p.getOrDefault("mobile", ""));
    }

    /** The beneficiary of this account still waiting for its OTP. */
    Beneficiary pending(Remitter r, String account) {
        for (Beneficiary b : r.beneficiaries) if (!b.validated && b.account.equals(account)) return b;
        throw new Failed("No beneficiary waiting for its OTP");
    }

    JSONObject beneficiaryOtp(Remitter r, Beneficiary b) {
        st.issueOtp("beneficiary:" + b.id);
        return reply("OTP", "OTP sent to " + r.mobile);
    }

    JSONObject resendBeneficiaryOtp(Map<String, String> p) {
        Remitter r = session(p);
        return beneficiaryOtp(r, pending(r, p.get("acno")));
    }

    JSONObject validateBeneficiary(Map<String, String> p) throws JSONException {
        Remitter r = session(p);
        Beneficiary b = pending(r, p.get("acno"));
        st.checkOtp("beneficiary:" + b.id, p.get("otp"));
        b.validated = true;
        return remitterReply("SUCCESS", "Beneficiary " + b.name + " added", r);
    }

    JSONObject removeBeneficiary(Map<String, String> p) {
        Remitter r = session(p);
        st.issueOtp("remove:" + r.beneficiary(p.get("beneficiary_id")).id);
        return reply("OTP", "Enter the OTP sent to " + r.mobile + " to remove the beneficiary");
    }

    JSONObject validateRemove(Map<String, String> p) throws JSONException {
        Remitter r = session(p);
        Beneficiary b = r.beneficiary(p.get("beneficiary_id"));
        st.checkOtp("remove:" + b.id, p.get("otp"));
        r.beneficiaries.remove(b);
        return remitterReply("SUCCESS", "Beneficiary " + b.name + " removed", r);
    }

    /** A whole-rupee amount within the remitter's remaining limit. */
    int amount(Map<String, String> p, Remitter r) {
        int amount;
        try {
            amount = Integer.parseInt(p.getOrDefault("amt", ""));
        } catch (NumberFormatException e) {
            throw new Failed("Enter the amount in whole rupees");
        }
        if (amount < 1) throw new Failed("Enter the amount in whole rupees");
        if (amount > r.limit - r.consumed) throw new Failed("The remitter's remaining limit is \u20B9 " + (r.limit - r.consumed));
        return amount;
    }

    /** The OTP is issued for this remitter, beneficiary and amount. */
    JSONObject transferOtp(Map<String, String> p) {
        Remitter r = session(p);
        Beneficiary b = r.beneficiary(p.get("beneficiary_id"));
        st.issueOtp("transfer:" + b.id + ":" + amount(p, r));
        return reply("OTP", "Enter the OTP sent to " + r.mobile + " to send \u20B9 " + amount(p, r) + " to " + b.name);
    }

    JSONObject transfer(Map<String, String> p) throws JSONException {
        User u = st.userFor(p);
        Remitter r = session(p);
        Beneficiary b = r.beneficiary(p.get("beneficiary_id"));
        int amount = amount(p, r);
        if (u.dmrbalance < amount) throw new Failed("Insufficient DMR balance");
        st.checkOtp("transfer:" + b.id + ":" + amount, p.get("otp"));
        return send(u, "IPAY", r, b, amount, p.getOrDefault("impstype", "IMPS"));
    }

    /** Takes the amount from the user's DMR wallet and the remitter's limit and records the transfer. */
    JSONObject send(User u, String provider, Remitter r, Beneficiary b, int amount, String type) throws JSONException {
        if (u.dmrbalance < amount) throw new Failed("Insufficient DMR balance");
        u.dmrbalance -= amount;
        r.consumed += amount;
        Remittance t = transfer(u, provider, r, b, amount, type, "SUCCESS");
        return remitterReply("SUCCESS", "\u20B9 " + amount + " sent to " + b.name + ", transaction " + t.id, r)
                .put("tranid", t.id).put("dmrbalance", money(u.dmrbalance));
    }

    JSONObject ipayHistory(Map<String, String> p) throws JSONException {
        Remitter r = session(p);
        return remitterReply("SUCCESS", "History", r).put("transactions", transfersOf(st.userFor(p), "IPAY", r));
    }

    /** The remitter's transfers of this user through the provider, newest first. */
    JSONArray transfersOf(User u, String provider, Remitter r) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = st.dmrTxns.size() - 1; i >= 0; i--) {
            if (!(st.dmrTxns.get(i) instanceof Remittance)) continue;
            Remittance t = (Remittance) st.dmrTxns.get(i);
            if (t.user.equals(u.id) && t.provider.equals(provider) && t.remitter.equals(r.mobile)) list.put(t.json());
        }
        return list;
    }

    /** The user's failed transfer whose amount is still held. */
    Remittance refundable(Map<String, String> p, String provider, String id) {
        User u = st.userFor(p);
        for (Txn x : st.dmrTxns) {
            if (x instanceof Remittance t && t.id.equals(id) && t.user.equals(u.id) && t.provider.equals(provider)) {
                if (!t.status.equals("CLAIMREFUND")) throw new Failed("This transfer can not be refunded");
                return t;
            }
        }
        throw new Failed("Transaction not found");
    }

    JSONObject refundOtp(Remittance t) {
        st.issueOtp("refund:" + t.id);
        return reply("OTP", "Enter the refund OTP sent to " + t.remitter);
    }

    JSONObject refund(Map<String, String> p, Remittance t) throws JSONException {
        st.checkOtp("refund:" + t.id, p.get("otp"));
        return refunded(t);
    }

    /** The held amount goes back to the DMR wallet and to the remitter's limit. */
    JSONObject refunded(Remittance t) throws JSONException {
        User u = st.users.get(t.user);
        Remitter r = st.remitters.get(t.remitter);
        t.status = "REFUND";
        u.dmrbalance += t.amount;
        r.consumed = Math.max(0, r.consumed - (int) t.amount);
        return reply("SUCCESS", "\u20B9 " + money(t.amount) + " refunded to your DMR wallet").put("dmrbalance", money(u.dmrbalance));
    }

    JSONObject rblLogin(Map<String, String> p) throws JSONException {
        User u = st.userFor(p);
        Remitter r = remitterOf(p.get("mobile"));
        RblSession s = new RblSession();
        s.user = u.id;
        s.remitter = r.mobile;
        s.expires = LocalDateTime.now().plusMinutes(5);
        String id = UUID.randomUUID().toString();
        st.rblSessions.put(id, s);
        return reply("SUCCESS", "RBL session started").put("SessionID", id).put("RemitterCode", r.mobile);
    }

    /** The caller's RBL session (SessionID), while it has not expired. */
    RblSession rbl(Map<String, String> p) {
        User u = st.userFor(p);
        RblSession s = st.rblSessions.get(p.get("SessionID"));
        if (s == null || !s.user.equals(u.id) || LocalDateTime.now().isAfter(s.expires)) throw new Failed("RBL session expired, login again");
        return s;
    }

    JSONObject keepAlive(Map<String, String> p) {
        rbl(p).expires = LocalDateTime.now().plusMinutes(5);
        return reply("SUCCESS", "Session extended");
    }

    Remitter rblRemitter(Map<String, String> p) {
        RblSession s = rbl(p);
        if (!s.remitter.equals(p.get("RemitterCode"))) throw new Failed("Remitter not found");
        return st.remitters.get(s.remitter);
    }

    Remittance rblRefundable(Map<String, String> p) {
        Remittance t = refundable(p, "RBL", p.get("OriginalTransactionRefNo"));
        if (!t.remitter.equals(rblRemitter(p).mobile)) throw new Failed("Transaction not found");
        return t;
    }

    /** A failed account check (no beneficiary) is refunded without an OTP. */
    JSONObject rblAccountCheckRefund(Map<String, String> p) throws JSONException {
        Remittance t = rblRefundable(p);
        if (!t.bencode.isEmpty()) throw new Failed("This transfer is refunded with an OTP");
        return refunded(t);
    }
}

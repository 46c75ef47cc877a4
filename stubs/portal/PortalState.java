// Stand-in of the portal server: its state in memory (users, tokens, OTPs, transactions), seeded from seed.json.
package portal;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortalState {

    public static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    public static class User {
        public String id, password, role, parent, lastLogin = "null";
        public double balance, dmrbalance;
        public boolean loginOtp;
        /** Profile fields (firstname, email, outletname, ...) and feature flags, as the login reply carries them. */
        public JSONObject info;
    }

    public static class Txn {
        public String id, user, opcode, opname, optype, number, status;
        public double amount, balanceAfter;
        public LocalDateTime time;
        /** The complaint raised on it ("" while none). */
        public String complaint = "";

        public JSONObject json() throws JSONException {
            return new JSONObject().put("providername", opname).put("mn", number).put("amt", money(amount))
                    .put("timestamp", time.format(TIMESTAMP)).put("status", status);
        }
    }

    /** A move of balance between two users' wallets ("main" or "dmr"). */
    public static class Transfer {
        public String from, to, wallet;
        public double amount;
        public LocalDateTime time;
    }

    /** A wallet top-up request, sent to the user's parent; status 0 pending, 1 accepted, 2 rejected. */
    public static class PayRequest {
        public String id, user, parent, modeid, bankid, type, info, slip, status = "0";
        public double amount;
        public LocalDateTime time;
    }

    public final JSONObject seed;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();   // apiToken -> user id
    public final Map<String, String> otps = new HashMap<>();     // user id -> login OTP issued
    public final List<Txn> txns = new ArrayList<>();             // oldest first
    public final List<Txn> dmrTxns = new ArrayList<>();          // money transfers from the DMR wallet, oldest first
    public final List<Transfer> transfers = new ArrayList<>();   // oldest first
    public final Map<String, String> bookingOtps = new HashMap<>();  // customer number -> Jio Phone booking OTP issued
    public final Map<String, JSONObject> orders = new HashMap<>();   // add-money order id -> user, amount, provider, status
    public final List<JSONObject> panApplications = new ArrayList<>(); // applicant details of each PAN booking
    public final Random random = new Random();
    public final Map<String, byte[]> uploads = new HashMap<>();  // path -> uploaded file (KYC documents)
    public final List<JSONObject> feedback = new ArrayList<>();   // oldest first
    public int nextTxnId = 1001;
    public final Map<String, List<String>> notifications = new HashMap<>(); // user id -> unread notifications (the seed's until cleared)
    public final Map<String, Double> billsPaid = new HashMap<>();           // operator|number -> paid against the seeded bill
    public final List<PayRequest> payRequests = new ArrayList<>();   // oldest first
    public int nextPrid = 1;

    PortalState(JSONObject seed) throws JSONException {
        this.seed = seed;
        JSONArray list = seed.getJSONArray("users");
        for (int i = 0; i < list.length(); i++) addUser(list.getJSONObject(i));
        seedTxns(seed.getJSONArray("transactions"), txns, false);
        seedTxns(seed.optJSONArray("dmrtransactions"), dmrTxns, true);
    }

    /** Adds a user from a seed-style object: id, password, role, parent, balance, dmrbalance, loginotp, the rest over "defaults". */
    public User addUser(JSONObject o) throws JSONException {
        User u = new User();
        u.id = o.getString("id");
        u.password = o.getString("password");
        u.role = o.getString("role");
        u.parent = o.optString("parent");
        u.balance = o.optDouble("balance", 0);
        u.dmrbalance = o.optDouble("dmrbalance", 0);
        u.loginOtp = o.optBoolean("loginotp");
        u.info = new JSONObject(seed.getJSONObject("defaults").toString());
        for (Iterator<String> k = o.keys(); k.hasNext(); ) {
            String key = k.next();
            u.info.put(key, o.get(key));
        }
        for (String key : new String[]{"id", "password", "role", "parent", "balance", "dmrbalance", "loginotp"}) u.info.remove(key);
        users.put(u.id, u);
        return u;
    }

    /** The user of the request's apiToken; an unknown token makes the reply FAILED "Invalid token". */
    public User userFor(Map<String, String> params) {
        User u = users.get(tokens.get(params.get("apiToken")));
        if (u == null) throw new PortalServer.Failed("Invalid token");
        return u;
    }

    public String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    /** The user's transactions, newest first. */
    public List<Txn> txnsOf(String user) {
        List<Txn> l = new ArrayList<>();
        for (int i = txns.size() - 1; i >= 0; i--) if (txns.get(i).user.equals(user)) l.add(txns.get(i));
        return l;
    }

    /** Whether u stands anywhere below the user ancestor in the hierarchy. */
    public boolean isDownline(User u, String ancestor) {
        for (User p = users.get(u.parent); p != null; p = users.get(p.parent)) if (p.id.equals(ancestor)) return true;
        return false;
    }

    /** Moves an amount of a wallet from one user to another and records it; refuses more than the payer holds. */
    public Transfer transfer(User from, User to, double amount, String wallet) {
        boolean main = wallet.equals("main");
        if ((main ? from.balance : from.dmrbalance) < amount) throw new PortalServer.Failed("Insufficient balance");
        if (main) {
            from.balance -= amount;
            to.balance += amount;
        } else {
            from.dmrbalance -= amount;
            to.dmrbalance += amount;
        }
        Transfer t = new Transfer();
        t.from = from.id;
        t.to = to.id;
        t.wallet = wallet;
        t.amount = amount;
        t.time = LocalDateTime.now();
        transfers.add(t);
        return t;
    }

    /** Takes the amount from the user's balance and records it as a successful transaction; refuses more than the user holds. */
    public Txn charge(User u, String opcode, String opname, String optype, String number, double amount) {
        if (amount > u.balance) throw new PortalServer.Failed("Insufficient balance");
        u.balance -= amount;
        Txn t = new Txn();
        t.id = String.valueOf(nextTxnId++);
        t.user = u.id;
        t.opcode = opcode;
        t.opname = opname;
        t.optype = optype;
        t.number = number;
        t.status = "SUCCESS";
        t.amount = amount;
        t.balanceAfter = u.balance;
        t.time = LocalDateTime.now();
        txns.add(t);
        return t;
    }

    /** SUCCESS, PENDING and CLAIMREFUND (failed, held until its refund is claimed) keep the amount taken; FAILED and REFUND gave it back. */
    public static boolean debited(String status) {
        return status.equals("SUCCESS") || status.equals("PENDING") || status.equals("CLAIMREFUND");
    }

    public static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    public static String now() {
        return LocalDateTime.now().format(TIMESTAMP);
    }

    /** Seeded recharges and transfers (dmr: bank, mode and account, no opcode) are of today. */
    private void seedTxns(JSONArray list, List<Txn> into, boolean dmr) throws JSONException {
        List<Txn> seeded = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            Txn t = new Txn();
            t.id = String.valueOf(nextTxnId++);
            t.user = o.getString("user");
            if (!dmr) t.opcode = o.getString("opcode");
            t.opname = o.getString(dmr ? "bank" : "opname");
            t.optype = o.getString(dmr ? "mode" : "optype");
            t.number = o.getString(dmr ? "account" : "number");
            t.amount = o.getDouble("amount");
            t.status = o.getString("status");
            t.time = LocalDate.now().atTime(LocalTime.parse(o.getString("time")));
            seeded.add(t);
        }
        balancesAfter(seeded, dmr);
        into.addAll(0, seeded);
    }

    /** Walking back from each user's balance (DMR balance for transfers) gives the balance after each seeded transaction. */
    void balancesAfter(List<? extends Txn> seeded, boolean dmr) {
        Map<String, Double> after = new HashMap<>();
        for (int i = seeded.size() - 1; i >= 0; i--) {
            Txn t = seeded.get(i);
            t.balanceAfter = after.getOrDefault(t.user, dmr ? users.get(t.user).dmrbalance : users.get(t.user).balance);
            after.put(t.user, t.balanceAfter + (debited(t.status) ? t.amount : 0));
        }
    }

    /** A money-transfer sender, known by mobile (also its remitter id and code); the DMR providers share it. */
    public static class Remitter {
        public String mobile, name, pincode = "";
        public boolean validated;
        public int limit = 25000, consumed;
        public LocalDateTime validTill = LocalDateTime.now();
        public final List<Beneficiary> beneficiaries = new ArrayList<>();

        public JSONObject json() throws JSONException {
            return new JSONObject().put("mobile", mobile).put("name", name).put("pincode", pincode)
                    .put("validtill", validTill.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")))
                    .put("totallimit", "" + limit).put("consumedlimit", "" + consumed).put("remaininglimit", "" + (limit - consumed));
        }

        /** Its beneficiary of this id, once validated. */
        public Beneficiary beneficiary(String id) {
            for (Beneficiary b : beneficiaries) if (b.validated && b.id.equals(id)) return b;
            throw new PortalServer.Failed("Beneficiary not found");
        }

        public JSONArray beneficiariesJson() throws JSONException {
            JSONArray list = new JSONArray();
            for (Beneficiary b : beneficiaries) if (b.validated) list.put(b.json());
            return list;
        }
    }

    public static class Beneficiary {
        public String id, name, account, ifsc, bank, mobile;
        public boolean validated;

        public JSONObject json() throws JSONException {
            return new JSONObject().put("id", id).put("name", name).put("acno", account).put("ifsc", ifsc).put("bank", bank).put("mobile", mobile);
        }
    }

    /** A money transfer for a remitter (opname the bank, optype the mode, number the account); bencode "" is an account check. */
    public static class Remittance extends Txn {
        public String provider, remitter, bencode, name, ifsc;

        @Override
        public JSONObject json() throws JSONException {
            return new JSONObject().put("tranid", id).put("ackno", "ACK" + id).put("bencode", bencode).put("name", name)
                    .put("amount", money(amount)).put("type", optype).put("acno", number).put("bank", opname).put("ifsc", ifsc)
                    .put("status", status).put("timestamp", time.format(TIMESTAMP));
        }
    }

    /** An RBL session of a user for one remitter, kept alive until it expires. */
    public static class RblSession {
        public String user, remitter;
        public LocalDateTime expires;
    }

    public final Map<String, Remitter> remitters = new LinkedHashMap<>();  // mobile -> remitter (their transfers are in dmrTxns)
    public final Map<String, String> dmrOtps = new HashMap<>();           // what it is for -> OTP issued
    public final Map<String, RblSession> rblSessions = new HashMap<>();   // SessionID -> session
    public int nextBeneId = 100;

    public String issueOtp(String purpose) {
        String otp = String.format("%06d", random.nextInt(1000000));
        dmrOtps.put(purpose, otp);
        return otp;
    }

    /** A wrong OTP makes the reply FAILED "Invalid OTP"; a right one is used up. */
    public void checkOtp(String purpose, String otp) {
        if (otp == null || !otp.equals(dmrOtps.get(purpose))) throw new PortalServer.Failed("Invalid OTP");
        dmrOtps.remove(purpose);
    }
}

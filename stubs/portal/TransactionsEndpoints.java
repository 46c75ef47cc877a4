// Stand-in of the portal server: transaction lists (recharges, DMR transfers, the downline's), complaints and wallet statements.
package portal;

import static portal.PortalServer.V5;
import static portal.PortalServer.reply;
import static portal.PortalState.TIMESTAMP;
import static portal.PortalState.debited;
import static portal.PortalState.money;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import portal.PortalServer.Failed;
import portal.PortalState.Transfer;
import portal.PortalState.Txn;
import portal.PortalState.User;

public class TransactionsEndpoints {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    final PortalState st;

    TransactionsEndpoints(PortalState st) {
        this.st = st;
    }

    static void register(PortalServer s) {
        TransactionsEndpoints t = new TransactionsEndpoints(s.state);
        s.routes.put(V5 + "transactions", p -> t.history(p, t.st.txns));
        s.routes.put(V5 + "transactionsdmr", p -> t.history(p, t.st.dmrTxns));
        s.routes.put(V5 + "complaint", t::complaint);
        s.routes.put(V5 + "getdownlinetransactions", t::downline);
        s.routes.put(V5 + "mystatementnew", p -> t.statement(p, false));
        s.routes.put(V5 + "mystatementnewdmr", p -> t.statement(p, true));
    }

    static LocalDate date(String s) {
        try {
            return LocalDate.parse(s, DATE);
        } catch (Exception e) {
            throw new Failed("Invalid date " + s);
        }
    }

    static boolean within(LocalDate d, Map<String, String> p) {
        return !d.isBefore(date(p.get("dt1"))) && !d.isAfter(date(p.get("dt2")));
    }

    static String summary(Txn t) {
        return t.opname + " (" + t.optype + ") " + t.number + " Rs " + money(t.amount);
    }

    /** The users' transactions, newest first, within dt1..dt2, of the status ("" all) and number (mn), paged by offset and rows (0 and 50 when not sent). */
    static List<Txn> filter(List<Txn> all, Set<String> users, Map<String, String> p) {
        String status = p.getOrDefault("status", ""), mn = p.getOrDefault("mn", "");
        List<Txn> l = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Txn t = all.get(i);
            if (users.contains(t.user) && within(t.time.toLocalDate(), p) && (status.isEmpty() || t.status.equals(status)) && t.number.contains(mn)) l.add(t);
        }
        int offset = Integer.parseInt(p.getOrDefault("offset", "0")), rows = Integer.parseInt(p.getOrDefault("rows", "50"));
        return l.subList(Math.min(offset, l.size()), Math.min(offset + rows, l.size()));
    }

    JSONObject history(Map<String, String> p, List<Txn> all) throws JSONException {
        JSONArray data = new JSONArray();
        for (Txn t : filter(all, Set.of(st.userFor(p).id), p)) {
            data.put(new JSONObject().put("tranid", t.id).put("summary", summary(t)).put("deduction", money(debited(t.status) ? -t.amount : 0))
                    .put("balance", money(t.balanceAfter)).put("status", t.status).put("timestamp", t.time.format(TIMESTAMP))
                    .put("isrefundprocessed", t.complaint.isEmpty() ? "Complain" : "Complained"));
        }
        return reply("SUCCESS", "Transactions").put("data", data);
    }

    /** Marks the user's SUCCESS or PENDING transaction reqid (recharge or transfer) with the reason, once. */
    JSONObject complaint(Map<String, String> p) {
        User u = st.userFor(p);
        for (List<Txn> list : List.of(st.txns, st.dmrTxns)) {
            for (Txn t : list) {
                if (!t.id.equals(p.get("reqid")) || !t.user.equals(u.id)) continue;
                if (!debited(t.status)) throw new Failed("No complaint can be raised on a " + t.status + " transaction");
                if (!t.complaint.isEmpty()) throw new Failed("A complaint is already raised on this transaction");
                t.complaint = p.getOrDefault("reason", "").isEmpty() ? "Refund" : p.get("reason");
                return reply("SUCCESS", "Complaint registered for transaction " + t.id + ".");
            }
        }
        throw new Failed("No such transaction");
    }

    /** Recharges of the users below the caller (all levels), or of the one downline user named. */
    JSONObject downline(Map<String, String> p) throws JSONException {
        User u = st.userFor(p);
        Set<String> below = new HashSet<>();
        for (User d : st.users.values()) if (st.isDownline(d, u.id)) below.add(d.id);
        String name = p.getOrDefault("username", "");
        if (!name.isEmpty()) {
            if (!below.contains(name)) throw new Failed("Not a user of your downline");
            below = Set.of(name);
        }
        JSONArray data = new JSONArray();
        for (Txn t : filter(st.txns, below, p)) {
            data.put(new JSONObject().put("uname", t.user).put("providername", t.opname).put("providertype", t.optype).put("mn", t.number)
                    .put("amt", money(t.amount)).put("amountcharged", money(t.amount)).put("status", t.status)
                    .put("optranid", t.status.equals("SUCCESS") ? "OP" + t.id : "").put("tranid", t.id).put("reqid", "")
                    .put("timestamp", t.time.format(TIMESTAMP)));
        }
        return reply("SUCCESS", "Downline transactions").put("data", data);
    }

    /** A statement row: what moved the wallet, when, and by how much (negative took). */
    record Row(LocalDateTime time, String summary, double amount) {
    }

    /**
     * The entries that moved the main or DMR wallet within dt1..dt2, newest first: recharges or transfers taken,
     * and balance sent or received; the balance after each is walked back from the balance now.
     */
    JSONObject statement(Map<String, String> p, boolean dmr) throws JSONException {
        User u = st.userFor(p);
        List<Row> rows = new ArrayList<>();
        for (Txn t : dmr ? st.dmrTxns : st.txns) if (t.user.equals(u.id) && debited(t.status)) rows.add(new Row(t.time, summary(t), -t.amount));
        for (Transfer t : st.transfers) {
            if (!t.wallet.equals(dmr ? "dmr" : "main")) continue;
            if (t.to.equals(u.id)) rows.add(new Row(t.time, "Balance received from " + t.from, t.amount));
            if (t.from.equals(u.id)) rows.add(new Row(t.time, "Balance sent to " + t.to, -t.amount));
        }
        rows.sort(Comparator.comparing(Row::time).reversed());
        double balance = dmr ? u.dmrbalance : u.balance;
        JSONArray data = new JSONArray();
        for (Row r : rows) {
            if (within(r.time().toLocalDate(), p)) {
                data.put(new JSONObject().put("summary", r.summary()).put("amount", money(r.amount())).put("balance", money(balance))
                        .put("timestamp", r.time().format(TIMESTAMP)));
            }
            balance -= r.amount();
        }
        return reply("SUCCESS", "Statement").put("data", data);
    }
}

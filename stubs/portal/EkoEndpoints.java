// Stand-in of the portal server: money transfer through Eko (ws/ekodmr) and Clare (ws/dmrSPaisa). Their customers
// are the remitters DmrEndpoints keeps, their recipients its beneficiaries; transfers leave the user's DMR wallet.
package portal;

import static portal.PortalServer.reply;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import portal.PortalServer.Endpoint;
import portal.PortalServer.Failed;
import portal.PortalState.Beneficiary;
import portal.PortalState.Remitter;

public class EkoEndpoints {

    final PortalState st;
    final DmrEndpoints d;
    final String provider;
    /** The provider's parameter names, to the names DmrEndpoints reads. */
    final Map<String, String> names;

    EkoEndpoints(PortalState st, String provider, Map<String, String> names) {
        this.st = st;
        this.d = new DmrEndpoints(st);
        this.provider = provider;
        this.names = names;
    }

    static void register(PortalServer s) {
        new EkoEndpoints(s.state, "EKO", Map.of("cust_id", "mobile", "recipient_name", "acname", "recipient_mobile", "benemobile",
                "bank_id", "bankid", "recipient_id", "beneficiary_id", "channel", "impstype"))
                .routes(s, "/ws/ekodmr/", "GetCustomers", "CreateCustomer", "Verification", "GetBankList", "GetAllReceipents",
                        "AddReceipent", "DeleteReceipent", "SendMoney", "gethistory");
        new EkoEndpoints(s.state, "CLARE", Map.of("number", "mobile", "firstname", "name", "pin", "pincode", "otc", "otp",
                "benName", "acname", "benMobile", "benemobile", "benAccountNumber", "acno", "benIFSC", "ifsc", "benecode", "beneficiary_id", "amount", "amt"))
                .routes(s, "/ws/dmrSPaisa/", "getBalance", "registerCustomer", "validateCustomer", "getbanks", "getBeneficiaries",
                        "addBeneficiary", "deleteBeneficiary", "remit", "getTransactionHistory");
    }

    /** The paths of: customer lookup, create, verify, banks, recipients, add, delete, send, history. */
    void routes(PortalServer s, String base, String... paths) {
        Endpoint[] handlers = {d::remitterDetails, d::registerRemitter, d::validateRemitter, this::banks, this::recipients,
                this::add, this::delete, this::send, this::history};
        for (int i = 0; i < paths.length; i++) {
            Endpoint h = handlers[i];
            s.routes.put(base + paths[i], p -> {
                Map<String, String> q = new HashMap<>(p);
                names.forEach((from, to) -> q.put(to, p.getOrDefault(from, "")));
                return h.handle(q);
            });
        }
    }

    /** The banks of the IFSC prefixes the server knows; the prefix is the bank's id. */
    JSONObject banks(Map<String, String> p) throws JSONException {
        st.userFor(p);
        JSONObject banks = st.seed.getJSONObject("ifscbanks");
        JSONArray list = new JSONArray();
        for (Iterator<String> k = banks.keys(); k.hasNext(); ) {
            String id = k.next();
            list.put(new JSONObject().put("id", id).put("bank", banks.getString(id)));
        }
        return reply("SUCCESS", "Banks").put("data", list);
    }

    Remitter customer(Map<String, String> p) {
        st.userFor(p);
        return d.remitterOf(p.get("mobile"));
    }

    JSONObject recipients(Map<String, String> p) throws JSONException {
        return d.remitterReply("SUCCESS", "Recipients", customer(p));
    }

    JSONObject add(Map<String, String> p) throws JSONException {
        Remitter r = customer(p);
        String ifsc = p.getOrDefault("ifsc", ""), bank = p.getOrDefault("bankid", "");
        d.bankOf(ifsc);
        if (bank.isEmpty() || !ifsc.startsWith(bank)) throw new Failed("The IFSC is not of the bank chosen");
        Map<String, String> q = new HashMap<>(p);
        q.put("mobile", p.get("benemobile"));
        Beneficiary b = d.newBeneficiary(r, q);
        b.validated = true;
        return d.remitterReply("SUCCESS", "Recipient " + b.name + " added", r);
    }

    JSONObject delete(Map<String, String> p) throws JSONException {
        Remitter r = customer(p);
        Beneficiary b = r.beneficiary(p.get("beneficiary_id"));
        r.beneficiaries.remove(b);
        return d.remitterReply("SUCCESS", "Recipient " + b.name + " deleted", r);
    }

    JSONObject send(Map<String, String> p) throws JSONException {
        Remitter r = customer(p);
        return d.send(st.userFor(p), provider, r, r.beneficiary(p.get("beneficiary_id")), d.amount(p, r), p.getOrDefault("impstype", "IMPS"));
    }

    JSONObject history(Map<String, String> p) throws JSONException {
        Remitter r = customer(p);
        return d.remitterReply("SUCCESS", "History", r).put("transactions", d.transfersOf(st.userFor(p), provider, r));
    }
}

// Stand-in of the portal server: profile and KYC updates, password change and feedback.
package portal;

import static portal.PortalServer.V5;
import static portal.PortalServer.reply;

import java.util.Base64;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import portal.PortalServer.Failed;
import portal.PortalState.User;

public class ProfileEndpoints {

    /** Request key -> the user's profile field (as the login reply carries it). */
    static final Map<String, String> PROFILE = Map.of("fname", "firstname", "lname", "lastname", "email", "email", "outletname", "outletname");
    /** Request key of a KYC document -> its path field in the login reply's "kyc" object. */
    static final Map<String, String> DOCUMENTS = Map.of("aadhaarcopyfront", "aadhaarfilepath", "aadhaarcopyback", "aadhaarfile2path",
            "pancopy", "pancardfilepath", "profileimage", "profilepicturepath", "shopimage", "shoppicturepath");

    final PortalState st;

    ProfileEndpoints(PortalState st) {
        this.st = st;
    }

    static void register(PortalServer s) {
        ProfileEndpoints e = new ProfileEndpoints(s.state);
        s.routes.put(V5 + "updateprofile", e::updateProfile);
        s.routes.put(V5 + "updatekyc", e::updateKyc);
        s.routes.put(V5 + "change", e::changePassword);
        s.routes.put(V5 + "feedback", e::feedback);
    }

    JSONObject updateProfile(Map<String, String> p) throws JSONException {
        User u = st.userFor(p);
        for (Map.Entry<String, String> f : PROFILE.entrySet()) {
            if (p.containsKey(f.getKey())) u.info.put(f.getValue(), p.get(f.getKey()).trim());
        }
        JSONObject r = reply("SUCCESS", "Profile updated");
        for (String field : PROFILE.values()) r.put(field, u.info.get(field));
        return r;
    }

    JSONObject updateKyc(Map<String, String> p) throws JSONException {
        User u = st.userFor(p);
        String aadhaar = p.getOrDefault("aadhaarnumber", ""), pan = p.getOrDefault("pancard", "").toUpperCase();
        if (!aadhaar.matches("\\d{12}")) throw new Failed("Enter a valid 12 digit Aadhaar number");
        if (!pan.matches("[A-Z]{5}\\d{4}[A-Z]")) throw new Failed("Enter a valid PAN number");
        JSONObject kyc = u.info.optJSONObject("kyc");
        if (kyc == null) kyc = new JSONObject();
        kyc.put("aadhaarnumber", aadhaar).put("pancard", pan);
        for (Map.Entry<String, String> d : DOCUMENTS.entrySet()) {
            String path = kyc.optString(d.getValue());
            if (p.containsKey(d.getKey())) {
                path = "/kyc/" + u.id + "/" + d.getKey() + ".jpg";
                st.uploads.put(path, Base64.getDecoder().decode(p.get(d.getKey())));
            }
            kyc.put(d.getValue(), path);
        }
        u.info.put("kyc", kyc).put("kycstatus", "PENDING").put("kycremark", "Documents received, under review");
        return reply("SUCCESS", "KYC submitted").put("kycstatus", "PENDING").put("kycremark", u.info.get("kycremark"));
    }

    JSONObject changePassword(Map<String, String> p) {
        User u = st.userFor(p);
        if (!u.password.equals(p.get("oldpassword"))) throw new Failed("Old password is incorrect");
        u.password = p.get("newpassword");
        return reply("SUCCESS", "Password changed");
    }

    JSONObject feedback(Map<String, String> p) throws JSONException {
        User u = st.userFor(p);
        st.feedback.add(new JSONObject().put("user", u.id).put("title", p.get("title")).put("message", p.get("message"))
                .put("timestamp", PortalState.now()));
        return reply("SUCCESS", "Thank you for your feedback");
    }
}

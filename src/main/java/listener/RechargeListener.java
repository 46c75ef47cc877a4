package listener;

import com.weltetro.model.RechargeBean;

/** Reply of a recharge or payment request, with the parsed result. */
public interface RechargeListener {
    /**
     * status is the outcome tag, and bean holds the parsed result.
     */
    void onRechargeResponse(String status, String message, RechargeBean bean);
}

package network;

import android.content.Context;

/** Sets a downline user's top-up request to rejected (the same status update); answers "REJECT". */
public class RejectStatusRequest extends ApproveStatusRequest {

    private RejectStatusRequest(Context context) {
        super(context);
    }

    public static RejectStatusRequest getInstance(Context context) {
        return instance(RejectStatusRequest.class, context, RejectStatusRequest::new);
    }

    @Override
    protected String doneTag() {
        return "REJECT";
    }
}

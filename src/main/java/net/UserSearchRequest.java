package net;

import android.content.Context;

/** Searches the downline users of a role by name or id; replies as UserListRequest does. */
public class UserSearchRequest extends UserListRequest {

    /**
     * Posting and reply handling come unchanged from UserListRequest.
     */
    private UserSearchRequest(Context context) {
        super(context);
    }

    public static UserSearchRequest getInstance(Context context) {
        return instance(UserSearchRequest.class, context, UserSearchRequest::new);
    }
}

/*
 * Subclass of InviteMessageRequest that only swaps the result class, so replies parse into the
 * empty InviteMessage subtype. The type and callback go to the base unchanged.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Invite;

import me.garsavio.GarsavioDoctorClient.home.invite.InviteMessageInfo;
import me.garsavio.GarsavioDoctorClient.home.invite.InviteMessageRequest;
import me.garsavio.support.network.NetworkOperation;

/**
 * The invite message (type 0) or count, read as InviteMessage.
 */
public class InviteRequest extends InviteMessageRequest {

    public static class InviteMessage extends InviteMessageInfo {
    }

    public InviteRequest(int type, NetworkOperation.OperationCallback callback) {
        super(type, callback);
    }

    @Override
    protected Class prepareResultClass() {
        return InviteMessage.class;
    }
}

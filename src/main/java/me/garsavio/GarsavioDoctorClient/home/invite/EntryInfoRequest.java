/*
 * Requests the invite entry info and lets the NetworkOperation base fill an InviteStatusInfo from
 * the reply.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import me.garsavio.json.JsonModel;
import me.garsavio.support.network.NetworkOperation;

public class EntryInfoRequest extends NetworkOperation {
    public EntryInfoRequest(OperationCallback callback) {
        super(callback);
    }

    @Override
    public String buildUrlQuery() {
        return "/clinic/v4/invite/get_entry_info/";
    }

    @Override
    protected JsonModel prepareResultObject() {
        return new InviteStatusInfo();
    }
}

/*
 * Wraps a member removal as a network model: it keeps the group and member ids and hands them to a
 * RemoveMemberOperation.
 */
package me.garsavio.doctorgroup2;

import android.content.Context;

import me.garsavio.support.model.NetworkModel;
import me.garsavio.support.network.NetworkOperation;

public class RemoveMemberLoader extends NetworkModel<OperationResult> {

    private String mGroupId;
    private String mMemberId;

    public RemoveMemberLoader(Context context, String groupId, String memberId) {
        super(context);
        mGroupId = groupId;
        mMemberId = memberId;
    }

    @Override
    public NetworkOperation getWebOperation() {
        return new RemoveMemberOperation(mGroupId, mMemberId);
    }
}

/*
 * Describes a POST request that removes one member from a doctor group and expects an
 * OperationResult back.
 */
package me.garsavio.doctorgroup2;

import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

public class RemoveMemberOperation extends NetworkOperation {

    private String mGroupId;
    private String mMemberId;

    public RemoveMemberOperation(String groupId, String memberId) {
        mGroupId = groupId;
        mMemberId = memberId;
    }

    @Override
    public String buildUrlQuery() {
        // The group id sits in the path while the member id travels only in the POST body.
        return "/chat_group/doctor_group/" + mGroupId + "/member/remove/";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String[] getPostData() {
        // Key "member_id" followed by its value.
        return new String[]{"member_id", mMemberId};
    }

    @Override
    protected Class prepareResultClass() {
        return me.garsavio.doctorgroup2.OperationResult.class;
    }

}

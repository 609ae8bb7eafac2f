/*
 * Lists doctor groups page by page through the search list base class and opens a group's detail
 * screen on tap. onCreate clears three keyword fields, and getLoadDataWebOperation builds each
 * page request from them. GroupListResponse maps the reply, and getListFromData hands its list
 * back to the base class.
 */
package me.garsavio.doctorgroup;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.chat.group.DoctorGroupHome.GroupItem;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.base.CYSearchListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

public class GroupMoreListFragment extends CYSearchListFragment<GroupItem> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 搜索关键字
        mSearchKeyWord = "";
        // 1级专家筛选
        mSelectedKeyWord1 = "";
        // 2级专家筛选
        mSelectedKeyWord2 = "";

        // Rows of the list are drawn by MyGroupViewHolder.
        getAdapter().addViewHolder(MyGroupViewHolder.class);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        GroupItem group = (GroupItem) parent.getItemAtPosition(position);
        // Null items are skipped; otherwise the group's id goes to GroupDetailActivity under
        // "ARG_ID".
        if (group != null) {
            NV.o(getActivity(), GroupDetailActivity.class, "ARG_ID", group.mId);
        }
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int page) {
        // The page argument is divided by getPageCount and made 1-based: with a page count of 20,
        // an argument of 0 gives page=1 and 40 gives page=3. Uri.encode escapes each keyword
        // before it goes into the query.
        String path = String.format(Locale.US, "/chat_group/doctor_group/list/?page=%d&keyword=%s&clinic_no=%s&district=%s", page / getPageCount() + 1,
                Uri.encode(mSearchKeyWord), Uri.encode(mSelectedKeyWord1), Uri.encode(mSelectedKeyWord2));
        return new ObjectRequest(path, GroupListResponse.class, new GroupMoreListListener(this));
    }

    @Override
    public Object getListFromData(Object data) {
        GroupListResponse groupListResponse = (GroupListResponse) data;
        // Returns null when the reply or its list is missing.
        return null == groupListResponse || null == groupListResponse.mGroupList ? null : groupListResponse.mGroupList;
    }

    public static class GroupListResponse extends JsonModel {
        /**
         * Filled from the JSON key hot_groups.
         */
        @JsonField(key = "hot_groups")
        public ArrayList<GroupItem> mGroupList;
    }
}

/*
 * Lets the user pick a department, going one level deeper when a department has children.
 * onContinueCreate uses the list cached in ClinicDataManager and fetches it with a blocking
 * DeptListRequest only when that cache is empty. Each JSON entry is [name, children]. A tap on an
 * entry without children returns its name under KEY_DEPT. A tap on one with children opens
 * ChildDeptListActivity, whose RESULT_OK result onActivityResult passes straight back to this
 * page's caller.
 */
package me.garsavio.GarsavioDoctorClient.Module.SelectHospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.common.login.api.DeptListRequest;
import me.garsavio.support.template.ClinicDataManager;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;

import org.json.JSONArray;
import org.json.JSONException;

@ContentView(id = R.layout.activity_simple_list)
public class DeptListActivity extends CYDoctorNetworkActivity implements OnItemClickListener {

    /**
     * Result extra key for the chosen department name, also used by ChildDeptListActivity.
     */
    public static final String KEY_DEPT = "dept";

    @ViewBinding(id = R.id.list_view)
    private ListView mListView;

    @Override
    public void retryLoadingList() {
    }

    /**
     * 从API拉取科室列表。
     */
    private void loadDeptList() {
        // The callback is given this activity; the request shows the loading hint while it blocks.
        DeptListCallback callback = new DeptListCallback(this, this);
        DeptListRequest req = new DeptListRequest(callback);
        getScheduler().sendBlockOperation(this, req, getString(R.string.loading_hint));
    }

    /**
     * 更新科室列表。
     * @param data 科室列表JSON，每项为 [科室名称, 子科室列表]
     */
    final void updateList(String data) {
        try {
            // Each call builds a new adapter, replacing any rows already shown; a parse error is
            // only printed and leaves the list as it was.
            JSONArray jsonData = new JSONArray(data);
            DeptAdapter adapter = new DeptAdapter(this, jsonData);
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(this);   // 响应点击事件
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 子科室页面返回结果后，将结果继续返回给上一页面
        if (resultCode == RESULT_OK) {
            // Any RESULT_OK counts, whatever the request code, since the child list is the only
            // page this activity starts.
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        getNavigationBar().setTitle(getString(R.string.dept_list_title));

        ClinicDataManager app = ClinicDataManager.sharedInstance();
        String data = app.getDeptList();    // 得到缓存的科室列表
        // A null or empty cache triggers the network load; otherwise no request is made.
        if (TextUtils.isEmpty(data)) {
            loadDeptList(); // 从API拉取科室列表
        } else {
            updateList(data);   // 更新科室列表
        }
    }

    /**
     * Adpter 用来展示科室列表。
     */
    private final class DeptAdapter extends BaseAdapter {

        private JSONArray items;   // 包含科室信息的JSON

        private Context context;

        private DeptAdapter(Context context, JSONArray response) {
            this.context = context;
            items = response;
        }

        @Override
        public final int getCount() {
            return items.length();
        }

        @Override
        public final Object getItem(int position) {
            try {
                // An entry that isn't an array makes getItem return null, and getView then leaves
                // that row's text unchanged.
                return items.getJSONArray(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            TextView text;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.simple_list_item, null);
                text = (TextView) convertView.findViewById(R.id.text);

                convertView.setTag(text);   // 缓存 TextView 以便复用
            } else {
                text = (TextView) convertView.getTag();
            }

            JSONArray tableItem = (JSONArray) getItem(position);   // 得到 position 位置的科室

            if (tableItem != null) {
                // Element 0 is the department name.
                text.setText(tableItem.optString(0));
            }
            return convertView;
        }
    }

    /**
     * 选中一个科室后，检查是否有子科室数据。
     * - 如果有，跳转到子科室页面。
     * - 如果没有，将该科室返回给上一页面。
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONArray item = (JSONArray) parent.getItemAtPosition(position);   // 得到 position 位置的科室

        // optString(1) gives "" when element 1 is missing, so ["A"] and ["A", ""] both return "A".
        // A children array in that slot becomes its JSON text, e.g. ["A", ["A1","A2"]] passes the
        // text ["A1","A2"] as "d1".
        if (TextUtils.isEmpty(item.optString(1))) {
            // 没有子科室数据，返回到上一页面
            Intent intent = new Intent();
            intent.putExtra(KEY_DEPT, item.optString(0));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // 先转到子科室界面
            NV.or(this, 0, ChildDeptListActivity.class, "d1", item.optString(1));
        }
    }
}

/*
 * Presents a two-pane department picker. On creation it uses the department list cached in
 * ClinicDataManager. If nothing is cached, it sends a DeptListRequest as a blocking operation, and
 * DeptListCallback receives the response. The left list shows top-level departments; each entry is
 * a JSON array whose first element is the name. Both adapters draw from the shared fields
 * mCurrDept and mCurrChildDeptList, so whatever changes them must also refresh the lists.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.common.login.api.DeptListRequest;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.template.ClinicDataManager;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 科室选择页面
 */
@ContentView(id = R.layout.activity_choose_dept)
public class DeptChooseActivity extends CYBaseCompatActivity {
    public static final String KEY_DEPT = "dept";
    private static final String tag = "DeptChooseActivity";

    @ViewBinding(id = R.id.dept_left)
    protected ListView mLeftListView;

    @ViewBinding(id = R.id.dept_right)
    protected ListView mRightListView;

    /**
     * Stays null until updateList parses successfully; while it is null, DeptAdapter reports zero
     * rows.
     */
    private JSONArray mDeptList;

    DeptAdapter mLeftAdapter;

    ChildDeptAdapter mRightAdapter;

    /**
     * Name of the chosen top-level department. Null means nothing is chosen: no left row is
     * highlighted and the right list is empty.
     */
    String mCurrDept;

    /**
     * Child department names of the chosen department, read by ChildDeptAdapter.
     */
    JSONArray mCurrChildDeptList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setTitle(R.string.dept_list_title);
        // try to see whether we have cache
        String cachedData = ClinicDataManager.sharedInstance().getDeptList();

        // A null or empty cache string both count as a miss.
        if (TextUtils.isEmpty(cachedData)) {
            // nothing cached, let's load from network
            loadDeptList();
        } else {
            updateList(cachedData);
        }
    }

    /**
     * 更新科室列表
     */
    final void updateList(String data) {
        // Parses the data and then wires the lists. If parsing throws, the trace is printed and
        // every later step is skipped, so neither list gets an adapter or listener. The right list
        // gets only its divider and click listener here.
        try {
            mDeptList = NBSJSONArrayInstrumentation.init(data);
            mLeftAdapter = new DeptAdapter();
            mLeftListView.setAdapter(mLeftAdapter);
            mLeftListView.setDivider(null);
            mLeftListView.setOnItemClickListener(new DeptLeftItemClickListener(this));

            mRightListView.setDivider(null);
            mRightListView.setOnItemClickListener(new DeptRightItemClickListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadDeptList() {
        DeptListCallback callback = new DeptListCallback(this, this);
        DeptListRequest request = new DeptListRequest(callback);
        // The scheduler shows the loading hint while the request blocks.
        getScheduler().sendBlockOperation(this, request, getString(R.string.loading_hint));
    }

    /**
     * 二级标签适配器
     */
    class ChildDeptAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports zero unless a department is chosen and its child list is set.
            return (mCurrDept != null && mCurrChildDeptList != null) ? mCurrChildDeptList.length() : 0;
        }

        @Override
        public Object getItem(int position) {
            Object item = null;
            // An out-of-range index throws JSONException; it is logged and the method returns
            // null.
            try {
                item = mCurrChildDeptList.get(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            // Rows are recycled. A row is inflated only when none is offered, and its TextView is
            // stored as the tag so reuse skips findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(DeptChooseActivity.this).inflate(R.layout.simple_list_item, null);
                textView = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(textView);
            } else {
                textView = (TextView) convertView.getTag();
            }

            textView.setBackgroundResource(R.drawable.button_gray_no_stroke);

            String item = (String) getItem(position);
            if (item != null) {
                textView.setText(item);
            }

            return convertView;
        }
    }


    /**
     * 一级科室标签适配器
     */
    class DeptAdapter extends BaseAdapter {

        private DeptAdapter() {
        }

        @Override
        public int getCount() {
            return mDeptList == null ? 0 : mDeptList.length();
        }

        @Override
        public Object getItem(int position) {
            JSONArray item = null;
            try {
                // Each top-level entry must be a JSON array; otherwise the exception is logged and
                // null is returned.
                item = (JSONArray) mDeptList.getJSONArray(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;

            if (convertView == null) {
                convertView = LayoutInflater.from(DeptChooseActivity.this).inflate(R.layout.simple_list_item, null);
                textView = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(textView);
            } else {
                textView = (TextView) convertView.getTag();
            }

            JSONArray item = (JSONArray) getItem(position);
            if (item != null) {
                // optString(0) returns the entry's first element as the name, or an empty string
                // if it is missing.
                textView.setText(item.optString(0));
            }

            // The row whose name equals mCurrDept gets A1 text on A9. Every other row is reset to
            // A3 on text_white, so a recycled row does not keep an old highlight.
            if (mCurrDept != null && mCurrDept.equals(item.optString(0))) {
                textView.setTextColor(getResources().getColor(R.color.A1));
                textView.setBackgroundResource(R.color.A9);
            } else {
                textView.setTextColor(getResources().getColor(R.color.A3));
                textView.setBackgroundResource(R.color.text_white);
            }

            return convertView;
        }
    }

}

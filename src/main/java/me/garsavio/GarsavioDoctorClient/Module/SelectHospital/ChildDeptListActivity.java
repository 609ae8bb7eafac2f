/*
 * Lists the child departments handed over by DeptListActivity and returns the one the user taps.
 * The "d1" extra is parsed as a JSON array of names, and each row shows one name. A tap sends the
 * name back under DeptListActivity.KEY_DEPT with RESULT_OK and finishes; DeptListActivity then
 * forwards it to its own caller.
 */
package me.garsavio.GarsavioDoctorClient.Module.SelectHospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

import org.json.JSONArray;
import org.json.JSONException;

@ContentView(id = R.layout.activity_simple_list)
public class ChildDeptListActivity extends CYDoctorActivity implements OnItemClickListener {

    /**
     * JSON array text of child department names, such as ["A1","A2"], taken from extra "d1".
     */
    @IntentArgs(key = "d1")
    private String mData;

    @ViewBinding(id = R.id.list_view)
    private ListView mListView;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        getNavigationBar().setTitle(getString(R.string.dept_list_title));

        // If the text isn't a valid JSON array, the error is only printed and the list stays
        // without an adapter, so the page shows no rows.
        try {
            JSONArray data = new JSONArray(mData);
            ChildDeptAdapter adapter = new ChildDeptAdapter(this, data);
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adpter 用来展示子科室列表。
     */
    private final class ChildDeptAdapter extends BaseAdapter {

        private JSONArray array;   // 包含子科室名称的JSON

        private Context context;

        public ChildDeptAdapter(Context context, JSONArray array) {
            this.context = context;
            this.array = array;
        }

        @Override
        public final int getCount() {
            return array.length();
        }

        @Override
        public final Object getItem(int position) {
            // optString turns non-string entries into their text and gives "" for a missing index,
            // so every row gets a string.
            return array.optString(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            TextView text;
            if (convertView == null) {
                // Rows are inflated without a parent, so the root layout params in
                // simple_list_item are not applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.simple_list_item, null);
                text = (TextView) convertView.findViewById(R.id.text);

                convertView.setTag(text);   // 缓存 TextView 以便复用
            } else {
                text = (TextView) convertView.getTag();
            }

            String tableItem = (String) getItem(position);   // 得到 position 位置的科室

            if (tableItem != null) {
                text.setText(tableItem);
            }
            return convertView;
        }
    }
    
    // 选中子科室后，向前一页面返回该科室
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	    // The value comes from the adapter's getItem, so it is the same name string shown in the
	    // row.
	    String item = (String) parent.getItemAtPosition(position);

        Intent intent = new Intent();
        intent.putExtra(DeptListActivity.KEY_DEPT, item);
        setResult(RESULT_OK, intent);
        finish(); // 返回到选择科室页面
	}
}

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

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.Global.AppGlobal;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * Lists the hospitals of the city id in "d2" and returns the tapped hospital's name and id.
 */
@ContentView(id = R.layout.activity_simple_list)
public class HospitalListActivity extends CYDoctorNetworkActivity implements OnItemClickListener {

    public static final String KEY_HOSPITAL_NAME = "hospital_name";
    public static final String KEY_HOSPITAL_ID = "hospital_id";

    @IntentArgs(key = "d2")
    int mCityId;

    @ViewBinding(id = R.id.list_view)
    private ListView mListView;
    /**
     * Footer row that opens the add-hospital flow; it lies outside the adapter's positions.
     */
    private View mAddHospitalView;

    @Override
    public void retryLoadingList() {
    }

    private void loadHospitalList() {
        HospitalListCallback callback = new HospitalListCallback(this, this);
        HospitalListRequest req = new HospitalListRequest(mCityId, callback);
        getScheduler().sendBlockOperation(this, req, getString(R.string.loading_hint));
    }

    final void updateList(String raw) {
        HospitalListResponse rsp = (HospitalListResponse)
                new HospitalListResponse().fromJSONString(raw);
        HospitalAdapter adapter = new HospitalAdapter(this, rsp);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        getNavigationBar().setTitle(getString(R.string.hospital_list_title));

        // The footer is added here, before updateList calls setAdapter, because older Android
        // versions reject addFooterView after an adapter is set.
        mAddHospitalView = getLayoutInflater().inflate(R.layout.layout_hospital_list_add, null);
        mListView.addFooterView(mAddHospitalView);
        mAddHospitalView.setOnClickListener(new AddHospitalFooterListener(HospitalListActivity.this));

        AppGlobal app = AppGlobal.sharedInstance();
        String hospitalList = app.getHospitalList(mCityId);
        // Uses the cached list for this city when there is one, otherwise loads it from the API.
        if (TextUtils.isEmpty(hospitalList)) {
            loadHospitalList();
        } else {
            updateList(hospitalList);
        }
    }

	private final class HospitalAdapter extends BaseAdapter {

        private Context context;
        private HospitalListResponse response;
        private ArrayList<HospitalItem> hospitals = new ArrayList<HospitalItem>();

        private HospitalAdapter(Context context, HospitalListResponse response) {
            this.context = context;
            this.response = response;

            // Flattens every group in data into one list, following the map's key order. For
            // example, {"A":[h1,h2],"B":[h3]} gives three rows.
            String[] keyset = response.data.keySet().toArray(new String[0]);
            for (int i = 0; i < keyset.length; ++i) {
                hospitals.addAll(response.data.get(keyset[i]));
            }
        }

        @Override
        public final int getCount() {
            return hospitals.size();
        }

        @Override
        public final Object getItem(int position) {
            return hospitals.get(position);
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

                convertView.setTag(text);
            } else {
                text = (TextView) convertView.getTag();
            }

            HospitalItem tableItem = (HospitalItem) getItem(position);
            if (tableItem != null) {
                text.setText(tableItem.name);
            }
            return convertView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HospitalItem item = (HospitalItem) parent.getItemAtPosition(position);

        Intent intent = new Intent();
        intent.putExtra(KEY_HOSPITAL_NAME, item.name);
        // Both extras are taken from the tapped HospitalItem.
        intent.putExtra(KEY_HOSPITAL_ID, item.id);

        setResult(RESULT_OK, intent);
        finish();
    }
}

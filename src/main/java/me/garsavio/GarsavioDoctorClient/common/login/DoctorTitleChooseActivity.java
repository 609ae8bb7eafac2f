/*
 * Lists a fixed set of doctor titles to choose from. titleResource holds four string ids, from
 * chief physician down to resident, in display order. initView resolves them to text, gives the
 * resulting array to DoctorTitleAdapter, and attaches TitleItemClickListener with this activity to
 * handle taps.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.R;
import java.util.Arrays;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;

/**
 * 选择医生职称页面
 */
@ContentView(id = R.layout.activity_simple_list)
public class DoctorTitleChooseActivity extends CYBaseCompatActivity {

    public final static String KEY_DOCTOR_TITLE = "doctor_title";

    /**
     * A row's position is its index in this array, so reordering these ids changes which title
     * each position means.
     */
    private static final int[] titleResource = {R.string.doctor_title_for_chief_physician,
            R.string.doctor_title_for_associate_chief_physician,
            R.string.doctor_title_for_attending_doctor,
            R.string.doctor_title_for_resident};

    @ViewBinding(id = R.id.list_view)
    protected ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setTitle(getString(R.string.doctor_title_list_title));
        DoctorTitleAdapter mAdapter = new DoctorTitleAdapter(this, getDoctorTitleList());
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        mListView.setOnItemClickListener(new TitleItemClickListener(this));
    }

    /**
     * Resolves each id through getString in array order. The result has exactly
     * titleResource.length entries, which is four here.
     */
    private String[] getDoctorTitleList() {
        String[] hospitallist = new String[titleResource.length];
        for (int index = 0; index < titleResource.length; index++) {
            hospitallist[index] = getString(titleResource[index]);
        }
        return hospitallist;
    }

    /**
     * 医生职称适配器
     */
    public static class DoctorTitleAdapter extends BaseAdapter {

        /**
         * This empty list is always replaced in the constructor.
         */
        private List<String> mData = new ArrayList<String>();
        private Context mContext;

        public DoctorTitleAdapter(Context context, String[] data) {
            mContext = context;
            // Arrays.asList returns a fixed-size view over the caller's array. Later writes to
            // that array show up in the list, and calling add or remove throws.
            mData = Arrays.asList(data);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;

            // A row view is inflated only when none is offered for reuse. Its TextView is kept as
            // the tag so a recycled row skips findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.simple_list_item, null);
                textView = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(textView);
            } else {
                textView = (TextView) convertView.getTag();
            }

            // The white background is set on every bind, for new and recycled rows alike.
            textView.setBackgroundResource(R.drawable.button_white_no_stroke);

            String item = (String) getItem(position);
            if (item != null) {
                textView.setText(item);
            }

            return convertView;
        }

    }
}

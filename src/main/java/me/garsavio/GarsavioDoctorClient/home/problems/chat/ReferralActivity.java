/*
 * Screen where the user picks a clinic to refer a problem to. onCreate builds a two-level clinic
 * tree from the cached lists in ClinicDataManager. The left list shows first-class clinics, and
 * the right list shows the children of whichever one is selected. Tapping a child opens
 * ConfirmReferralDialog. Confirming calls sendReferralRequest, which posts the chosen clinic
 * number for mProblemId, and ReferralRequestCallback then reports the result.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.common.clinic.FirstClassClinic;
import me.garsavio.support.common.clinic.SecondClassClinic;
import me.garsavio.support.template.ClinicDataManager;
import me.garsavio.support.template.GlobalModelRequest;
import me.garsavio.support.network.listener.ErrorToastListener;
import me.garsavio.support.network.request.FormRequest;
import me.garsavio.support.widget.image.WebImageView;

import org.json.JSONObject;

@ContentView(id = R.layout.activity_referral)
public class ReferralActivity extends CYBaseCompatActivity {
    @ViewBinding(id = R.id.referral_listview_left)
    protected ListView mLeftListView;
    @ViewBinding(id = R.id.referral_listview_right)
    protected ListView mRightListView;
    /**
     * Filled from the ARG_PROBLEM_ID extra and placed into the change-clinic URL path.
     */
    @IntentArgs(key = ARG_PROBLEM_ID)
    protected String mProblemId = null;

    /**
     * Holds only first-class clinics that have at least one child, sorted by rank. It is null when
     * the cached lists were not yet available.
     */
    ArrayList<FirstClassClinic> mClinicItems;
    /**
     * Null until the first left-list tap, so the right list starts empty and nothing is
     * highlighted.
     */
    FirstClassClinic mCurrentItem;

    FirstClinicAdapter mLeftAdapter;
    SecondClinicAdapter mRightAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择科室");

        mClinicItems = getClinicList();

        mLeftAdapter = new FirstClinicAdapter();
        mRightAdapter = new SecondClinicAdapter();

        mLeftListView.setAdapter(mLeftAdapter);
        mRightListView.setAdapter(mRightAdapter);

        mLeftListView.setOnItemClickListener(new FirstClinicClickListener(this));
        mRightListView.setOnItemClickListener(new SecondClinicClickListener(this));
    }

    /**
     * Returns null when either cached list is missing, and in that case only asks
     * GlobalModelRequest to load the daily data. Example: first-class A (rank 2), B (rank 1) and
     * C, with children x→A (rank 5), y→A (rank 3) and z→B. This yields [B, A], with A holding [y,
     * x], and C is dropped for having no children.
     */
    private ArrayList<FirstClassClinic> getClinicList() {
        ArrayList<FirstClassClinic> clinicItems = null;
        ClinicDataManager clinicDataManager = ClinicDataManager.sharedInstance();
        ArrayList<JSONObject> firstClinicList = clinicDataManager.getFirstClassClinicList();
        ArrayList<JSONObject> secondClinicList = clinicDataManager.getSecondClassClinicList();

        if (firstClinicList == null || secondClinicList == null) {
            GlobalModelRequest.loadDailyRequest(getApplicationContext(), null);
        } else {
            // Keyed by clinicNo, so a later entry with a duplicate number replaces the earlier
            // one.
            HashMap<String, FirstClassClinic> clinicMap = new HashMap<>();
            for (JSONObject itemJSONObject : firstClinicList) {
                FirstClassClinic clinicItem = (FirstClassClinic) new FirstClassClinic().fromJSONObject(itemJSONObject);
                clinicMap.put(clinicItem.clinicNo, clinicItem);
            }

            for (JSONObject itemJSONObject : secondClinicList) {
                SecondClassClinic secondClassClinic = (SecondClassClinic) new SecondClassClinic().fromJSONObject(itemJSONObject);
                FirstClassClinic firstClassClinic = clinicMap.get(secondClassClinic.firstClassClinicNo);
                // A child whose parent number is not among the first-class clinics is silently
                // skipped.
                if (firstClassClinic != null) {
                    if (firstClassClinic.secondClassClinicItems == null) {
                        firstClassClinic.secondClassClinicItems = new ArrayList<>();
                    }
                    firstClassClinic.secondClassClinicItems.add(secondClassClinic);
                }
            }

            clinicItems = new ArrayList<>();

            // HashMap iteration order is arbitrary, so the final order comes only from the rank
            // sort below.
            for (FirstClassClinic clinic : clinicMap.values()) {
                if (clinic != null && clinic.secondClassClinicItems != null) {
                    Collections.sort(clinic.secondClassClinicItems, new SecondClinicRankComparator(this));
                    clinicItems.add(clinic);
                }
            }

            Collections.sort(clinicItems, new FirstClinicRankComparator(this));
        }

        return clinicItems;
    }

    /**
     * Adapter for the left list; it reads mClinicItems and mCurrentItem directly from the
     * activity.
     */
    class FirstClinicAdapter extends BaseAdapter {
        private FirstClinicAdapter() {}

        @Override
        public int getCount() {
            // A null list shows as zero rows instead of throwing.
            return mClinicItems == null ? 0 : mClinicItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mClinicItems == null ? null : mClinicItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are derived from the clinicNo hash code, with 0 when there is no item.
            return getItem(position) != null ? ((FirstClassClinic)getItem(position)).clinicNo.hashCode() : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FirstClinicViewHolder viewHolder;
            // Recycled rows carry their holder in the tag, so findViewById runs only when a row is
            // first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(ReferralActivity.this).inflate(R.layout.cell_first_class_clinic, null);
                viewHolder = new FirstClinicViewHolder();
                viewHolder.textView = (TextView)convertView.findViewById(R.id.first_class_clinic_textview);
                viewHolder.webImageView = (WebImageView)convertView.findViewById(R.id.first_class_clinic_imageview);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (FirstClinicViewHolder)convertView.getTag();
            }

            FirstClassClinic clinicItem = (FirstClassClinic)getItem(position);

            viewHolder.textView.setText(clinicItem.clinicName);
            if (!TextUtils.isEmpty(clinicItem.clinicIcon)) {
                viewHolder.webImageView.setImageURL(clinicItem.clinicIcon, ReferralActivity.this);
                viewHolder.webImageView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the names stay aligned.
                viewHolder.webImageView.setVisibility(View.INVISIBLE);
            }

            // The selection is matched by clinicNo rather than by object identity, and the
            // matching row gets the gray_a9 background. Every other row is set back to white,
            // because recycled views may still carry the highlight.
            if (mCurrentItem != null && mCurrentItem.clinicNo.equals(clinicItem.clinicNo)) {
                convertView.setBackgroundColor(getResources().getColor(R.color.gray_a9));
            } else {
                convertView.setBackgroundColor(Color.WHITE);
            }

            return convertView;
        }

    }

    public static class FirstClinicViewHolder {
        public TextView textView;
        public WebImageView webImageView;
    }


    /**
     * Adapter for the right list; it shows the children of mCurrentItem, in the rank order set by
     * getClinicList.
     */
    class SecondClinicAdapter extends BaseAdapter {
        private SecondClinicAdapter() {}

        public int getCount() {
            return mCurrentItem != null && mCurrentItem.secondClassClinicItems != null ? mCurrentItem.secondClassClinicItems.size() : 0;
        }

        public Object getItem(int position) {
            return mCurrentItem != null && mCurrentItem.secondClassClinicItems != null ? mCurrentItem.secondClassClinicItems.get(position) : null;
        }

        public long getItemId(int position) {
            SecondClassClinic clinic = (SecondClassClinic)getItem(position);
            return clinic != null && clinic.clinicNo != null ? clinic.clinicNo.hashCode() : 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            SecondClinicViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ReferralActivity.this).inflate(R.layout.cell_second_class_clinic, null);
                viewHolder = new SecondClinicViewHolder();
                viewHolder.textView = (TextView)convertView.findViewById(R.id.second_class_clinic_textview);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SecondClinicViewHolder)convertView.getTag();
            }

            // Positions only come from 0 to getCount() - 1, so an item exists here whenever a row
            // is drawn.
            SecondClassClinic clinicItem = (SecondClassClinic)getItem(position);

            viewHolder.textView.setText(clinicItem.clinicName);
            return convertView;
        }
    }

    public static class SecondClinicViewHolder {
        public TextView textView;
    }

    /**
     * Fragment tag used to find and dismiss an open confirm dialog before a new one is shown.
     */
    public static final String TAG_CONFIRM_DIALOG = "confirm_dialog";

    /**
     * Called from ConfirmReferralDialog.onConfirm. It sends the request through the activity's
     * scheduler with the submitting text, and ReferralRequestCallback handles the reply.
     */
    final void sendReferralRequest(String clinicNo) {
        ErrorToastListener changeClinicCallback = new ReferralRequestCallback(this, getApplicationContext());
        // For example, a problem id of 123 gives "/api/problem/123/change_clinic/".
        String actionUrl = String.format("/api/problem/%s/change_clinic/", mProblemId);
        // The array holds form fields as name, value pairs, here the single field clinic_no.
        FormRequest formRequest = new FormRequest(actionUrl, new String[] {"clinic_no", clinicNo}, changeClinicCallback);
        getScheduler().sendBlockOperation(this, formRequest, getString(R.string.submitting));
    }

    public static final String ARG_PROBLEM_ID = "arg_problem_id";
}

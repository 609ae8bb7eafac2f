/*
 * Fills a single-choice popup list with first-class clinics read from the shared
 * ClinicDataManager, and draws each row as a name plus a remote icon. initDataList rebuilds
 * mDataList from the manager's JSON objects and puts an extra catch-all entry at index 0.
 * getViewWithHolder binds each row and gives that entry its own fixed drawable. The filter
 * argument is never read.
 */
package me.garsavio.doctorgroup.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.doctorgroup.R;
import me.garsavio.support.common.clinic.FirstClassClinic;
import me.garsavio.support.template.ClinicDataManager;
import me.garsavio.support.widget.SingleListPopup;
import me.garsavio.support.widget.image.WebImageView;

import org.json.JSONObject;

public class FirstClassClinicAdapter extends SingleListPopup<FirstClassClinic> {

    public FirstClassClinicAdapter(Context context) {
        super(context);
    }

    @Override
    protected void initDataList(String filter) {
        // A fresh list on every call, so repeated calls never pile up entries; when the manager
        // returns null the list stays empty and no catch-all entry is added.
        mDataList = new ArrayList<>();

        ArrayList<JSONObject> firstClassClinicList = ClinicDataManager.sharedInstance().getFirstClassClinicList();

        if (firstClassClinicList != null) {
            for (JSONObject firstClassClinic : firstClassClinicList) {
                // Each JSON object becomes one clinic, kept in the manager's order;
                // fromJSONObject's result is cast back to FirstClassClinic.
                mDataList.add((FirstClassClinic) new FirstClassClinic().fromJSONObject(firstClassClinic));
            }

            // "all clinics" entry, always shown first
            FirstClassClinic clinic = new FirstClassClinic();
            clinic.clinicName = "全部科室";
            clinic.clinicNo = "-1";
            clinic.clinicIcon = "errorUrl";
            mDataList.add(0, clinic);
        }
    }

    @Override
    protected View getViewWithHolder(int position, View view,
                                     ViewGroup group,
                                     ArrayList<FirstClassClinic> list) {
        FirstClassClinicViewHolder holder;
        // The three child lookups run only when a row is first inflated; a recycled view brings
        // its holder back through its tag.
        if (view == null) {
            holder = new FirstClassClinicViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.cell_first_class_clinic, null);
            holder.linearLayout = (LinearLayout) view.findViewById(R.id.first_class_clinic_layout);
            holder.textView = (TextView) view.findViewById(R.id.first_class_clinic_textview);
            holder.webImageView = (WebImageView) view.findViewById(R.id.first_class_clinic_imageview);
            view.setTag(holder);
        } else {
            holder = (FirstClassClinicViewHolder) view.getTag();
        }

        FirstClassClinic clinic = list.get(position);
        // Every shown field is set again on each call, because a recycled row may still show
        // another clinic.
        holder.linearLayout.setBackgroundResource(R.color.text_white);
        holder.textView.setText(clinic.clinicName);
        // With a null or empty icon the image is made INVISIBLE rather than GONE, so it keeps its
        // space in the row.
        if (!TextUtils.isEmpty(clinic.clinicIcon)) {
            holder.webImageView.setDefaultResourceId(R.drawable.default_image);
            holder.webImageView.setImageURL(clinic.clinicIcon, mContext);
            holder.webImageView.setVisibility(View.VISIBLE);
        } else {
            holder.webImageView.setVisibility(View.INVISIBLE);
        }

        // Matched by name, not clinicNo. This runs after the general branch and overrides it,
        // setting clinic_00_icon both as the default and as the error image, so a failed load of
        // this entry's icon string still shows that drawable.
        if ("全部科室".equals(clinic.clinicName)) {
            holder.webImageView.setDefaultResourceId(R.drawable.clinic_00_icon);
            holder.webImageView.setErrorResourceId(R.drawable.clinic_00_icon);
            holder.webImageView.setImageURL(clinic.clinicIcon, mContext);

            holder.webImageView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    public static class FirstClassClinicViewHolder {
        public LinearLayout linearLayout;
        public TextView textView;
        public WebImageView webImageView;
    }

}

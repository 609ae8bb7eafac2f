/*
 * Renders one invited patient row from cell_invite_patient. The annotation processor binds the
 * view fields, and setData then fills them from an InvitePatientInfo.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.widget.image.RoundedImageView;

public class InvitePatientViewHolder extends G7ViewHolder<InvitePatientInfo> {
    @ViewBinding(id = R.id.recruit_patient_riv_portrait)
    RoundedImageView mPortraitView;

    @ViewBinding(id = R.id.recruit_patient_tv_name)
    TextView mNameView;

    @ViewBinding(id = R.id.recruit_patient_tv_time)
    TextView mTimeView;

    @ViewBinding(id = R.id.recruit_patient_tv_reward_status)
    TextView mStatusView;

    @ViewBinding(id = R.id.recruit_patient_v_divider)
    View mDividerView;

    /**
     * Created once per holder with the device locale, then reused for every row the holder shows.
     */
    private SimpleDateFormat mFormat;

    public InvitePatientViewHolder(){
        mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }
    @Override
    public int getViewLayout(InvitePatientInfo info) {
        return R.layout.cell_invite_patient;
    }

    @Override
    protected void setData(Context context, InvitePatientInfo info) {
        // The divider is hidden for the row marked isStart and shown for all other rows.
        if(info.isStart) {
            mDividerView.setVisibility(View.GONE);
        } else {
            mDividerView.setVisibility(View.VISIBLE);
        }

        // The default avatar is set on every row, and a URL is loaded only when image is
        // non-empty.
        mPortraitView.setDefaultResourceId(R.drawable.default_patient_avatar);
        if(!TextUtils.isEmpty(info.image)) {
            mPortraitView.setImageURL(info.image, context.getApplicationContext());
        }

        mNameView.setText(info.name);
        // format receives a long, so the time is read as milliseconds since the epoch and printed
        // as year-month-day.
        mTimeView.setText(mFormat.format(info.time));
        // Every row gets the obtained-reward label here.
        mStatusView.setText(context.getString(R.string.obtained_reward));
    }
}

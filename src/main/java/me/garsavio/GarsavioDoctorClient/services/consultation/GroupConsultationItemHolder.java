/*
 * Renders one GroupConsultation as a list row. Every item uses the same layout, and setData writes
 * the patient, doctor, pay time and status text, falling back to a fixed label when the pay time
 * or status is empty.
 */
package me.garsavio.GarsavioDoctorClient.services.consultation;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * 团体会诊列表项 holder
 */
public class GroupConsultationItemHolder extends G7ViewHolder<GroupConsultation> {
    @ViewBinding(id = R.id.consultation_item_tv_patient_name)
    TextView mPatientNameView;
    @ViewBinding(id = R.id.consultation_item_tv_doctor_name)
    TextView mDoctorNameView;
    @ViewBinding(id = R.id.consultation_item_tv_pay_time)
    TextView mPayTime;
    @ViewBinding(id = R.id.consultation_item_tv_status)
    TextView mStatusView;

    @Override
    public int getViewLayout(GroupConsultation data) {
        return R.layout.layout_consultation_item;
    }

    @Override
    protected void setData(Context context, GroupConsultation data) {
        // 患者姓名:
        setTextViewText(mPatientNameView, "患者:" + data.mPatientName, "患者姓名");
        // 医生姓名:
        setTextViewText(mDoctorNameView, "医生:" + data.mDoctorName, "医生姓名");
        // 支付时间
        setTextViewText(mPayTime, data.mPayTime, "支付时间");
        // 支付状态
        setTextViewText(mStatusView, data.mStatus, "支付状态");
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one yields the name argument instead.
     */
    private void setTextViewText(TextView textView, String data, String name) {
        textView.setText(!TextUtils.isEmpty(data) ? data : name);
    }
}

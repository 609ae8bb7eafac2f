/*
 * Wires a DiseaseHistoryActivity to its views and launch extras. It supplies the layout resource
 * and attaches a click listener to each of seven row containers. It stores the text views and the
 * back-to-normal row and divider in the activity's fields, and copies four extras into fields.
 * Every view lookup and every extra read passes the field's current value as its fallback.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class DiseaseHistoryActivity$$Processor<T extends DiseaseHistoryActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(final T activity, final Context context) {
        // The same layout the activity names in its @ContentView annotation.
        return R.layout.disease_history_layout;
    }

    @Override
    protected void bindViewsInternal(final T activity) {
        // Rows are looked up with a null fallback, and a listener is attached only when a view
        // comes back, so a layout lacking one of these rows is skipped without a
        // NullPointerException.
        View view = this.getView(activity, R.id.disease_name_layout, null);
        if (view != null) {
            view.setOnClickListener(new DiseaseNameClickListener(this, activity));
        }
        view = this.getView(activity, R.id.disease_start_time_layout, null);
        if (view != null) {
            view.setOnClickListener(new DiseaseStartTimeClickListener(this, activity));
        }
        view = this.getView(activity, R.id.operation_info_layout, null);
        if (view != null) {
            view.setOnClickListener(new OperationInfoClickListener(this, activity));
        }
        view = this.getView(activity, R.id.operation_time_layout, null);
        if (view != null) {
            view.setOnClickListener(new OperationTimeClickListener(this, activity));
        }
        view = this.getView(activity, R.id.current_status_layout, null);
        if (view != null) {
            view.setOnClickListener(new CurrentStatusClickListener(this, activity));
        }
        view = this.getView(activity, R.id.back_normal_layout, null);
        if (view != null) {
            view.setOnClickListener(new BackNormalClickListener(this, activity));
        }
        view = this.getView(activity, R.id.remark_layout, null);
        if (view != null) {
            view.setOnClickListener(new RemarkClickListener(this, activity));
        }
        activity.mDiseaseNameTV = (TextView) this.getView(activity, R.id.disease_name_text_view, activity.mDiseaseNameTV);
        activity.mStartTimeTV = (TextView) this.getView(activity, R.id.disease_start_time_text_view, activity.mStartTimeTV);
        activity.mOperationInfoTV = (TextView) this.getView(activity, R.id.operation_info_text_view, activity.mOperationInfoTV);
        activity.mOperationTimeTV = (TextView) this.getView(activity, R.id.operation_time_text_view, activity.mOperationTimeTV);
        activity.mCurrentStatusTV = (TextView) this.getView(activity, R.id.current_status_text_view, activity.mCurrentStatusTV);
        // back_normal_layout is both a click target above and a field here, so the activity can
        // hide the very row it listens on.
        activity.mBackNormalLayout = (LinearLayout) this.getView(activity, R.id.back_normal_layout, activity.mBackNormalLayout);
        activity.mBackNormalDivider = this.getView(activity, R.id.back_normal_divider, activity.mBackNormalDivider);
        activity.mBackNormalTimeTV = (TextView) this.getView(activity, R.id.back_normal_text_view, activity.mBackNormalTimeTV);
        activity.mRemarkTV = (TextView) this.getView(activity, R.id.remark_text_view, activity.mRemarkTV);
    }

    @Override
    protected void parseExtrasInternal(final T activity, final Bundle bundle) {
        // With a null bundle, all four fields keep their constructor defaults: empty strings and
        // false.
        if (bundle != null) {
            activity.mRecordType = bundle.getString("ARG_RECORD_TYPE", activity.mRecordType);
            activity.mEhrID = bundle.getString("ARG_EHR_ID", activity.mEhrID);
            // In the activity this flag decides whether an existing entry is fetched on start and
            // whether saving posts to the add or the modify URL.
            activity.mIsNewAdd = bundle.getBoolean("ARG_ACTIVITY_IS_NEW_ADD", activity.mIsNewAdd);
            activity.mDiseaseHistoryID = bundle.getString("ARG_EHR_DISEASE_HISTORY_ID", activity.mDiseaseHistoryID);
        }
    }
}

/*
 * Fills in an EHRPregnancyDetailActivity by name rather than by generated ids. The layout is
 * resolved from its resource name, each view field is assigned from a name lookup, and the record
 * id is copied from the launch extras. The three methods override hooks of ActivityProcessor and
 * write straight into the activity's protected fields, which is why this class sits in the same
 * package. The string names here repeat the idStr and key values declared on the activity's
 * annotations, so renaming one side without the other breaks the binding.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * The type bound lets these hooks reach the activity's fields on any subclass of
 * EHRPregnancyDetailActivity as well.
 */
public class EHRPregnancyDetailActivity$$Processor<T extends EHRPregnancyDetailActivity> extends ActivityProcessor<T> {
	@Override
	protected int layoutResource(T activity, Context context) {
		// getIdentifier returns 0 when no layout named activity_pregnancy_info exists in the app's
		// package, so that name must match a file under res/layout.
		return activity.getResources().getIdentifier("activity_pregnancy_info", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T activity) {
		// Each line passes the field's current value as the third argument and casts the result to
		// the field's declared type. A non-null view of another type raises ClassCastException
		// here.
		activity.mCompletionPercent = (TextView) getView(activity, "completion_percent", activity.mCompletionPercent);
		activity.mBirth_way_layout = (LinearLayout) getView(activity, "birth_way_layout", activity.mBirth_way_layout);
		activity.mBirth_way_layout_value = (TextView) getView(activity, "birth_way_layout_value", activity.mBirth_way_layout_value);
		activity.mBirth_period_layout = (LinearLayout) getView(activity, "birth_period_layout", activity.mBirth_period_layout);
		activity.mBirth_period_layout_value = (TextView) getView(activity, "birth_period_layout_value", activity.mBirth_period_layout_value);
		activity.mBirth_rescue_layout = (LinearLayout) getView(activity, "birth_rescue_layout", activity.mBirth_rescue_layout);
		activity.mBirth_rescue_layout_value = (TextView) getView(activity, "birth_rescue_layout_value", activity.mBirth_rescue_layout_value);
		activity.mBirth_health_layout = (LinearLayout) getView(activity, "birth_health_layout", activity.mBirth_health_layout);
		activity.mBirth_health_layout_value = (TextView) getView(activity, "birth_health_layout_value", activity.mBirth_health_layout_value);
		activity.mBirth_weight_layout = (LinearLayout) getView(activity, "birth_weight_layout", activity.mBirth_weight_layout);
		activity.mBirth_weight_layout_value = (TextView) getView(activity, "birth_weight_layout_value", activity.mBirth_weight_layout_value);
		activity.mBirth_height_layout = (LinearLayout) getView(activity, "birth_height_layout", activity.mBirth_height_layout);
		activity.mBirth_height_layout_value = (TextView) getView(activity, "birth_height_layout_value", activity.mBirth_height_layout_value);
		// The field mBeed_way_layout is bound to the id feed_way_layout; the id string, not the
		// field name, decides which view the field gets.
		activity.mBeed_way_layout = (LinearLayout) getView(activity, "feed_way_layout", activity.mBeed_way_layout);
		activity.mBeed_way_layout_value = (TextView) getView(activity, "feed_way_layout_value", activity.mBeed_way_layout_value);
		activity.mFeed_time_layout = (LinearLayout) getView(activity, "feed_time_layout", activity.mFeed_time_layout);
		activity.mFeed_time_layout_value = (TextView) getView(activity, "feed_time_layout_value", activity.mFeed_time_layout_value);
		activity.mGrowup_head_layout = (LinearLayout) getView(activity, "growup_head_layout", activity.mGrowup_head_layout);
		activity.mGrowup_head_layout_value = (TextView) getView(activity, "growup_head_layout_value", activity.mGrowup_head_layout_value);
		activity.mGrowup_rolling_layout = (LinearLayout) getView(activity, "growup_rolling_layout", activity.mGrowup_rolling_layout);
		activity.mGrowup_rolling_layout_value = (TextView) getView(activity, "growup_rolling_layout_value",
				activity.mGrowup_rolling_layout_value);
		activity.mGrowup_teeth_layout = (LinearLayout) getView(activity, "growup_teeth_layout", activity.mGrowup_teeth_layout);
		activity.mGrowup_teeth_layout_value = (TextView) getView(activity, "growup_teeth_layout_value", activity.mGrowup_teeth_layout_value);
		activity.mGrowup_seat_layout = (LinearLayout) getView(activity, "growup_seat_layout", activity.mGrowup_seat_layout);
		activity.mGrowup_seat_layout_value = (TextView) getView(activity, "growup_seat_layout_value", activity.mGrowup_seat_layout_value);
		activity.mGrowup_crawl_layout = (LinearLayout) getView(activity, "growup_crawl_layout", activity.mGrowup_crawl_layout);
		activity.mGrowup_crawl_layout_value = (TextView) getView(activity, "growup_crawl_layout_value", activity.mGrowup_crawl_layout_value);
		activity.mGrowup_stand_layout = (LinearLayout) getView(activity, "growup_stand_layout", activity.mGrowup_stand_layout);
		activity.mGrowup_stand_layout_value = (TextView) getView(activity, "growup_stand_layout_value", activity.mGrowup_stand_layout_value);
		activity.mGrowup_speak_layout = (LinearLayout) getView(activity, "growup_speak_layout", activity.mGrowup_speak_layout);
		activity.mGrowup_speak_layout_value = (TextView) getView(activity, "growup_speak_layout_value", activity.mGrowup_speak_layout_value);
		activity.mEhr_profile_inoculation = (TextView) getView(activity, "ehr_profile_inoculation", activity.mEhr_profile_inoculation);
		activity.mInoculation_reaction_layout = (LinearLayout) getView(activity, "inoculation_reaction_layout",
				activity.mInoculation_reaction_layout);
		activity.mInoculation_reaction_layout_value = (TextView) getView(activity, "inoculation_reaction_layout_value",
				activity.mInoculation_reaction_layout_value);
	}

	@Override
	protected void parseExtrasInternal(T activity, Bundle bundle) {
		if (bundle != null) {
			// The current mEhrId is the fallback, so a missing ARG_EHR_ID key, like a null bundle,
			// leaves the field at its prior value (0 for a fresh int field).
			activity.mEhrId = bundle.getInt("ARG_EHR_ID", activity.mEhrId);
		}
	}
}

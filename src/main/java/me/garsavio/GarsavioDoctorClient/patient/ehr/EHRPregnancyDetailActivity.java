/*
 * Shows a record's birth, feeding, growth-milestone and vaccination answers, lets the user change
 * them through choice and number-picker dialogs, and posts them to /ehr/v2/ehr_pregnancy_history/.
 * Data flows from mPregnancyHistoryData through the update*View methods into both the TextViews
 * and mClickMap. The get*Json builders then read mClickMap, and for the vaccine the view text, to
 * form the POST parameters. mClickMap is the state shared by loading, editing and saving: whatever
 * raw value sits there for a view is what gets sent. initEvents attaches a listener object to each
 * editable row, and the on* handlers open the matching dialog, preloaded from mClickMap.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.widget.nmberpicker.NumberPickerDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for viewing and editing one record's pregnancy, feeding, growth and vaccination history.
 * It loads the record on create and posts every section back when the user presses back after
 * the record has loaded.
 */
@ContentView(idStr = "activity_pregnancy_info")
public class EHRPregnancyDetailActivity extends CYBaseCompatActivity {

    /**
     * Marks a growth milestone as not reached. The update methods show the none string for it, and
     * getGrowUpJson sends it for any milestone absent from mClickMap. When an on* growth handler
     * parses it as an int, the result is -1, which selects that picker's default month.
     */
    private static final String GROWUP_NONE_DEFAULT = "-1";
    private static final String PATTERN_MONTH_THIS = "第%d个月";
    /**
     * The *_RESULT patterns take the stored string as it is. For example, "6" formats to 第6个月, and
     * "3.3" with PATTERN_WEIGHT_RESULT formats to 3.3kg. Only the display text is decorated;
     * mClickMap keeps the bare value.
     */
    private static final String PATTERN_MONTH_THIS_RESULT = "第%s个月";
    private static final String PATTERN_MONTH = "%d个月";
    private static final String PATTERN_MONTH_RESULT = "%s个月";
    private static final String PATTERN_WEIGHT = "%.1fkg";
    private static final String PATTERN_WEIGHT_RESULT = "%skg";
    private static final String PATTERN_HEIGHT = "%dcm";
    private static final String PATTERN_HEIGHT_RESULT = "%scm";

    /**
     * Body of the save response; only the success flag is mapped from the JSON.
     */
    public static class SuccessResponse {
        @JsonField(key = "success")
        public boolean mIsSuccess;
    }

    /**
     * Record id from the launch extras. It is used both to load the record and as the ehr_id save
     * parameter.
     */
    @IntentArgs(key = "ARG_EHR_ID")
    protected int mEhrId;

    @ViewBinding(idStr = "completion_percent")
    protected TextView mCompletionPercent;

    /**
     * Maps each value TextView to the raw value behind its text, e.g. "3.3" for a view showing
     * 3.3kg. Keys are view instances, so the map only makes sense once the views are bound. A view
     * missing from the map counts as unanswered when saving.
     */
    HashMap<TextView, String> mClickMap = new HashMap<TextView, String>();

    @ViewBinding(idStr = "birth_way_layout")
    protected LinearLayout mBirth_way_layout;
    @ViewBinding(idStr = "birth_way_layout_value")
    protected TextView mBirth_way_layout_value;
    @ViewBinding(idStr = "birth_period_layout")
    protected LinearLayout mBirth_period_layout;
    @ViewBinding(idStr = "birth_period_layout_value")
    protected TextView mBirth_period_layout_value;
    @ViewBinding(idStr = "birth_rescue_layout")
    protected LinearLayout mBirth_rescue_layout;
    @ViewBinding(idStr = "birth_rescue_layout_value")
    protected TextView mBirth_rescue_layout_value;
    @ViewBinding(idStr = "birth_health_layout")
    protected LinearLayout mBirth_health_layout;
    @ViewBinding(idStr = "birth_health_layout_value")
    protected TextView mBirth_health_layout_value;
    @ViewBinding(idStr = "birth_weight_layout")
    protected LinearLayout mBirth_weight_layout;
    @ViewBinding(idStr = "birth_weight_layout_value")
    protected TextView mBirth_weight_layout_value;
    @ViewBinding(idStr = "birth_height_layout")
    protected LinearLayout mBirth_height_layout;
    @ViewBinding(idStr = "birth_height_layout_value")
    protected TextView mBirth_height_layout_value;

    @ViewBinding(idStr = "feed_way_layout")
    protected LinearLayout mBeed_way_layout;
    @ViewBinding(idStr = "feed_way_layout_value")
    protected TextView mBeed_way_layout_value;
    @ViewBinding(idStr = "feed_time_layout")
    protected LinearLayout mFeed_time_layout;
    @ViewBinding(idStr = "feed_time_layout_value")
    protected TextView mFeed_time_layout_value;

    @ViewBinding(idStr = "growup_head_layout")
    protected LinearLayout mGrowup_head_layout;
    @ViewBinding(idStr = "growup_head_layout_value")
    protected TextView mGrowup_head_layout_value;
    @ViewBinding(idStr = "growup_rolling_layout")
    protected LinearLayout mGrowup_rolling_layout;
    @ViewBinding(idStr = "growup_rolling_layout_value")
    protected TextView mGrowup_rolling_layout_value;
    @ViewBinding(idStr = "growup_teeth_layout")
    protected LinearLayout mGrowup_teeth_layout;
    @ViewBinding(idStr = "growup_teeth_layout_value")
    protected TextView mGrowup_teeth_layout_value;
    @ViewBinding(idStr = "growup_seat_layout")
    protected LinearLayout mGrowup_seat_layout;
    @ViewBinding(idStr = "growup_seat_layout_value")
    protected TextView mGrowup_seat_layout_value;
    @ViewBinding(idStr = "growup_crawl_layout")
    protected LinearLayout mGrowup_crawl_layout;
    @ViewBinding(idStr = "growup_crawl_layout_value")
    protected TextView mGrowup_crawl_layout_value;
    @ViewBinding(idStr = "growup_stand_layout")
    protected LinearLayout mGrowup_stand_layout;
    @ViewBinding(idStr = "growup_stand_layout_value")
    protected TextView mGrowup_stand_layout_value;
    @ViewBinding(idStr = "growup_speak_layout")
    protected LinearLayout mGrowup_speak_layout;
    @ViewBinding(idStr = "growup_speak_layout_value")
    protected TextView mGrowup_speak_layout_value;
    @ViewBinding(idStr = "ehr_profile_inoculation")
    protected TextView mEhr_profile_inoculation;
    @ViewBinding(idStr = "inoculation_reaction_layout")
    protected LinearLayout mInoculation_reaction_layout;
    @ViewBinding(idStr = "inoculation_reaction_layout_value")
    protected TextView mInoculation_reaction_layout_value;

    /**
     * One dialog instance serves every choice row; setEHRChoiceDialog replaces its texts and
     * listener before each show.
     */
    private EHRChoiceDialog mEHRChoiceDialog = new EHRChoiceDialog();
    /**
     * Stays null until a loaded record is assigned. While it is null, updateViews draws nothing
     * and onBackPressed skips the save, so nothing is posted for a record that never loaded.
     */
    EhrHistory mPregnancyHistoryData = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(getString(R.string.ehr_tab_history_pregnancy_info));
        // Starts loading the record for the mEhrId read from the extras; onCreate itself writes
        // nothing into the value views.
        getPregnancyDetail();
    }

    /**
     * 返回时保存数据
     */
    @Override
    public void onBackPressed() {
        // The save is queued before the activity finishes. It runs on every back press once the
        // record has loaded, and unchanged loaded values are resent as they were.
        if (mPregnancyHistoryData != null) savePgregnancyInfo();
        super.onBackPressed();
    }

    private void getPregnancyDetail() {
        PregnancyDetailLoadCallback callback = new PregnancyDetailLoadCallback(this, this);
        PregnancyHistoryRequest request = new PregnancyHistoryRequest(mEhrId, callback);
        // The load goes through sendBlockOperation with the submitting string as its message,
        // while the save uses plain sendOperation with no message.
        getScheduler().sendBlockOperation(this, request, getString(R.string.submitting));
    }


    /**
     * Each section method accepts a null section, so a record holding only some histories fills
     * just those rows.
     */
    final void updateViews() {
        if (mPregnancyHistoryData != null) {
            updateBirthView(mPregnancyHistoryData.birthHistory);
            updateFeedView(mPregnancyHistoryData.feedHistory);
            updateGrowUpView(mPregnancyHistoryData.growthHistory);
            updateInoculationView(mPregnancyHistoryData.vaccinationHistory);
        }
    }

    /**
     * An empty or null field leaves both the row's existing text and its map entry untouched, so
     * getBirthJson later omits it.
     */
    private void updateBirthView(EhrHistory.BirthHistory birthHistory) {
        if (birthHistory != null) {
            if (!TextUtils.isEmpty(birthHistory.give_birth_way)) {
                mBirth_way_layout_value.setText(birthHistory.give_birth_way);
                mClickMap.put(mBirth_way_layout_value, birthHistory.give_birth_way);
            }
            if (!TextUtils.isEmpty(birthHistory.give_birth_duration)) {
                mBirth_period_layout_value.setText(birthHistory.give_birth_duration);
                mClickMap.put(mBirth_period_layout_value, birthHistory.give_birth_duration);
            }
            if (!TextUtils.isEmpty(birthHistory.suffocation)) {
                mBirth_rescue_layout_value.setText(birthHistory.suffocation);
                mClickMap.put(mBirth_rescue_layout_value, birthHistory.suffocation);
            }
            if (!TextUtils.isEmpty(birthHistory.mother_health)) {
                mBirth_health_layout_value.setText(birthHistory.mother_health);
                mClickMap.put(mBirth_health_layout_value, birthHistory.mother_health);
            }
            if (!TextUtils.isEmpty(birthHistory.birth_weight)) {
                // Weight and height are stored bare and shown with a unit. A birth_weight of "3.3"
                // displays as 3.3kg while mClickMap keeps "3.3", which onBirthWeight later parses
                // as a double.
                mBirth_weight_layout_value.setText(String.format(PATTERN_WEIGHT_RESULT, birthHistory.birth_weight));
                mClickMap.put(mBirth_weight_layout_value, String.valueOf(birthHistory.birth_weight));
            }
            if (!TextUtils.isEmpty(birthHistory.birth_height)) {
                mBirth_height_layout_value.setText(String.format(PATTERN_HEIGHT_RESULT, birthHistory.birth_height));
                mClickMap.put(mBirth_height_layout_value, String.valueOf(birthHistory.birth_height));
            }
        }
    }

    /**
     * Feed duration is kept as a bare month count and shown with the month suffix, e.g. "6"
     * displays as 6个月 and is stored as "6".
     */
    private void updateFeedView(EhrHistory.FeedHistory feedHistory) {
        if (feedHistory != null) {
            if (!TextUtils.isEmpty(feedHistory.feeding)) {
                mBeed_way_layout_value.setText(feedHistory.feeding);
                mClickMap.put(mBeed_way_layout_value, feedHistory.feeding);
            }
            if (!TextUtils.isEmpty(feedHistory.feed_duration)) {
                mFeed_time_layout_value.setText(String.format(PATTERN_MONTH_RESULT, feedHistory.feed_duration));
                mClickMap.put(mFeed_time_layout_value, feedHistory.feed_duration);
            }
        }
    }

    /**
     * Each milestone is shown either as the none string, when its value equals
     * GROWUP_NONE_DEFAULT, or through the month pattern, e.g. look_up "4" gives 第4个月. In both
     * cases the raw value, "-1" included, goes into mClickMap and is resent unchanged.
     */
    private void updateGrowUpView(EhrHistory.GrowthHistory growthHistory) {
        if (growthHistory != null) {
            if (!TextUtils.isEmpty(growthHistory.look_up)) {
                if (GROWUP_NONE_DEFAULT.equalsIgnoreCase(growthHistory.look_up)) {
                    mGrowup_head_layout_value.setText(getString(R.string.ehr_tab_history_growup_none));
                } else {
                    mGrowup_head_layout_value.setText(String.format(PATTERN_MONTH_THIS_RESULT, growthHistory.look_up));
                }
                mClickMap.put(mGrowup_head_layout_value, String.valueOf(growthHistory.look_up));
            }
            if (!TextUtils.isEmpty(growthHistory.turn_over)) {
                if (GROWUP_NONE_DEFAULT.equalsIgnoreCase(growthHistory.turn_over)) {
                    mGrowup_rolling_layout_value.setText(getString(R.string.ehr_tab_history_growup_none));
                } else {
                    mGrowup_rolling_layout_value.setText(String.format(PATTERN_MONTH_THIS_RESULT, growthHistory.turn_over));
                }
                mClickMap.put(mGrowup_rolling_layout_value, String.valueOf(growthHistory.turn_over));
            }
            if (!TextUtils.isEmpty(growthHistory.teeth)) {
                if (GROWUP_NONE_DEFAULT.equalsIgnoreCase(growthHistory.teeth)) {
                    mGrowup_teeth_layout_value.setText(getString(R.string.ehr_tab_history_growup_none));
                } else {
                    mGrowup_teeth_layout_value.setText(String.format(PATTERN_MONTH_THIS_RESULT, growthHistory.teeth));
                }
                mClickMap.put(mGrowup_teeth_layout_value, String.valueOf(growthHistory.teeth));
            }
            if (!TextUtils.isEmpty(growthHistory.sit)) {
                if (GROWUP_NONE_DEFAULT.equalsIgnoreCase(growthHistory.sit)) {
                    mGrowup_seat_layout_value.setText(getString(R.string.ehr_tab_history_growup_none));
                } else {
                    mGrowup_seat_layout_value.setText(String.format(PATTERN_MONTH_THIS_RESULT, growthHistory.sit));
                }
                mClickMap.put(mGrowup_seat_layout_value, String.valueOf(growthHistory.sit));
            }
            if (!TextUtils.isEmpty(growthHistory.climb)) {
                if (GROWUP_NONE_DEFAULT.equalsIgnoreCase(growthHistory.climb)) {
                    mGrowup_crawl_layout_value.setText(getString(R.string.ehr_tab_history_growup_none));
                } else {
                    mGrowup_crawl_layout_value.setText(String.format(PATTERN_MONTH_THIS_RESULT, growthHistory.climb));
                }
                mClickMap.put(mGrowup_crawl_layout_value, String.valueOf(growthHistory.climb));
            }
            if (!TextUtils.isEmpty(growthHistory.stand)) {
                if (GROWUP_NONE_DEFAULT.equalsIgnoreCase(growthHistory.stand)) {
                    mGrowup_stand_layout_value.setText(getString(R.string.ehr_tab_history_growup_none));
                } else {
                    mGrowup_stand_layout_value.setText(String.format(PATTERN_MONTH_THIS_RESULT, growthHistory.stand));
                }
                mClickMap.put(mGrowup_stand_layout_value, String.valueOf(growthHistory.stand));
            }
            if (!TextUtils.isEmpty(growthHistory.speek)) {
                if (GROWUP_NONE_DEFAULT.equalsIgnoreCase(growthHistory.speek)) {
                    mGrowup_speak_layout_value.setText(getString(R.string.ehr_tab_history_growup_none));
                } else {
                    mGrowup_speak_layout_value.setText(String.format(PATTERN_MONTH_THIS_RESULT, growthHistory.speek));
                }
                mClickMap.put(mGrowup_speak_layout_value, String.valueOf(growthHistory.speek));
            }
        }
    }


    private void updateInoculationView(EhrHistory.VaccinationHistory vaccinationHistory) {
        if (vaccinationHistory != null) {
            // The vaccine text is checked after trimming, so a value made only of spaces is
            // skipped and the view keeps its existing text.
            if (vaccinationHistory.vaccine != null && !TextUtils.isEmpty(vaccinationHistory.vaccine.trim())) {
                mEhr_profile_inoculation.setText(vaccinationHistory.vaccine);
                mClickMap.put(mEhr_profile_inoculation, vaccinationHistory.vaccine);
            }
            if (!TextUtils.isEmpty(vaccinationHistory.after_vaccine)) {
                mInoculation_reaction_layout_value.setText(vaccinationHistory.after_vaccine);
                mClickMap.put(mInoculation_reaction_layout_value, vaccinationHistory.after_vaccine);
            }
        }
    }

    /**
     * Builds a flat array of name/value pairs, e.g. {"ehr_id", "12", "birth_history", "{...}",
     * ...}. Its ten entries alternate name then value, so adding a field means adding both, in
     * that order.
     */
    private String[] getPregnancySendData() {
        List<String> parameters = new ArrayList<String>();
        parameters.add("ehr_id");
        parameters.add(mEhrId + "");

        parameters.add("birth_history");
        parameters.add(getBirthJson());

        parameters.add("feed_history");
        parameters.add(getFeedJson());

        parameters.add("growth_history");
        parameters.add(getGrowUpJson());

        parameters.add("vaccination_history");
        parameters.add(getVaccinationJson());

        return parameters.toArray(new String[0]);
    }

    private void savePgregnancyInfo() {
        // The request is only queued here, with PregnancySaveCallback passed as its callback.
        // onBackPressed finishes the activity right after calling this method.
        ObjectRequest mSaveRequest = new ObjectRequest("/ehr/v2/ehr_pregnancy_history/", SuccessResponse.class, getPregnancySendData(), HttpMethod.POST, new PregnancySaveCallback(this));
        getScheduler().sendOperation(mSaveRequest);
    }

    /**
     * Only rows present in mClickMap are written, so an unanswered birth field is left out of the
     * JSON entirely. With no field answered, the result is {}.
     */
    private String getBirthJson() {
        JSONObject temp = new JSONObject();
        try {
            if (mClickMap.containsKey(mBirth_way_layout_value)) {
                temp.put("give_birth_way", mClickMap.get(mBirth_way_layout_value));
            }
            if (mClickMap.containsKey(mBirth_period_layout_value)) {
                temp.put("give_birth_duration", mClickMap.get(mBirth_period_layout_value));
            }
            if (mClickMap.containsKey(mBirth_rescue_layout_value)) {
                temp.put("suffocation", mClickMap.get(mBirth_rescue_layout_value));
            }
            if (mClickMap.containsKey(mBirth_health_layout_value)) {
                temp.put("mother_health", mClickMap.get(mBirth_health_layout_value));
            }
            if (mClickMap.containsKey(mBirth_weight_layout_value)) {
                temp.put("birth_weight", mClickMap.get(mBirth_weight_layout_value));
            }
            if (mClickMap.containsKey(mBirth_height_layout_value)) {
                temp.put("birth_height", mClickMap.get(mBirth_height_layout_value));
            }
        } catch (JSONException e) {
            // The exception is only printed; the method still returns whatever keys were added
            // before it.
            e.printStackTrace();
        }
        return temp.toString();
    }

    private String getFeedJson() {
        JSONObject temp = new JSONObject();
        try {
            if (mClickMap.containsKey(mBeed_way_layout_value)) {
                temp.put("feeding", mClickMap.get(mBeed_way_layout_value));
            }
            if (mClickMap.containsKey(mFeed_time_layout_value)) {
                temp.put("feed_duration", mClickMap.get(mFeed_time_layout_value));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp.toString();
    }

    /**
     * Unlike the birth and feed builders, this one always writes all seven milestone keys. A
     * missing map entry is sent as "-1", so with nothing answered every key carries "-1".
     */
    private String getGrowUpJson() {
        JSONObject temp = new JSONObject();
        try {
            if (mClickMap.containsKey(mGrowup_head_layout_value)) {
                temp.put("look_up", mClickMap.get(mGrowup_head_layout_value));
            } else {
                temp.put("look_up", GROWUP_NONE_DEFAULT);
            }
            if (mClickMap.containsKey(mGrowup_rolling_layout_value)) {
                temp.put("turn_over", mClickMap.get(mGrowup_rolling_layout_value));
            } else {
                temp.put("turn_over", GROWUP_NONE_DEFAULT);
            }
            if (mClickMap.containsKey(mGrowup_teeth_layout_value)) {
                temp.put("teeth", mClickMap.get(mGrowup_teeth_layout_value));
            } else {
                temp.put("teeth", GROWUP_NONE_DEFAULT);
            }
            if (mClickMap.containsKey(mGrowup_seat_layout_value)) {
                temp.put("sit", mClickMap.get(mGrowup_seat_layout_value));
            } else {
                temp.put("sit", GROWUP_NONE_DEFAULT);
            }
            if (mClickMap.containsKey(mGrowup_crawl_layout_value)) {
                temp.put("climb", mClickMap.get(mGrowup_crawl_layout_value));
            } else {
                temp.put("climb", GROWUP_NONE_DEFAULT);
            }
            if (mClickMap.containsKey(mGrowup_stand_layout_value)) {
                temp.put("stand", mClickMap.get(mGrowup_stand_layout_value));
            } else {
                temp.put("stand", GROWUP_NONE_DEFAULT);
            }
            if (mClickMap.containsKey(mGrowup_speak_layout_value)) {
                temp.put("speek", mClickMap.get(mGrowup_speak_layout_value));
            } else {
                temp.put("speek", GROWUP_NONE_DEFAULT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp.toString();
    }

    /**
     * Only this builder reads a view's text instead of mClickMap for one of its keys.
     */
    private String getVaccinationJson() {
        JSONObject temp = new JSONObject();
        try {
            // The vaccine comes from the view's current text, not from mClickMap. The text is
            // checked after trimming but is sent untrimmed.
            if (mEhr_profile_inoculation.getText() != null && !TextUtils.isEmpty(mEhr_profile_inoculation.getText().toString().trim())) {
                temp.put("vaccine", mEhr_profile_inoculation.getText().toString());
            }
            if (mClickMap.containsKey(mInoculation_reaction_layout_value)) {
                temp.put("after_vaccine", mClickMap.get(mInoculation_reaction_layout_value));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp.toString();
    }

    /**
     * Each listener is given this activity. The vaccine text view mEhr_profile_inoculation gets no
     * listener here; only the layouts listed below do.
     */
    final void initEvents() {
        mBirth_way_layout.setOnClickListener(new BirthWayClickListener(this));
        mBirth_period_layout.setOnClickListener(new BirthPeriodClickListener(this));
        mBirth_rescue_layout.setOnClickListener(new BirthRescueClickListener(this));
        mBirth_health_layout.setOnClickListener(new BirthHealthClickListener(this));
        mBirth_weight_layout.setOnClickListener(new BirthWeightClickListener(this));
        mBirth_height_layout.setOnClickListener(new BirthHeightClickListener(this));

        mBeed_way_layout.setOnClickListener(new FeedWayClickListener(this));
        mFeed_time_layout.setOnClickListener(new FeedTimeClickListener(this));

        mGrowup_head_layout.setOnClickListener(new GrowupHeadClickListener(this));
        mGrowup_rolling_layout.setOnClickListener(new GrowupRollingClickListener(this));
        mGrowup_teeth_layout.setOnClickListener(new GrowupTeethClickListener(this));
        mGrowup_seat_layout.setOnClickListener(new GrowupSeatClickListener(this));
        mGrowup_crawl_layout.setOnClickListener(new GrowupCrawlClickListener(this));
        mGrowup_stand_layout.setOnClickListener(new GrowupStandClickListener(this));
        mGrowup_speak_layout.setOnClickListener(new GrowupSpeakClickListener(this));

        mInoculation_reaction_layout.setOnClickListener(new InoculationReactionClickListener(this));
    }


    final void onInoculationReaction(View v) {
        // The trailing arguments are passed to setTexts in order, so they are exactly the labels
        // offered: two here.
        setEHRChoiceDialog(mInoculation_reaction_layout_value, "InoculationReaction", "有", "无");
    }

    /**
     * Month picker built on PregnancyMonthPickerDialog, used only for feeding time. max and min
     * are passed as strings, and the start value is defValue formatted with patten, e.g. 6 with
     * "%02d" gives "06".
     */
    private void setMonthMonth(String max, String min, String patten, int defValue, TextView item, String itemName) {
        NumberPickerDialog baseDialog = new PregnancyMonthPickerDialog(this, this, "", max, min, String.format(patten, defValue), item);
        baseDialog.setTitle(itemName);
        baseDialog.show();
    }

    /**
     * Same as setMonthMonth except for the dialog class, PregnancyWeekPickerDialog, which every
     * growth-milestone handler uses.
     */
    private void setMonthThis(String max, String min, String patten, int defValue, TextView item, String itemName) {
        NumberPickerDialog baseDialog = new PregnancyWeekPickerDialog(this, this, "", max, min, String.format(patten, defValue), item);
        baseDialog.setTitle(itemName);
        baseDialog.show();
    }

    /**
     * Picks the dialog's start month. A stored value replaces the default of 15, but a stored
     * "-1", or nothing stored, yields a negative month, so the picker falls back to 15. The range
     * runs from "00" to "39".
     */
    final void onGrowupSpeak(View v) {
        int month = -1;
        if (mClickMap != null && mClickMap.get(mGrowup_speak_layout_value) != null) {
            month = Integer.valueOf(mClickMap.get(mGrowup_speak_layout_value));
        }
        setMonthThis("39", "00", "%02d", month < 0 ? 15 : month, mGrowup_speak_layout_value, "会说话(月)");
    }

    /**
     * The other milestone handlers repeat these steps with their own default and upper bound; here
     * the default is 9 and the range is 00 to 29.
     */
    final void onGrowupStand(View v) {
        int month = -1;
        if (mClickMap != null && mClickMap.get(mGrowup_stand_layout_value) != null) {
            month = Integer.valueOf(mClickMap.get(mGrowup_stand_layout_value));
        }
        setMonthThis("29", "00", "%02d", month < 0 ? 9 : month, mGrowup_stand_layout_value, "会扶站(月)");
    }

    final void onGrowupCrawl(View v) {
        int month = -1;
        if (mClickMap != null && mClickMap.get(mGrowup_crawl_layout_value) != null) {
            month = Integer.valueOf(mClickMap.get(mGrowup_crawl_layout_value));
        }
        setMonthThis("29", "00", "%02d", month < 0 ? 8 : month, mGrowup_crawl_layout_value, "会爬(月)");
    }

    final void onGrowupSeat(View v) {
        int month = -1;
        if (mClickMap != null && mClickMap.get(mGrowup_seat_layout_value) != null) {
            month = Integer.valueOf(mClickMap.get(mGrowup_seat_layout_value));
        }
        setMonthThis("29", "00", "%02d", month < 0 ? 6 : month, mGrowup_seat_layout_value, "会坐(月)");
    }

    final void onGrowupTeeth(View v) {
        int month = -1;
        if (mClickMap != null && mClickMap.get(mGrowup_teeth_layout_value) != null) {
            month = Integer.valueOf(mClickMap.get(mGrowup_teeth_layout_value));
        }
        setMonthThis("19", "00", "%02d", month < 0 ? 6 : month, mGrowup_teeth_layout_value, "出牙(月)");
    }

    final void onGrowupRolling(View v) {
        int month = -1;
        if (mClickMap != null && mClickMap.get(mGrowup_rolling_layout_value) != null) {
            month = Integer.valueOf(mClickMap.get(mGrowup_rolling_layout_value));
        }
        setMonthThis("19", "00", "%02d", month < 0 ? 3 : month, mGrowup_rolling_layout_value, "会翻身(月)");
    }

    final void onGrowupHead(View v) {
        int month = -1;
        if (mClickMap != null && mClickMap.get(mGrowup_head_layout_value) != null) {
            month = Integer.valueOf(mClickMap.get(mGrowup_head_layout_value));
        }
        setMonthThis("19", "00", "%02d", month < 0 ? 2 : month, mGrowup_head_layout_value, "会抬头(月)");
    }

    final void onFeedTime(View v) {
        int month = -1;
        if (mClickMap != null && mClickMap.get(mFeed_time_layout_value) != null) {
            month = Integer.valueOf(mClickMap.get(mFeed_time_layout_value));
        }
        // A stored "12" starts the picker at "12"; otherwise it starts at "06", within 00 to 39.
        setMonthMonth("39", "00", "%02d", month < 0 ? 6 : month, mFeed_time_layout_value, "喂养时长(月)");
    }

    final void onFeedWay(View v) {
        setEHRChoiceDialog(mBeed_way_layout_value, "FeedWay", "母乳", "人工", "混合");
    }

    final void onBirthHeight(View v) {
        // Starts at 50 cm unless a height is stored. The stored string is parsed as an int and
        // zero-padded to two digits in the 20 to 89 picker, e.g. 48 gives "48".
        int height = 50;
        if (mClickMap != null && mClickMap.get(mBirth_height_layout_value) != null) {
            height = Integer.valueOf(mClickMap.get(mBirth_height_layout_value));
        }
        NumberPickerDialog baseDialog = new BirthHeightPickerDialog(this,
                this, "", "89", "20", String.format("%02d", height));
        baseDialog.setTitle(getString(R.string.height) + "(cm)");
        baseDialog.show();
    }

    final void onBirthWeight(View v) {
        // Starts at 3.3 kg unless a weight is stored. "%03.1f" keeps one decimal, so 3 becomes
        // "3.0" and 3.33 becomes "3.3", within the 1.0 to 6.9 range.
        double weight = 3.3;
        if (mClickMap != null && mClickMap.get(mBirth_weight_layout_value) != null) {
            weight = Double.valueOf(mClickMap.get(mBirth_weight_layout_value));
        }
        NumberPickerDialog baseDialog = new BirthWeightPickerDialog(this,
                this, "", "6.9", "1.0", String.format("%03.1f", weight));
        baseDialog.setTitle(getString(R.string.weight) + "(kg)");
        baseDialog.show();
    }

    /**
     * Choice rows all go through setEHRChoiceDialog, and the labels given are exactly the options
     * offered. Most rows offer two; health and feeding offer three.
     */
    final void onBirthHealth(View v) {
        setEHRChoiceDialog(mBirth_health_layout_value, "BirthHealth", "良好", "一般",
                "较差");
    }

    final void onBirthRescue(View v) {
        setEHRChoiceDialog(mBirth_rescue_layout_value, "BirthRescue", "有", "无");
    }

    final void onBirthPeroid(View v) {
        setEHRChoiceDialog(mBirth_period_layout_value, "BirthPeriod", "足月", "早产");
    }

    final void onBirthWay(View v) {
        setEHRChoiceDialog(mBirth_way_layout_value, "BirthWay", "顺产", "剖宫产");
    }

    /**
     * Reconfigures the shared mEHRChoiceDialog and shows it under the given tag. A new
     * ChoiceDialogItemListener is built for valueView on every call. Texts and listener must both
     * be set before showDialog, because the same instance last served whichever row opened it
     * before.
     */
    private void setEHRChoiceDialog(TextView valueView, String tag, String... values) {
        mEHRChoiceDialog.setTexts(values);
        mEHRChoiceDialog.setListener(new ChoiceDialogItemListener(this, valueView));
        showDialog(mEHRChoiceDialog, tag);
    }

}

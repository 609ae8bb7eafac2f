/*
 * Screen where the doctor accepts an add-registration request by choosing a time and a three-part
 * address. The chosen time lives as a Calendar in dateView's tag. onCreate builds it from the
 * intent's date and slot letter, the time dialog is opened from the time view, and onSubmitClicked
 * reads the Calendar back. The address comes back from AddRegHistoryActivity as one comma-joined
 * string, which is split across three text views. Each submitted address is also stored in the
 * addRegHistoryPosition preference that the history screen lists.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(id = R.layout.activity_add_reg_accept)
public class AddRegAcceptActivity extends CYBaseCompatActivity {

    public static final String ADDRESS_DELIMITER = ",";
    /**
     * Request code for the history screen; onActivityResult only handles replies that carry it.
     */
    private static final int sIntHistory = 4882;
    @ViewBinding(id = R.id.add_reg_tv_time)
    protected TextView dateView;
    @ViewBinding(id = R.id.add_reg_tv_address_hospital)
    protected TextView addressHospitalView;
    @ViewBinding(id = R.id.add_reg_tv_address_building)
    protected TextView addressBuildingView;
    @ViewBinding(id = R.id.add_reg_tv_address_room)
    protected TextView addressRoomView;
    /**
     * Apply id, inserted into the accept URL path.
     */
    @IntentArgs(key = "d2")
    protected String addRegId;

    @IntentArgs(key = "key_time")
    protected String mTime;
    @IntentArgs(key = "key_time_type")
    protected String mTimeType;
    @IntentArgs(key = "key_add_reg_avalible_time")
    protected String mTimeText;


    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("同意加号处理");
        dateView.setText(mTimeText);
        Calendar calendar = Calendar.getInstance();
        // mTime is read as year-month-day; on a ParseException the trace is printed and the
        // calendar keeps the current date and time.
        SimpleDateFormat mDateSdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            calendar.setTime(mDateSdf.parse(mTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The slot letter sets the hour: a gives 12, p gives 17, n gives 18. Any other value keeps
        // the parsed hour, which is 0 after a successful date parse.
        if ("a".equals(mTimeType))
            calendar.set(Calendar.HOUR_OF_DAY, 12);
        else if ("p".equals(mTimeType))
            calendar.set(Calendar.HOUR_OF_DAY, 17);
        else if ("n".equals(mTimeType))
            calendar.set(Calendar.HOUR_OF_DAY, 18);
        // The tag carries the Calendar to onSubmitClicked, which refuses to submit if it is null.
        dateView.setTag(calendar);
    }

    @ClickResponder(id = R.id.add_reg_tv_time)
    protected void onTimeClicked(View view) {
        AddRegSetTimeDialog dialog = new AddRegSetTimeDialog(this,
                new DateChosenListener(this));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @ClickResponder(id = R.id.add_reg_view_select_address)
    protected void onSelectAddressClicked(View view) {
        NV.or(this, sIntHistory, AddRegHistoryActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and cancelled results, are ignored apart from the call to super.
        if (resultCode == Activity.RESULT_OK && requestCode == sIntHistory) {
            // The history screen returns the address under c0 in hospital,building,room form.
            String address = data.getExtras().getString("c0");
            if (!TextUtils.isEmpty(address)) {
                String[] strings = address.split(ADDRESS_DELIMITER);
                // Only exactly three parts fill the views; for example A,B or A,B,C,D leaves all
                // three unchanged.
                if (strings.length == 3) {
                    addressHospitalView.setText(strings[0]);
                    addressBuildingView.setText(strings[1]);
                    addressRoomView.setText(strings[2]);
                }
            }
        }
    }

    @ClickResponder(idStr = "add_reg_btn_submit")
    protected void onSubmitClicked(View view) {


        Calendar calendar = (Calendar) dateView.getTag();
        if (calendar == null
                || TextUtils.isEmpty(dateView.getText().toString().trim())) {
            showToast("请选择时间");
            return;
        }

        Calendar now = Calendar.getInstance();

        // Packs a date as year*1000 + day of year, so a later date always compares greater; for
        // example, day 45 of a year gives year*1000+45.
        int day = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int chosenDay = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
        int chosenHour = calendar.get(Calendar.HOUR_OF_DAY);
        // This rejects a slot on an earlier date, and on today's date: there the 12 o'clock slot is always
        // rejected, 17 is rejected from 10:00 on, and 18 from 16:00 on. For example, at 11:30 a
        // same-day 17 slot is refused, but a same-day 18 slot is allowed.
        if (chosenDay < day || (chosenDay == day && (chosenHour == 12 || (chosenHour == 17 && hour >= 10) || (chosenHour == 18 && hour >= 16)))) {
            showToast("无法选择当前时间之前的日期");
            return;
        }

        // The address parts are checked in order: hospital, building, room. Each must be non-blank
        // after trimming, and the first blank one stops the submit with its own toast.
        if (TextUtils.isEmpty(addressHospitalView
                .getText().toString().trim())) {
            showToast("请输入医院地址");
            return;
        }
        if (TextUtils.isEmpty(addressBuildingView
                .getText().toString().trim())) {
            showToast("请输入就诊楼");
            return;
        }
        if (TextUtils.isEmpty(addressRoomView.getText()
                .toString().trim())) {
            showToast("请输入诊室");
            return;
        }

        sendAcceptOperation(calendar);

    }

    @SuppressLint("SimpleDateFormat")
    private void sendAcceptOperation(Calendar calendar) {
        String url = String.format(Locale.getDefault(),
                "/api/v5/register_apply/%s/accept", addRegId);
        Class<?> clazz = AddRegDetail.class;
        // Sends the slot as a full timestamp; for example, a date parsed with slot p formats as
        // that date followed by 17:00:00.
        SimpleDateFormat mDateSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String availableTime = mDateSdf.format(calendar.getTime());
        // Rejoins the three trimmed parts with commas, the same form that onActivityResult splits
        // and that the history stores.
        String address = TextUtils.join(ADDRESS_DELIMITER,
                new String[]{addressHospitalView.getText().toString().trim(),
                        addressBuildingView.getText().toString().trim(), addressRoomView.getText()
                        .toString().trim()});
        String[] args = new String[]{"available_time", availableTime,
                "address", address};
        AddRegRequest operation = new AddRegRequest(this, url, clazz, args,
                HttpMethod.POST, new SubmitResultListener(this));
        getScheduler().sendBlockOperation(this, operation, getString(R.string.submitting));

        // Stored as soon as the request is handed to the scheduler, whatever SubmitResultListener
        // later receives.
        recordHistoryPosition(address);
    }

    private void recordHistoryPosition(String address) {
        AddRegHistory history;

        // History is kept as one string under this key; an empty value means nothing is stored
        // yet, so a fresh AddRegHistory is started.
        String text = PreferenceUtils.get(this,
                "addRegHistoryPosition", "");
        if (TextUtils.isEmpty(text))
            history = new AddRegHistory();
        else {
            history = (AddRegHistory) new AddRegHistory().fromJSONString(text);
        }
        history.insertItem(address);
        // The whole history is written back as history.toString(), the string this method and the
        // history screen pass to fromJSONString.
        PreferenceUtils.set(this, "addRegHistoryPosition",
                history.toString());


    }
}

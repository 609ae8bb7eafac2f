/*
 * Screen for accepting one add-registration application: the doctor picks a day and a half-day
 * slot and fills a three-part address, then the form is checked and posted to the accept endpoint.
 * determinedDate is the shared state. onContinueCreate seeds it, the time dialog updates it
 * through TimePickListener, and getDateText and sendAcceptOperation read it. The address can be
 * typed or picked from AddRegHistoryActivity, which returns one comma-joined string. That string
 * is split back into the three fields here. Every submitted address is saved to the same
 * preference history that the picker reads.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.AddReg;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.utils.PrefHelper;

@ContentView(id = R.layout.activity_add_reg_accept)
public class AddRegAcceptActivity extends CYDoctorNetworkActivity {
    public static final String ADDRESS_DELIMITER = ",";
    /**
     * Request code for the address-history screen; onActivityResult only accepts data when the
     * returning code equals this value.
     */
    private static final int sIntHistory = 4882;
    /**
     * Set in onContinueCreate before any click can happen, and read by the dialog's min-date, the
     * label text and the submitted time, so it must be non-null from then on.
     */
    Calendar determinedDate;

    @IntentArgs(key = "id")
    private String addRegId;
    @IntentArgs(key = "time")
    private String userTmpDateStr;

    @ViewBinding(id = R.id.add_reg_tv_address_hospital)
    private TextView addressHospitalView;

    @ViewBinding(id = R.id.add_reg_tv_address_building)
    private TextView addressBuildingView;

    @ViewBinding(id = R.id.add_reg_tv_address_room)
    private TextView addressRoomView;

    @ViewBinding(idStr = "add_reg_tv_time")
    TextView dateView;

    @ClickResponder(id = R.id.add_reg_tv_time)
    private void onTimeClicked(View v) {
        AddRegSetTimeDialog dialog;
        dialog = new AddRegSetTimeDialog(this, new TimePickListener(this));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // setMinDate only exists from Honeycomb on, hence the version guard. Older devices
            // rely on the dialog's own check against the current hour.
            dialog.getDatePicker().setMinDate(determinedDate
                    .getTimeInMillis());
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @ClickResponder(idStr = "add_reg_btn_submit")
    private void onSubmitClicked(View view) {
        // Fields are checked in order and only the first empty one raises a toast. The request is
        // sent only when all four are non-empty after trimming.
        String time = dateView.getText().toString().trim();
        String address_hospital = addressHospitalView.getText().toString().trim();
        String address_building = addressBuildingView.getText().toString().trim();
        String address_room = addressRoomView.getText().toString().trim();

        if(TextUtils.isEmpty(time)) {
            showToast("请选择时间");
        }else if(TextUtils.isEmpty(address_hospital)) {
            showToast("请输入医生地址");
        }else if(TextUtils.isEmpty(address_building)) {
            showToast("请输入就诊楼");
        }else if(TextUtils.isEmpty(address_room)) {
            showToast("请输入诊室");
        }else {
            sendAcceptOperation();
        }
    }

    @ClickResponder(idStr = "add_reg_btn_select_address")
    private void onSelectAddressClicked(View view) {

        NV.or(this, sIntHistory, AddRegHistoryActivity.class);
    }


    /**
     * Returns the passed yyyy-MM-dd date only when it is strictly after "tomorrow", where tomorrow
     * is now plus one day, keeping the current time of day. A parsed date sits at midnight, so a
     * string naming tomorrow's own day is earlier than that and gives tomorrow. A string two days
     * ahead is returned as parsed. Text that fails to parse is caught and also falls back to
     * tomorrow.
     */
    private Calendar getMinDate(String dateStr) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        try {
            Calendar tmpDate = Calendar.getInstance();
            SimpleDateFormat dateFormat =
                    new SimpleDateFormat("yyyy-MM-dd");

            tmpDate.setTime(dateFormat.parse(dateStr));
            if (tmpDate.after(tomorrow)) {
                return tmpDate;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tomorrow;
    }

    final String getDateText() {
        // Calendar.MONTH is zero-based, so one is added. For example, an internal value of 2 shows
        // as month 3.
        int month = determinedDate.get(Calendar.MONTH) + 1;
        int date = determinedDate.get(Calendar.DAY_OF_MONTH);
        String result = String.format("%d月%d日", month, date);
        // Hour 12 is the morning slot, matching the hour the dialog and onContinueCreate use for
        // it. Any other hour, such as the afternoon 17, is labelled afternoon.
        if (determinedDate.get(Calendar.HOUR_OF_DAY) == 12) {
            result += " 上午";
        } else {
            result += " 下午";
        }

        return result;
    }

    @Override
    public void retryLoadingList() {
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        getNavigationBar().setTitle("同意加号处理");

        this.determinedDate = getMinDate(this.userTmpDateStr);
        // Forces the initial choice into the morning slot (hour 12) and drops minutes and seconds,
        // so the posted time reads like "… 12:00:00" and getDateText labels it morning.
        determinedDate.set(Calendar.HOUR_OF_DAY, 12);
        determinedDate.clear(Calendar.MINUTE);
        determinedDate.clear(Calendar.SECOND);
        this.dateView.setText(getDateText());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,
                data);
        // Only an OK result from the history screen is read. The returned "c0" string must split
        // into exactly three parts; any other count, for example a part that itself contained a
        // comma, leaves the fields unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == sIntHistory) {
            String address = data.getExtras().getString("c0");
            if (!TextUtils.isEmpty(address)) {
                String[] parts = address.split(ADDRESS_DELIMITER);
                if(parts.length == 3) {
                    addressHospitalView.setText(parts[0]);
                    addressBuildingView.setText(parts[1]);
                    addressRoomView.setText(parts[2]);
                }
            }
        }
    }

    /**
     * Keeps the address history as one JSON string under a preference key. It parses the stored
     * string into HistoryPosition, or starts a new one when nothing is stored, then inserts the
     * new address and writes back toString(). AddRegHistoryActivity reads the same literal key, so
     * both must stay identical.
     */
    private void recordHistoryPosition(String position) {
        final String PREF_HISTORY_POSITION = "addRegHistoryPosition";
        String jsonString = PrefHelper.get(this, PREF_HISTORY_POSITION, "");

        HistoryPosition historyPosition;
        if(TextUtils.isEmpty(jsonString)) {
            historyPosition = new HistoryPosition();
        }else {
            historyPosition = (HistoryPosition) new HistoryPosition().fromJSONString(jsonString);
        }
        historyPosition.insertItem(position);

        PrefHelper.set(this, PREF_HISTORY_POSITION, historyPosition.toString());
    }

    private void sendAcceptOperation() {
        // addRegId comes from the "id" intent argument and fills the %s in the path.
        String urlFmt = "/api/v5/register_apply/%s/accept";
        String url = String.format(Locale.getDefault(), urlFmt, this.addRegId);
        // Serialises the chosen slot as yyyy-MM-dd HH:mm:ss. With the morning slot, this ends in
        // 12:00:00.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = format.format(determinedDate.getTime());
        // Joined with the same delimiter that onActivityResult splits on, so a stored history
        // entry round-trips into the three fields.
        String address = TextUtils.join(ADDRESS_DELIMITER,
                new String[]{addressHospitalView.getText().toString().trim(),
                        addressBuildingView.getText().toString().trim(),
                        addressRoomView.getText().toString().trim()});
        // Parameters are passed as alternating key/value pairs. The response is parsed as
        // RegDetail and handed to AcceptCallback.
        ApiRequest op = new ApiRequest(url, AddRegDetailFragment.RegDetail.class,
                new String[]{"available_time", time, "address", address},
                HttpMethod.POST, new AcceptCallback(this));
        getScheduler().sendBlockOperation(this, op, getString(R.string.submitting));

        // The address goes into history right after the request is handed to the scheduler, not
        // from the callback.
        recordHistoryPosition(address);
    }
}

/*
 * Turns EventBus events from the doctor's service settings screen into POST requests. The activity
 * registers on the default bus in onCreate and unregisters in onDestroy, so its handlers receive
 * events only while registered. A request to open service is first checked against the price,
 * max-count and intro flags. A price event opens a price dialog whose values can reach
 * submitPrice, and a service-type event opens SetMaxServiceDialog, whose listener method is
 * setMaxServiceCount. Every request carries alternating key and value strings and is sent as a
 * blocking operation with the submitting message.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ToggleButton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.services.cycle.CycleDocPriceSetDialog;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.clinic.ActionResult;
import me.garsavio.support.network.request.ObjectRequest;

@ContentView(id = R.layout.activity_service_list)
public class PersonalDocSettingActivity extends CYBaseCompatActivity implements SetMaxServiceDialog.MaxServiceListener {
    private EventBus mEventBus;
    /**
     * Holds the toggle from the latest OpenServiceState, which is switched back off when a setting
     * check fails.
     */
    ToggleButton mToggleButton;

    @ViewBinding(id = R.id.service_list_fragment)
    protected ServiceListFragment mServiceListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.person_doc_setting);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the default bus from holding this destroyed activity and
        // delivering events to it.
        mEventBus.unregister(this);
    }

    public void onEventMainThread(OpenServiceState event) {
        if (event != null) {
            mToggleButton = event.toggleButton;
            // check whether any setting is missing
            if (event.isOpen) {
                // Counts the missing settings so that the case where all of them are missing gets
                // one combined message. For example, if price is set but max count and intro are
                // missing, the count is 2, so the combined branch is skipped, the price check
                // passes and the max-count message is shown.
                int unsetCount = 0;
                if (!event.isPriceSet) {
                    unsetCount++;
                }
                if (!event.isMaxServiceCntSet) {
                    unsetCount++;
                }
                if (!event.isSelfIntroSet) {
                    unsetCount++;
                }
                // Only three flags are counted, so this branch runs only when all three are
                // missing.
                if (unsetCount >= 3) {
                    showToast("请设置周期及价格、个人介绍、服务人数上限");
                    mToggleButton.setChecked(false);
                    return;
                }
                // Otherwise the first missing setting, checked in the order price, max count,
                // intro, is reported. The toggle is reset to off and the method returns without
                // sending a request.
                if (!event.isPriceSet) {
                    showToast("请设置周期及价格");
                    mToggleButton.setChecked(false);
                    return;
                }
                if (!event.isMaxServiceCntSet) {
                    showToast("请设置服务人数上限");
                    mToggleButton.setChecked(false);
                    return;
                }
                if (!event.isSelfIntroSet) {
                    showToast("请设置个人介绍");
                    mToggleButton.setChecked(false);
                    return;
                }
            }

            // Closing skips the checks above and always sends the offline request.
            String urlType = event.isOpen ?
                    "/personal_doctor/primary_doctor/doctor/set_online/" :
                    "/personal_doctor/primary_doctor/doctor/set_offline/";
            ObjectRequest request = new ObjectRequest(
                    urlType,
                    ActionResult.class,
                    getOpenServicePostParams(event), HttpMethod.POST,
                    new DocSettingToggleCallback(this, event));
            getScheduler().sendBlockOperation(this, request, R.string.submitting);
        }
    }

    private String[] getOpenServicePostParams(OpenServiceState state) {
        String[] params = {
                "is_open", state.isOpen ? "true" : "false",
                "vertical_type", state.verticalType
        };
        return params;
    }

    /**
     * The four flags and verticalType are static, so every instance reads and writes the same
     * values. Only toggleButton belongs to each instance.
     */
    public static class OpenServiceState {
        public static boolean isPriceSet;
        public static boolean isMaxServiceCntSet;
        public static boolean isSelfIntroSet;
        public static boolean isOpen;
        public static String verticalType;

        public ToggleButton toggleButton;
    }

    public static class CyclePriceEvent {
    }

    public void onEventMainThread(CyclePriceEvent event) {
        CycleDocPriceSetDialog dialog = new CycleDocPriceSetDialog();
        dialog.isFromZiXunTaoCan = false;
        dialog.setOnCyclePriceSetListener(new DocPriceSetCallback(this));
        showDialog(dialog, "");
    }

    final void submitPrice(String weekPrice, String monthPrice, String quarterPrice, String halfYearPrice, String yearPrice) {
        ObjectRequest request = new ObjectRequest(
                "/personal_doctor/primary_doctor/doctor/set_price_info/",
                ActionResult.class,
                getSetPricePostParams(weekPrice, monthPrice, quarterPrice, halfYearPrice, yearPrice), HttpMethod.POST,
                new DocSettingSubmitCallback(this));
        getScheduler().sendBlockOperation(this, request, R.string.submitting);
    }

    /**
     * Adds a key and value pair only for each non-empty price, so null and empty strings are left
     * out. For example, week "30" and year "300" with the others empty gives {week_price, 30,
     * year_price, 300}. Quarter and half year map to month3_price and month6_price.
     */
    private String[] getSetPricePostParams(String weekPrice, String monthPrice, String quarterPrice, String halfYearPrice, String yearPrice) {
        List<String> lst = new ArrayList();

        if (!TextUtils.isEmpty(weekPrice)) {
            lst.add("week_price");
            lst.add(weekPrice);
        }

        if (!TextUtils.isEmpty(monthPrice)) {
            lst.add("month_price");
            lst.add(monthPrice);
        }

        if (!TextUtils.isEmpty(quarterPrice)) {
            lst.add("month3_price");
            lst.add(quarterPrice);
        }

        if (!TextUtils.isEmpty(halfYearPrice)) {
            lst.add("month6_price");
            lst.add(halfYearPrice);
        }

        if (!TextUtils.isEmpty(yearPrice)) {
            lst.add("year_price");
            lst.add(yearPrice);
        }

        // When every price is empty the array is empty and no price key is sent.
        return lst.toArray(new String[0]);
    }

    public static class ServiceTypeEvent {
        /**
         * Static, so the handler reads whatever value was last assigned through any
         * ServiceTypeEvent.
         */
        public static String serviceType;
    }

    public void onEventMainThread(ServiceTypeEvent event) {
        if (event != null) {
            SetMaxServiceDialog dialog = new SetMaxServiceDialog();
            dialog.setServiceType(event.serviceType);
            dialog.show(getSupportFragmentManager(), "SetMaxServiceDialog");
        }
    }

    /**
     * Implements SetMaxServiceDialog.MaxServiceListener and posts the count as a string together
     * with the service type.
     */
    @Override
    public void setMaxServiceCount(String verticalType, int count) {
        ObjectRequest request = new ObjectRequest(
                "/personal_doctor/primary_doctor/set_upper_service_num/",
                MaxServiceCountResponse.class,
                getMaxServiceSendData(verticalType, count), HttpMethod.POST,
                new DocSettingUpdateCallback(this));
        getScheduler().sendBlockOperation(this, request, R.string.submitting);
    }

    /**
     * For example, type T and count 20 give {upper_service_num, 20, vertical_type, T}.
     */
    private String[] getMaxServiceSendData(String verticalType, int count) {
        String[] params = {
                "upper_service_num", String.valueOf(count),
                "vertical_type", verticalType
        };
        return params;
    }

    /**
     * Reply model for the max-count request, which reads the server's upper_service_num into a
     * string field.
     */
    public static class MaxServiceCountResponse extends JsonModel {
        @JsonField(key = "upper_service_num")
        private String upper_service_num;
    }
}

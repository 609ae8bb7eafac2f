/*
 * Shows a bottom dialog with two linked pickers for a province and a city. The caller hands it a
 * map, such as the one LocationParser builds, where the key "provinces" lists the province names
 * and each province name maps to its cities. Province scrolls reload the city picker from that
 * map, and OK reports the chosen pair to the Listener.
 */
package me.garsavio.GarsavioDoctorClient.common.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseDialogFragment;
import me.garsavio.support.widget.ObjectPicker;

import org.json.JSONArray;
import org.json.JSONException;

@ContentView(id = R.layout.dialog_select_location)
public class SelectLocationDialog extends CYBaseDialogFragment {
    @ViewBinding(id = R.id.select_location_picker_province)
    protected ObjectPicker<String> mProvincePicker;

    @ViewBinding(id = R.id.select_location_picker_city)
    protected ObjectPicker<String> mCityPicker;

    public interface Listener {
        void onOKClicked(String province, String city);
        void onViewCreated(ObjectPicker<String> provincePicker, ObjectPicker<String> cityPicker);
    }

    private Listener mListener;

    /**
     * Must be set through setLocationData before the view is created, because onCreateView reads
     * it at once.
     */
    Map<String, List<String>> mLocationData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.cyDialogTheme_Fix);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog spans the screen width at the bottom.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = super.onCreateView(inflater, container, savedInstanceState);

        mProvincePicker.setData(mLocationData.get("provinces"));
        // The city picker starts on the cities of whatever province the province picker shows
        // first.
        List<String> cities = mLocationData.get(getProvince());
        mCityPicker.setData(cities);

        mProvincePicker.setScrollListener(new ProvinceScrollListener(this));
        return view;
    }
    
    /**
     * Call only after the view exists. The province is read back from the picker rather than taken
     * from provinceName, so the city list follows what the picker actually holds.
     */
    public void setLocation(String provinceName, String cityName) {

        mProvincePicker.setCurValue(provinceName);
        String province = mProvincePicker.getCurValue();
        List<String> cities = mLocationData.get(province);
        mCityPicker.setData(cities);
        
        mCityPicker.setCurValue(cityName);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener gets both pickers once the view is ready, the point from which setLocation
        // can be used.
        if (mListener != null) {
            mListener.onViewCreated(mProvincePicker, mCityPicker);
        }
    }

    @ClickResponder(id = R.id.select_location_tv_ok)
    protected void onOKClick(View v) {
        // Taps during a scroll are dropped, so the reported pair never mixes a settled province
        // with a stale city list.
        if (mProvincePicker.isScrolling() || mCityPicker.isScrolling()) {
            return;
        }
        dismiss();

        if (mListener != null) {
            mListener.onOKClicked(getProvince(), getCity());
        }
    }

    @ClickResponder(id = R.id.select_location_tv_cancel)
    protected void onCancelClick(View v) {
        if (mProvincePicker.isScrolling() || mCityPicker.isScrolling()) {
            return;
        }
        dismiss();
    }

    public String getProvince() {
        return mProvincePicker.getCurValue();
    }

    public String getCity() {
        return mCityPicker.getCurValue();
    }

    // setters
    public void setListener(Listener listener) { this.mListener = listener; }

    public void setLocationData(Map<String, List<String>> mData) {
        this.mLocationData = mData;
    }

    public static class LocationParser {
        private Map<String, List<String>> mData = new HashMap<String, List<String>>();

        public Map<String, List<String>> getData() {
            return mData;
        }

        /**
         * Returns the first stored key that contains strProvince or is contained in it, so
         * "Guangdong" and "Guangdong Province" match. HashMap order is unspecified, so with
         * several matches, the "provinces" key included, the winner is not fixed. Returns "" when
         * nothing matches.
         */
        public String getMatchedProvince(String strProvince) {
            Set<String> keys = mData.keySet();

            keys = mData.keySet();
            Iterator<String> iter = keys.iterator();
            while (iter.hasNext()) {
                String e = iter.next();
                if (e.contains(strProvince) || strProvince.contains(e)) {
                    return e;
                }
            }  
    
            return "";
        }

        /**
         * Resolves the province first, then applies the same two-way substring test to its cities;
         * returns "" when that province has no city list or no city matches.
         */
        public String getMatchedCity(String strProvince, String strCity) {
            String p = this.getMatchedProvince(strProvince);
            List<String> cities = this.mData.get(p);
            if (cities != null) {
                for(String e : cities) {
                    if (e.contains(strCity) || strCity.contains(e)) {
                        return e;
                    }
                }
            }

            return "";
        }

        /**
         * A JSON error is printed and leaves the map as it was. A second parse adds to the same
         * map and replaces the "provinces" list.
         */
        public void parse(String jsonString) {
            try {
                JSONArray data = NBSJSONArrayInstrumentation.init(jsonString);
                this._parseJson(data);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 数据格式: [省, [城市...], 省, [城市...], ...]
        private void _parseJson(JSONArray data) {
            List<String> provinces = new ArrayList<String>();

            int total = data.length();
            // Items are read in pairs, name then city array: ["A", ["a1", "a2"], "B", ["b1"]]
            // gives A → [a1, a2], B → [b1] and provinces → [A, B].
            for (int i = 0; i < total; i += 2) {
                String province = data.optString(i);
                JSONArray cities = data.optJSONArray(i + 1);
                // A name not followed by an array, a trailing unpaired name included, is skipped
                // and left off the province list. A repeated name replaces its cities but is
                // listed twice.
                if (cities != null) {
                    List<String> dataCities = new ArrayList<String>(cities.length());
                    for (int k = 0 ; k < cities.length(); ++k) {
                        dataCities.add(cities.optString(k));
                    }
                    mData.put(province, dataCities);
                    provinces.add(province);

                }
            }

            // A province literally named "provinces" would be overwritten by this list.
            mData.put("provinces", provinces);
        }
    }
}

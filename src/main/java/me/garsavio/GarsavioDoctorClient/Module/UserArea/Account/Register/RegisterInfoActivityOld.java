/*
 * Collects a doctor's registration details (city, hospital, department, title and email) through a
 * bottom picker panel and a free-text input panel, then submits them. Picker lists come from the
 * ClinicDataManager cache or from a list request. Confirming a pick copies the chosen label into
 * its field and, for city and hospital, the matching id from mIdList. mCurrentEditType is set by
 * the field click handlers and decides which list loads and where a confirmed or typed value goes,
 * so a field click has to come before confirm. getParameters validates the fields in a fixed
 * order, and save posts the result.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import me.garsavio.support.template.ClinicDataManager;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.support.utils.InputValidator;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;

import org.json.JSONArray;
import org.json.JSONException;

@ContentView(id = R.layout.activity_register_info_old)
public class RegisterInfoActivityOld extends CYDoctorNetworkActivity {

    @ViewBinding(idStr = "bottom_input_field")
    LinearLayout mBottomInputLayout;

    @ViewBinding(idStr = "bottom_field")
    LinearLayout mBottomLayout;

    @ViewBinding(idStr = "bottom_input")
    EditText mBottomText;

    @ViewBinding(idStr = "city")
    TextView mCityText;
    /**
     * View id of the field being edited, always one of the *_field ids; set by fieldClicked and
     * inputFieldClicked and read by loadWheelViewData, saveWheelViewData and resetBottomText.
     */
    int mCurrentEditType;

    @ViewBinding(idStr = "department")
    TextView mDepartmentText;

    @ViewBinding(idStr = "email")
    EditText mEmailText;

    @ViewBinding(idStr = "hospital")
    TextView mHospitalText;

    @ViewBinding(idStr = "personal_title")
    TextView mTitleText;
    /**
     * Parsed list for the picker that is open, with a shape that depends on the field: for cities
     * each entry holds the province name at index 1 and [id, name] city arrays at index 2; for
     * departments the group name is at index 0 with optional sub-names at index 1; for hospitals
     * it is [grade, [[name, id], ...]].
     */
    JSONArray mWheelData;

    @ViewBinding(idStr = "city_wheel")
    private WheelView mCityWheel = null;

    @ViewBinding(idStr = "province_wheel")
    private WheelView mProvinceWheel = null;

    @ViewBinding(idStr = "wheel_view")
    private WheelView mWheelView = null;

    @ViewBinding(idStr = "city_wheel_view")
    private LinearLayout mCityWheelLayout = null;

    /**
     * Ids parallel to the labels of the city or hospital wheel loaded last, so wheel position i
     * maps to mIdList.get(i); each reload clears it, so it only matches the most recently built
     * list.
     */
    ArrayList<Integer> mIdList = null;
    /**
     * -1 means no city picked yet; getParameters and the hospital picker both refuse to go on
     * while it is -1.
     */
    int mCityId;
    /**
     * -1 means the hospital was typed (or not chosen yet), in which case getParameters sends city
     * plus hospital_other instead of a hospital id.
     */
    int mHospitalId = -1;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // Created before any listener or load can touch it, since the loaders call clear() and
        // add() on it.
        this.mIdList = new ArrayList<>();
        this.mCityId = -1;
        getNavigationBar().setTitle(getString(R.string.my_clinic_complete_info));
        getNavigationBar().setRightButtonVisibility(View.VISIBLE);
        getNavigationBar().setRightButton("下一步", new NextClickListener(this));
        this.mBottomText.setOnKeyListener(this.keyListener);
        this.mEmailText.setOnFocusChangeListener(this.focusListener);
        // The listener attached here is the only change listener set in this class, and it is set
        // on the first wheel only.
        this.mProvinceWheel.a(this.wheelChangedListener);
        this.mWheelView.a();
        this.mCityWheel.a();
        this.mProvinceWheel.a();
        // Fetches /doctormgr/regInfo/ as a blocking operation with the loading hint;
        // RegInfoResponseListener handles the reply.
        loadData();
    }

    /**
     * Builds a flat key/value array (key at even positions, value after it) and stops at the first
     * missing or invalid item, returning null and showing a toast only when showToastOnError is
     * true. A picked hospital sends only its id; a typed one needs a city id and sends city plus
     * hospital_other. Example: hospital id 12 gives
     * {"hospital","12","dept",d,"title",t,"email",e}, which is 8 entries.
     */
    private String[] getParameters(boolean showToastOnError) {
        ArrayList params = new ArrayList();
        if (this.mHospitalId == -1) {
            if (this.mCityId == -1) {
                if (showToastOnError) {
                    showToast("请选择您所在的城市");
                }
                return null;
            }
            params.add("city");
            params.add(String.valueOf(this.mCityId));
            String hospitalValue = getTextViewValue(this.mHospitalText);
            if (TextUtils.isEmpty(hospitalValue)) {
                if (showToastOnError) {
                    showToast("请选择您所在的医院");
                }
                return null;
            }
            params.add("hospital_other");
            params.add(String.valueOf(hospitalValue));
        } else {
            params.add("hospital");
            params.add(String.valueOf(this.mHospitalId));
        }
        String departmentValue = getTextViewValue(this.mDepartmentText);
        if (departmentValue.length() == 0) {
            if (showToastOnError) {
                showToast("请选择您所在的科室");
            }
            return null;
        }
        params.add("dept");
        params.add(departmentValue);
        String titleValue = getTextViewValue(this.mTitleText);
        if (titleValue.length() == 0) {
            if (showToastOnError) {
                showToast("请选择您的职称");
            }
            return null;
        }
        params.add("title");
        params.add(titleValue);
        // Email goes last, so its checks run only after every earlier field has passed; an empty
        // value and a malformed value get separate toasts.
        String emailValue = getTextViewValue(this.mEmailText);
        if (emailValue.length() == 0) {
            if (showToastOnError) {
                showToast("请输入您的邮箱");
            }
            return null;
        } else if (!InputValidator.isEmail(emailValue)) {
            if (showToastOnError) {
                showToast("请输入有效的邮箱");
            }
            return null;
        } else {
            params.add("email");
            params.add(emailValue);
            return (String[]) params.toArray(new String[0]);
        }
    }

    /**
     * Shortcut that always shows toasts, as used by save.
     */
    private String[] getParameters() {
        return getParameters(true);
    }

    protected void loadData() {
        ApiRequest apiRequest = new ApiRequest("/doctormgr/regInfo/", RegInfoResult.class, null, HttpMethod.GET, new RegInfoResponseListener(this));
        getScheduler().sendBlockOperation(this, apiRequest, getString(R.string.loading_hint));
    }

    /**
     * Shows the empty view with the load-failed tip. Tapping it is handled by
     * EmptyViewClickListener, which receives editType.
     */
    final void showError(int editType) {
        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        // Hides the spinner so only the failure tip remains in the empty view.
        findViewById(R.id.loading_progress).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.loading_tip)).setText(getString(R.string.general_load_list_failed));
        findViewById(R.id.empty_view).setOnClickListener(new EmptyViewClickListener(this, editType));
    }

    @Override
    public void retryLoadingList() {
    }

    /**
     * Closes both bottom panels, clears focus and hides the keyboard before opening a picker.
     * Hospital, department and title switch to the single wheel and then fall through to load;
     * city goes straight to loading because loadCityListWheel shows the two-wheel layout itself.
     * Department ends up in the two-wheel layout anyway once loadSecDeptWheel runs.
     */
    @ClickResponder(idStr = {"city_field", "hospital_field", "department_field", "personal_title_field"})
    public void fieldClicked(View view) {
        this.mBottomLayout.setVisibility(View.GONE);
        this.mBottomInputLayout.setVisibility(View.GONE);
        this.mBottomText.clearFocus();
        this.mEmailText.clearFocus();
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(this.mEmailText.getWindowToken(), 0);
        this.mCurrentEditType = view.getId();
        switch (this.mCurrentEditType) {
            case R.id.hospital_field:
            case R.id.department_field:
            case R.id.personal_title_field:
                this.mCityWheelLayout.setVisibility(View.GONE);
                this.mWheelView.setVisibility(View.VISIBLE);
                this.mWheelView.requestFocus();
                // fall through
            case R.id.city_field:
                loadWheelViewData();
                return;
            default:
                return;
        }
    }

    @ClickResponder(idStr = {"cancel"})
    public void discardWheelViewChange(View view) {
        this.mBottomLayout.setVisibility(View.GONE);
    }

    /**
     * The first switch resolves the label and index for the current field. Hospital and title are
     * written there directly, while city and department are written by the second switch. For city
     * and department the second index is forced into the range 0 to adapter.a() - 1: with a() of
     * 3, an index of 5 becomes 2 and -1 becomes 0.
     */
    @ClickResponder(idStr = {"confirm"})
    public void saveWheelViewData(View view) {
        int selectedIndex;
        int secondIndex;
        this.mBottomLayout.setVisibility(View.GONE);
        ArrayWheelAdapter adapter = null;
        String text = null;
        switch (this.mCurrentEditType) {
            case R.id.city_field:
                int provinceIndex = this.mProvinceWheel.e();
                secondIndex = this.mCityWheel.e();
                final String provinceName = "" + ((ArrayWheelAdapter) this.mProvinceWheel.b()).a(provinceIndex);
                ArrayWheelAdapter cityAdapter = (ArrayWheelAdapter) this.mCityWheel.b();
                if (secondIndex >= 0) {
                    if (secondIndex >= cityAdapter.a()) {
                        secondIndex = cityAdapter.a() - 1;
                    }
                } else {
                    secondIndex = 0;
                }
                // City text is "province:city"; department text, below, joins its two parts with
                // "-".
                text = provinceName + ":" + cityAdapter.a(secondIndex);
                int cityIndex = secondIndex;
                adapter = cityAdapter;
                selectedIndex = cityIndex;
                break;
            case R.id.hospital_field:
                selectedIndex = this.mWheelView.e();
                adapter = (ArrayWheelAdapter) this.mWheelView.b();
                this.mHospitalText.setText(adapter.a(selectedIndex));
                // Correct only because loadHospitalWheel filled mIdList in the same order as the
                // hospital names on this wheel.
                this.mHospitalId = this.mIdList.get(selectedIndex).intValue();
                break;
            case R.id.department_field:
                int deptGroupIndex = this.mProvinceWheel.e();
                secondIndex = this.mCityWheel.e();
                String deptGroupName = "" + ((ArrayWheelAdapter) this.mProvinceWheel.b()).a(deptGroupIndex);
                ArrayWheelAdapter subDeptAdapter = (ArrayWheelAdapter) this.mCityWheel.b();
                if (secondIndex >= 0) {
                    if (secondIndex >= subDeptAdapter.a()) {
                        secondIndex = subDeptAdapter.a() - 1;
                    }
                } else {
                    secondIndex = 0;
                }
                text = deptGroupName + "-" + subDeptAdapter.a(secondIndex);
                int subDeptIndex = secondIndex;
                adapter = subDeptAdapter;
                selectedIndex = subDeptIndex;
                break;
            case R.id.personal_title_field:
                selectedIndex = this.mWheelView.e();
                adapter = (ArrayWheelAdapter) this.mWheelView.b();
                this.mTitleText.setText(adapter.a(selectedIndex));
                break;
            default:
                selectedIndex = -1;
                break;
        }
        switch (this.mCurrentEditType) {
            case R.id.city_field:
                this.mCityText.setText(text);
                // Uses the clamped city index against mIdList, which loadCityListWheel refilled
                // for the province that was showing.
                this.mCityId = this.mIdList.get(selectedIndex).intValue();
                return;
            case R.id.hospital_field:
            case R.id.personal_title_field:
            default:
                return;
            case R.id.department_field:
                this.mDepartmentText.setText(text);
                return;
        }
    }

    /**
     * Opens the free-text panel prefilled with the field's current text. mCurrentEditType is set
     * to the matching *_field id so that resetBottomText knows which field receives the typed
     * text; unknown ids return before any panel changes.
     */
    @ClickResponder(idStr = {"hospital_input", "department_input"})
    public void inputFieldClicked(View view) {
        this.mEmailText.clearFocus();
        switch (view.getId()) {
            case R.id.hospital_input:
                this.mCurrentEditType = R.id.hospital_field;
                this.mBottomText.setText(getTextViewValue(this.mHospitalText));
                break;
            case R.id.department_input:
                this.mCurrentEditType = R.id.department_field;
                this.mBottomText.setText(getTextViewValue(this.mDepartmentText));
                break;
            default:
                return;
        }
        this.mBottomLayout.setVisibility(View.GONE);
        this.mBottomInputLayout.setVisibility(View.VISIBLE);
        this.mBottomText.requestFocus();
    }

    /**
     * Does nothing beyond the toasts when validation fails; otherwise shows the loading dialog and
     * posts the parameters to /doctormgr/submitInfo/, and SubmitResponseListener handles the
     * reply.
     */
    final void save() {
        String[] parameters = getParameters();
        if (parameters != null) {
            showDialog(R.string.loading_hint, "loading");
            new SubmitInfoRequest("/doctormgr/submitInfo/", parameters, new SubmitResponseListener(this)).sendOperation(getScheduler());
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // Each back press closes one layer: the text input panel first, then the picker panel, and
        // the activity only when neither is open.
        if (this.mBottomInputLayout.getVisibility() == View.VISIBLE) {
            this.mBottomInputLayout.clearFocus();
            this.mBottomInputLayout.setVisibility(View.GONE);
        } else if (this.mBottomLayout.getVisibility() == View.VISIBLE) {
            this.mBottomLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Uses the list cached in ClinicDataManager when present; otherwise it requests it. A cached list that
     * fails to parse shows an error toast and is not requested again.
     */
    final void loadWheelViewData() {
        String url = null;
        ClinicDataManager dataManager = ClinicDataManager.sharedInstance();
        this.mCityWheel.f();
        this.mProvinceWheel.f();
        this.mWheelView.f();
        switch (this.mCurrentEditType) {
            case R.id.city_field:
                if (dataManager.getProvinceCityList() != null) {
                    try {
                        this.mWheelData = new JSONArray(dataManager.getProvinceCityList());
                        loadProvinceListWheel();
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("出错了");
                        return;
                    }
                }
                // No cached city list, so the request below fetches it and ListResponseListener
                // handles the result.
                url = "/doctormgr/listCities/";
                break;
            case R.id.hospital_field:
                // Hospital lists are per city, so a city must be chosen first; for city id 110 the
                // request goes to /doctormgr/listHospitals/110/.
                if (this.mCityId == -1) {
                    showToast("请选择您所在的城市");
                    return;
                } else if (dataManager.getHospitalList(this.mCityId) != null) {
                    try {
                        this.mWheelData = new JSONArray(dataManager.getHospitalList(this.mCityId));
                        loadHospitalWheel();
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("出错了");
                        return;
                    }
                } else {
                    url = "/doctormgr/listHospitals/" + String.valueOf(this.mCityId) + "/";
                    break;
                }
            case R.id.department_field:
                if (dataManager.getDeptList() != null) {
                    try {
                        this.mWheelData = new JSONArray(dataManager.getDeptList());
                        loadFirstDeptWheel();
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("出错了");
                        return;
                    }
                }
                url = "/doctormgr/listDept/";
                break;
            // Titles are a fixed list, so url stays null and no request is sent.
            case R.id.personal_title_field:
                loadTitleWheel();
                break;
        }
        // Reached only when a cached list was missing (or for title, where url is null), so a
        // request is sent only in the missing-cache case.
        if (!TextUtils.isEmpty(url)) {
            ListRequest listRequest = new ListRequest(url, new ListResponseListener(this));
            getScheduler().sendBlockOperation(this, listRequest, getString(R.string.loading_hint));
        }
    }

    /**
     * Fills the first wheel with each entry's index-1 name. An unreadable entry becomes "" so the
     * positions still line up with mWheelData, and then the second wheel is built for whatever
     * index the first wheel reports.
     */
    final void loadProvinceListWheel() {
        String[] provinceNames = new String[this.mWheelData.length()];
        for (int i = 0; i < this.mWheelData.length(); i++) {
            try {
                provinceNames[i] = this.mWheelData.getJSONArray(i).getString(1);
            } catch (JSONException e) {
                e.printStackTrace();
                provinceNames[i] = "";
            }
        }
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(this, provinceNames);
        this.mProvinceWheel.a(adapter);
        loadCityListWheel();
    }

    /**
     * Reads the entry at the first wheel's index, takes its index-2 array of [id, name] cities,
     * and fills the names and mIdList in step. It then shows the two-wheel layout and opens the
     * picker panel.
     */
    final void loadCityListWheel() {
        String[] cityNames;
        this.mIdList.clear();
        try {
            JSONArray cities = this.mWheelData.getJSONArray(this.mProvinceWheel.e()).getJSONArray(2);
            cityNames = new String[cities.length()];
            for (int i = 0; i < cities.length(); i++) {
                JSONArray city = cities.getJSONArray(i);
                cityNames[i] = city.getString(1);
                this.mIdList.add(Integer.valueOf(city.getInt(0)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure leaves the city wheel with no items.
            cityNames = new String[0];
        }
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(this, cityNames);
        this.mCityWheel.a(adapter);
        this.mCityWheelLayout.setVisibility(View.VISIBLE);
        this.mWheelView.setVisibility(View.GONE);
        this.mProvinceWheel.requestFocus();
        this.mBottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the second department wheel from the group at the first wheel's index. A one-element
     * group such as ["A"] gives the single item "A"; a longer one such as ["A", ["A1","A2"]] lists
     * element 1, giving A1 and A2. An empty group leaves the wheels and panels unchanged.
     */
    final void loadSecDeptWheel() {
        JSONArray deptGroup;
        String[] subDeptNames = null;
        try {
            deptGroup = this.mWheelData.getJSONArray(this.mProvinceWheel.e());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (deptGroup.length() > 0) {
            if (deptGroup.length() == 1) {
                subDeptNames = new String[1];
                try {
                    subDeptNames[0] = deptGroup.getString(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONArray subDepts = deptGroup.getJSONArray(1);
                    subDeptNames = new String[subDepts.length()];
                    for (int i = 0; i < subDepts.length(); i++) {
                        subDeptNames[i] = subDepts.getString(i);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            ArrayWheelAdapter adapter = new ArrayWheelAdapter(this, subDeptNames);
            this.mCityWheel.a(adapter);
            this.mCityWheelLayout.setVisibility(View.VISIBLE);
            this.mWheelView.setVisibility(View.GONE);
            this.mProvinceWheel.requestFocus();
            this.mBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Orders hospitals by grade: 3a, then 3b, 3c and 2a, then any other grade in the order it
     * arrived. Each hospital is [name, id]. Example: [["2a",[["H1",5]]],["3a",[["H2",7]]]] gives
     * the names [H2, H1] and mIdList [7, 5].
     */
    final void loadHospitalWheel() {
        ArrayList hospitalNames = new ArrayList();
        this.mIdList.clear();
        ArrayList grade3aNames = new ArrayList();
        ArrayList grade3bNames = new ArrayList();
        ArrayList grade3cNames = new ArrayList();
        ArrayList grade2aNames = new ArrayList();
        ArrayList otherNames = new ArrayList();
        ArrayList grade3aIds = new ArrayList();
        ArrayList grade3bIds = new ArrayList();
        ArrayList grade3cIds = new ArrayList();
        ArrayList grade2aIds = new ArrayList();
        ArrayList otherIds = new ArrayList();
        for (int i = 0; i < this.mWheelData.length(); i++) {
            try {
                JSONArray gradeGroup = this.mWheelData.getJSONArray(i);
                String grade = gradeGroup.getString(0);
                ArrayList groupNames = grade.equals("3a") ? grade3aNames : grade.equals("3b") ? grade3bNames : grade.equals("3c") ? grade3cNames : grade.equals("2a") ? grade2aNames : otherNames;
                // ids are grouped the same way as the names so that indices stay aligned
                ArrayList groupIds = grade.equals("3a") ? grade3aIds : grade.equals("3b") ? grade3bIds : grade.equals("3c") ? grade3cIds : grade.equals("2a") ? grade2aIds : otherIds;
                JSONArray hospitals = gradeGroup.getJSONArray(1);
                for (int j = 0; j < hospitals.length(); j++) {
                    JSONArray hospital = hospitals.getJSONArray(j);
                    groupIds.add(Integer.valueOf(hospital.getInt(1)));
                    groupNames.add(hospital.getString(0));
                }
            } catch (JSONException e) {
                // A malformed group stops only the rest of that group; later groups are still
                // read.
                e.printStackTrace();
            }
        }
        hospitalNames.addAll(grade3aNames);
        hospitalNames.addAll(grade3bNames);
        hospitalNames.addAll(grade3cNames);
        hospitalNames.addAll(grade2aNames);
        hospitalNames.addAll(otherNames);
        this.mIdList.addAll(grade3aIds);
        this.mIdList.addAll(grade3bIds);
        this.mIdList.addAll(grade3cIds);
        this.mIdList.addAll(grade2aIds);
        this.mIdList.addAll(otherIds);
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(this, (String[]) hospitalNames.toArray(new String[hospitalNames.size()]));
        this.mWheelView.a(adapter);
        this.mCityWheelLayout.setVisibility(View.GONE);
        this.mWheelView.setVisibility(View.VISIBLE);
        this.mWheelView.requestFocus();
        this.mBottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The title wheel has no ids and leaves mIdList untouched; saveWheelViewData stores only the
     * label.
     */
    private void loadTitleWheel() {
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(this, new String[]{"住院医师", "主治医师", "副主任医师", "主任医师"});
        this.mWheelView.a(adapter);
        this.mCityWheelLayout.setVisibility(View.GONE);
        this.mWheelView.setVisibility(View.VISIBLE);
        this.mWheelView.requestFocus();
        this.mBottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses the province wheel for department groups (the name at index 0, or "" if unreadable)
     * and then fills the second wheel for the selected group.
     */
    final void loadFirstDeptWheel() {
        String[] deptGroupNames = new String[this.mWheelData.length()];
        for (int i = 0; i < this.mWheelData.length(); i++) {
            try {
                JSONArray deptGroup = this.mWheelData.getJSONArray(i);
                deptGroupNames[i] = deptGroup.getString(0);
            } catch (JSONException e) {
                deptGroupNames[i] = "";
                e.printStackTrace();
            }
        }
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(this, deptGroupNames);
        this.mProvinceWheel.a(adapter);
        loadSecDeptWheel();
    }

    /**
     * Copies the typed text into the field that inputFieldClicked chose and then empties the
     * input; empty input changes nothing. If a hospital name differs from the one shown,
     * mHospitalId is reset to -1 so the name is sent as hospital_other instead of under the old
     * id.
     */
    final void resetBottomText() {
        String textViewValue = getTextViewValue(this.mBottomText);
        if (textViewValue.length() != 0) {
            if (this.mCurrentEditType == R.id.hospital_field) {
                if (!textViewValue.equals(getTextViewValue(this.mHospitalText))) {
                    this.mHospitalId = -1;
                }
                this.mHospitalText.setText(textViewValue);
            } else if (this.mCurrentEditType == R.id.department_field) {
                this.mDepartmentText.setText(textViewValue);
            }
            this.mBottomText.setText("");
        }
    }

    /**
     * Field initializers run during construction, before onContinueCreate, so these are non-null
     * when they are attached there.
     */
    View.OnKeyListener keyListener = new BottomKeyListener(this);
    OnWheelChangedListener wheelChangedListener = new WheelChangeListener(this);
    View.OnFocusChangeListener focusListener = new EmailFocusListener(this);
}

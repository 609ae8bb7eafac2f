/*
 * Collects a doctor's registration details on one screen and sends them to the server. On creation
 * it sets up the navigation bar with a right-hand button and loads registration info from
 * "/doctormgr/regInfo/" as a blocking operation. Hospital and department are chosen in separate
 * activities whose results arrive in onActivityResult, which keeps the hospital id as the hospital
 * view's tag and the city id in a field; the title comes from a dialog. checkParameters validates
 * the fields, showSubmitDialog asks for confirmation, and save posts the key-value pairs built by
 * getParameters to "/doctormgr/submitInfo/".
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Account.Register;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.Module.SelectHospital.DeptListActivity;
import me.garsavio.GarsavioDoctorClient.Module.SelectHospital.ProvinceListActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.G7Annotation.Utils.StringUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.network.HttpMethod;

@ContentView(id = R.layout.activity_register_info)
public class RegisterInfoActivity extends CYDoctorNetworkActivity {
    /**
     * 0xc is 12 and 0xb is 11, the same literal cases onActivityResult switches on, so changing
     * either constant also means changing its case there.
     */
    private static final int REQ_SELECT_DEPT = 0xc;
    private static final int REQ_SELECT_HOSPITAL = 0xb;
    @ViewBinding(id = R.id.register_info_et_area_code)
    private EditText mAreaCodeView;
    /**
     * Stays 0 until a hospital result arrives, and becomes -1 if that result has no city_id extra;
     * getParameters sends it as "city" either way.
     */
    private int mCityId;
    @ViewBinding(id = R.id.register_info_et_dept_tel)
    EditText mDeptTelView; 
    @ViewBinding(id = R.id.register_info_tv_dept)
    TextView mDeptView;
    @ViewBinding(id = R.id.register_info_et_good_at)
    EditText mGoodAtView; 
    @ViewBinding(id = R.id.register_info_tv_hospital)
    TextView mHospitalView;
    @ViewBinding(id = R.id.register_info_et_name)
    EditText mNamvView;
    @ViewBinding(id = R.id.register_info_tv_title)
    TextView mTitleView;

    final boolean checkParameters() {
        // views and labelIds are parallel arrays: labelIds[i] names the field in views[i], so
        // their order must stay aligned. The first empty field in this order stops the check with
        // a toast built from its label.
        TextView[] views = { this.mNamvView, this.mHospitalView, this.mDeptView, this.mTitleView, this.mAreaCodeView, this.mDeptTelView, this.mGoodAtView };
        int[] labelIds = { R.string.register_info_name, R.string.register_info_hospital, R.string.register_info_dept, R.string.register_info_title, R.string.register_info_area_code_hint, R.string.register_info_dept_tel, R.string.register_info_goot_at };
        int index;
        for(index = 0; index < views.length; ++index) {
            if(TextUtils.isEmpty(this.getTextViewValue(views[index]))) {
                this.showToast("\u8bf7\u8f93\u5165" + this.getString(labelIds[index]));
                return false;
            }
        }
        // Both values must parse as an int, so text longer than int range, such as an 11-digit
        // number, fails too; either failure shows the same toast.
        try {
            Integer.parseInt(this.getTextViewValue(this.mAreaCodeView));
            Integer.parseInt(this.getTextViewValue(this.mDeptTelView));
        }
        catch(Exception e) {
            e.printStackTrace();
            this.showToast("\u8bf7\u586b\u5199\u6b63\u786e\u7684\u79d1\u5ba4\u7535\u8bdd");
            return false;
        }

        // Runs only after the empty-field and number checks pass, so those errors are reported
        // before a name error.
        if(!StringUtils.isCNString(this.getTextViewValue(this.mNamvView))) {
            this.showToast("\u8bf7\u586b\u5199\u6b63\u786e\u7684\u59d3\u540d\uff08\u53ea\u542b\u4e2d\u6587\uff09");
            return false;
        }

        return true;
    }

    /**
     * Returns a flat array of alternating keys and values, e.g. {"city", "5", "name", ...}, in the
     * order added here.
     */
    private String[] getParameters() {
        ArrayList<String> list = new ArrayList<String>();
        list.add("city");
        list.add("" + this.mCityId);
        list.add("name");
        list.add(this.getTextViewValue(this.mNamvView));
        // The tag is null if no hospital was ever picked, and -1 if the picker returned no id; in
        // both cases the displayed text is sent as hospital_other instead of an id.
        Integer hospitalId = (Integer)this.mHospitalView.getTag();
        if(hospitalId == null || hospitalId.intValue() == -1) {
            list.add("hospital_other");
            list.add(this.getTextViewValue(this.mHospitalView));
        }
        else {
            list.add("hospital");
            list.add(String.valueOf(hospitalId));
        }

        list.add("dept");
        list.add(this.getTextViewValue(this.mDeptView));
        list.add("title");
        list.add(this.getTextViewValue(this.mTitleView));
        list.add("dept_tel");
        // Uses the raw text, not the parsed ints, so leading zeros survive: "010" and "12345678"
        // give "010-12345678".
        list.add(this.getTextViewValue(this.mAreaCodeView) + "-" + this.getTextViewValue(this.mDeptTelView));
        list.add("good_at");
        list.add(this.getTextViewValue(this.mGoodAtView));
        return list.toArray(new String[0]);
    }

    @ClickResponder(id = R.id.register_info_rl_dept)
    private void onDeptLayoutClick(View view) {
        NV.or(this, REQ_SELECT_DEPT, DeptListActivity.class);
    }

    @ClickResponder(id = R.id.register_info_rl_hospital)
    private void onHospitalLayoutClick(View view) {
        NV.or(this, REQ_SELECT_HOSPITAL, ProvinceListActivity.class);
    }

    @ClickResponder(id = R.id.register_info_rl_title)
    private void onTitleLayoutClick(View view) {
        this.showDialog(new TitleDialogListener(this), SelectDoctorTitleDialog.class.getName());
    }

    final void save() {
        String[] parameters = this.getParameters();
        if(parameters != null) {
            this.getScheduler().sendBlockOperation(this, new SubmitInfoRequest("/doctormgr/submitInfo/", parameters, new SubmitInfoListener(this, this)), this.getString(R.string.submitting));
        }
    }

    final void showSubmitDialog() {
        new AlertDialog.Builder(this).setTitle("\u4fe1\u606f\u63d0\u4ea4\u540e\u5c06\u4e0d\u80fd\u4fee\u6539\uff0c\u662f\u5426\u786e\u8ba4\u63d0\u4ea4\uff1f").setPositiveButton(R.string.ok, new SubmitConfirmListener(this)).setNegativeButton(R.string.cancel, null).create().show();
    }

    protected void loadData() {
        this.getScheduler().sendBlockOperation(this, new ApiRequest("/doctormgr/regInfo/", RegInfoResult.class, null, HttpMethod.GET, new RegInfoLoadListener(this, this)), this.getString(R.string.loading_hint));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case 11: {
                // -1 is Activity.RESULT_OK; a cancelled pick leaves the earlier values untouched.
                if(resultCode == -1) {
                    this.mHospitalView.setText(data.getStringExtra("hospital_name"));
                    // A result without hospital_id stores a -1 tag, which getParameters treats as
                    // a free-text hospital.
                    this.mHospitalView.setTag(Integer.valueOf(data.getIntExtra("hospital_id", -1)));
                    this.mCityId = data.getIntExtra("city_id", -1);
                }

                break;
            }
            case 12: {
                if(resultCode == -1) {
                    this.mDeptView.setText(data.getStringExtra("dept"));
                }

                break;
            }
            default: {
                // Request codes other than 11 and 12 go to the base class unchanged.
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        this.getNavigationBar().setTitle(this.getString(R.string.register_title));
        this.getNavigationBar().setRightButtonVisibility(0);
        this.getNavigationBar().setRightButton("\u5b8c\u6210\u6ce8\u518c", new CompleteClickListener(this));
        // Runs after the navigation bar is set up, each time the activity is created.
        this.loadData();
    }

    @Override
    public void retryLoadingList() {
    }
}

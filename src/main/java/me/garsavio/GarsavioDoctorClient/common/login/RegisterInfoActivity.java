/*
 * Collects a doctor's identity details and submits them for review. onCreate loads existing info
 * from /doctormgr/regInfo/ through a blocking request answered by DoctorInfoCallback. Hospital,
 * department and title are picked in separate chooser activities, and their results land in
 * onActivityResult. The next-step click runs checkParameters and then save, which posts the
 * alternating key/value array from getParameters. A hospital id kept as mHospitalView's tag
 * decides which hospital key is sent, and pressing back logs the user out rather than returning.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.common.login.model.RegistrationInfo;
import me.garsavio.GarsavioDoctorClient.common.login.api.GenericPostRequest;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.G7Annotation.Utils.StringUtils;

/**
 *
 * 认证界面
 */
@ContentView(id = R.layout.activity_register_info)
public class RegisterInfoActivity extends CYBaseCompatActivity {

    /**
     * The three request codes must stay distinct, because onActivityResult tells the chooser
     * results apart only by these values.
     */
    private static final int REQ_SELECT_HOSPITAL = 11;

    private static final int REQ_SELECT_DEPT = 12;

    private static final int REQ_SELECT_Title = 13;

    @ViewBinding(id = R.id.regist_head_basic_info)
    protected TextView mHeadBasicInfo;
    @ViewBinding(id = R.id.register_info_et_name)
    protected EditText mNamvView;
    @ViewBinding(id = R.id.register_info_tv_hospital)
    protected TextView mHospitalView;
    @ViewBinding(id = R.id.register_info_tv_dept)
    protected TextView mDeptView;
    @ViewBinding(id = R.id.register_info_tv_title)
    protected TextView mTitleView;
    @ViewBinding(id = R.id.register_info_et_area_code)
    protected EditText mAreaCodeView;
    @ViewBinding(id = R.id.register_info_et_dept_tel)
    protected EditText mDeptTelView;
    @ViewBinding(id = R.id.register_info_et_good_at)
    protected EditText mGoodAtView;
    @ViewBinding(id = R.id.register_info_et_invite_code)
    protected EditText mInviateCodeView;

    /**
     * Stays null unless the launching intent carries a license_url extra.
     */
    String mLicenseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("身份审核");
        mHeadBasicInfo.setEnabled(false);

        if (getIntent().hasExtra("license_url")) {
            mLicenseUrl = getIntent().getStringExtra("license_url");
        }
        loadData();
    }

    protected void loadData() {
        ObjectRequest request = new ObjectRequest("/doctormgr/regInfo/",
                RegistrationInfo.class, null, HttpMethod.GET,
                new DoctorInfoCallback(this, this));
        // The request blocks the screen and shows the loading hint until DoctorInfoCallback
        // handles the reply.
        getScheduler().sendBlockOperation(this, request,
                getString(R.string.loading_hint));
    }

    /**
     * 检查参数
     */
    private boolean checkParameters() {
        // views and ids are parallel arrays, so views[i] is reported with the label ids[i];
        // reordering one without the other shows the wrong label. The invite code is left out, so
        // it may stay empty.
        TextView[] views = {mNamvView, mHospitalView, mDeptView, mTitleView,
                mAreaCodeView, mDeptTelView, mGoodAtView};
        int[] ids = {R.string.register_info_name,
                R.string.register_info_hospital, R.string.register_info_dept,
                R.string.register_info_title,
                R.string.register_info_area_code_hint,
                R.string.register_info_dept_tel,
                R.string.register_info_goot_at};
        for (int i = 0; i < views.length; i++) {
            // The check stops at the first empty field, in array order. For example, an empty
            // title with every earlier field filled gives "请输入" followed by the title label, and
            // the later fields are not checked.
            if (TextUtils.isEmpty(views[i].getText().toString())) {
                String text = getString(ids[i]);
                showToast("请输入" + text);
                return false;
            }
        }
        // 验证科室电话必须为数字
        try {
            // Both parts must parse as int. Non-digit text fails, and so do numbers above
            // Integer.MAX_VALUE, such as an 11-digit phone number. The original text, not the
            // parsed value, is what gets sent, so leading zeros are kept.
            Integer.parseInt(mAreaCodeView.getText().toString());
            Integer.parseInt(mDeptTelView.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            showToast("请填写正确的科室电话");
            return false;
        }
        // 姓名只能包含中文
        if (!StringUtils.isCNString(mNamvView.getText().toString())) {
            showToast("请填写正确的姓名（只含中文）");
            return false;
        }

        return true;
    }

    /**
     * 获取参数
     */
    private String[] getParameters() {
        // The result alternates key and value in this order: name, hospital or hospital_other,
        // dept, title, dept_tel, good_at, invite_code. That is 14 strings in total.
        List<String> params = new ArrayList<String>();
        params.add("name");
        params.add(StringUtils.getEditTextValue(mNamvView));

        // The tag is set only by a RESULT_OK hospital pick in onActivityResult. Without one it is
        // null, and the displayed text is sent as hospital_other instead of an id.
        String hostipalId = (String) mHospitalView.getTag();
        if (!TextUtils.isEmpty(hostipalId)) {
            // 勾画了医院名录
            params.add("hospital");
            params.add(hostipalId);
        } else {
            // 没有勾画医院名录
            params.add("hospital_other");
            params.add(StringUtils.getTextViewValue(mHospitalView));
        }

        params.add("dept");
        params.add(StringUtils.getTextViewValue(mDeptView));

        params.add("title");
        params.add(StringUtils.getTextViewValue(mTitleView));

        params.add("dept_tel");
        // For example, area code "010" and phone "12345678" are sent as dept_tel "010-12345678".
        params.add(StringUtils.getEditTextValue(mAreaCodeView) + "-"
                + StringUtils.getEditTextValue(mDeptTelView));

        params.add("good_at");
        params.add(StringUtils.getEditTextValue(mGoodAtView));

        params.add("invite_code");
        // The invite code is sent even when empty, because checkParameters does not require it.
        params.add(StringUtils.getEditTextValue(mInviateCodeView));
        return params.toArray(new String[0]);
    }

    /**
     * 保存数据
     */
    private void save() {
        String[] parameters = getParameters();
        if (parameters != null) {
            GenericPostRequest request = new GenericPostRequest(
                    "/doctormgr/submitInfo/", parameters,
                    new RegisterInfoSubmitCallback(this, this));
            // The request uses the same /doctormgr/ prefix as loadData, and
            // RegisterInfoSubmitCallback handles the reply.
            getScheduler().sendBlockOperation(this, request,
                    getString(R.string.submitting));
        }
    }


    @ClickResponder(id = R.id.register_info_layout_hospital)
    protected void onHospitalLayoutClick(View view) {
        // Passing REQ_SELECT_HOSPITAL lets the chosen hospital come back through onActivityResult.
        // The dept and title handlers below work the same way with their own codes.
        NV.or(this, REQ_SELECT_HOSPITAL, SearchHospitalActivity.class);
    }

    @ClickResponder(id = R.id.register_info_layout_dept)
    protected void onDeptLayoutClick(View view) {
        NV.or(this, REQ_SELECT_DEPT, DeptChooseActivity.class);
    }

    @ClickResponder(id = R.id.register_info_layout_title)
    protected void onTitleLayoutClick(View view) {
        NV.or(this, REQ_SELECT_Title, DoctorTitleChooseActivity.class);
    }

    /**
     * 点击[下一步]按钮
     */
    @ClickResponder(id = R.id.regist_info_next_step)
    protected void onNextStepClick(View view) {
        // 下一步按钮的点击事件统计
        EventTracker.getInstance(getBaseContext()).addEvent("注册-基本信息-下一步");
        // The event is logged before validation, so failed attempts are counted too. A failed
        // check only shows a toast and sends nothing.
        if (checkParameters()) {
            save();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Data is read only on RESULT_OK, so cancelling a chooser leaves the field unchanged.
        // Unrecognised codes are passed to the superclass.
        switch (requestCode) {
            case REQ_SELECT_HOSPITAL:
                if (resultCode == RESULT_OK) {
                    mHospitalView.setText(data.getStringExtra("hospital_name"));
                    String id = data.getStringExtra("hospital_id");
                    // This id is what getParameters later sends as the hospital value.
                    mHospitalView.setTag(id);
                }
                break;
            case REQ_SELECT_DEPT:
                if (resultCode == RESULT_OK) {
                    mDeptView.setText(data.getStringExtra("dept"));
                }
                break;
            case REQ_SELECT_Title:
                if (resultCode == RESULT_OK) {
                    mTitleView.setText(data.getStringExtra("doctor_title"));
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen: it ends the session and goes to login.
        loginOut();
    }

    private void loginOut() {
        UserSession us = UserSession.getUser(this);
        us.logout(this);
        NV.o(this, LoginActivity.class);
        // Finishing after opening LoginActivity keeps this screen off the back stack.
        finish();
    }

}

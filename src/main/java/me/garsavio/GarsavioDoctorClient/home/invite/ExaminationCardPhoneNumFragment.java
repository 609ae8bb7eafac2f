/*
 * Collects a phone number and registers it, together with the signed-in doctor's id, through a
 * blocking request to the trial register endpoint. initView underlines the tips link and attaches
 * a text watcher to the input and a touch listener to the root. The hosting screen supplies the
 * tips page URL through setUrl and reports visibility through onPageChange, which moves focus and
 * the soft keyboard.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.graphics.Paint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.json.annotation.JsonField;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYBaseClinicFragment;
import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.utils.InputValidator;
import me.garsavio.support.utils.KeyboardUtils;

@ContentView(id = R.layout.activity_examination_card_phonenum)
public class ExaminationCardPhoneNumFragment extends CYBaseClinicFragment {

    @ViewBinding(id = R.id.phone_number)
    protected EditText mPhoneNumber;

    @ViewBinding(id = R.id.common_tips)
    protected TextView mCommonTips;

    @ViewBinding(id = R.id.ivDeleteText)
    protected ImageView mDelView;

    /**
     * Null until setUrl receives a non-empty value. While it is null, tapping the tips link does
     * nothing.
     */
    private String mTelNumTipUrl = null;

    private TextWatcher textWatcher = new PhoneNumTextWatcher(this);

    @Override
    protected void initView(View root) {
        super.initView(root);

        this.mCommonTips.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.mPhoneNumber.addTextChangedListener(this.textWatcher);

        root.setOnTouchListener(new PhoneNumTouchListener(this));
    }

    public void setUrl(String tel_num_tip_url) {
        // Null or empty input is ignored, so an earlier URL is kept rather than cleared.
        if (!TextUtils.isEmpty(tel_num_tip_url)) {
            this.mTelNumTipUrl = tel_num_tip_url;
        }
    }

    public void onPageChange(boolean onScreen) {
        // Does nothing while the input view is unbound. Otherwise, coming on screen focuses the
        // input and shows the keyboard, and leaving hides the keyboard and then drops focus.
        if (this.mPhoneNumber != null) {
            if (onScreen) {
                this.mPhoneNumber.requestFocus();
                KeyboardUtils.showSoftKeyBoard(this.getContext(), this.mPhoneNumber);
            } else {
                KeyboardUtils.hideSoftInput(this.getActivity());
                this.mPhoneNumber.clearFocus();
            }
        }
    }

    @ClickResponder(id = R.id.common_tips)
    public void gotoCommonTips(View view) {
        if (!TextUtils.isEmpty(this.mTelNumTipUrl)) {
            NV.o(getActivity(), CommonWebViewActivity40.class, "c3", getString(R.string.electric_card_phone_num_tips_title), "url", this.mTelNumTipUrl);
        }
    }

    @ClickResponder(id = R.id.get_electric_card_button)
    public void gotoGetElectricCardButton(View view) {
        String inputText = this.mPhoneNumber.getText().toString();
        // Empty input stops with a toast before validation. A non-empty value that
        // InputValidator.isCellphoneValid rejects stops with the 11-digit message.
        if (TextUtils.isEmpty(inputText)) {
            showToast("手机号不能为空");
            return;
        }

        if (!InputValidator.isCellphoneValid(inputText)) {
            showToast("请输入有效的手机号码（应为11位数字）");
            return;
        }

        // Builds the query by plain concatenation. A valid number n and doctor id d give
        // /api/v7/family_doctor_trial/register/?phone=n&doctor_id=d.
        StringBuilder sb = new StringBuilder();
        sb.append("/api/v7/family_doctor_trial/register/?");
        sb.append("phone=");
        sb.append(inputText);
        sb.append("&doctor_id=");
        sb.append(UserSession.getDocId());
        ObjectRequest getRequest = new ObjectRequest(sb.toString(),
                TrialRegisterResult.class, new PhoneNumSubmitCallback(this));

        // The response is parsed into TrialRegisterResult and handed to PhoneNumSubmitCallback,
        // which is given this fragment.
        getScheduler().sendBlockOperation(getActivity(), getRequest, getString(R.string.loading_hint));
    }

    @ClickResponder(id = R.id.ivDeleteText)
    public void deletePhoneNum(View view) {
        if (this.mPhoneNumber != null) {
            // Setting empty text also fires the attached text watcher.
            this.mPhoneNumber.setText("");
        }
    }

    /**
     * success defaults to false, so a response without that key reads as false.
     */
    public static class TrialRegisterResult {
        @JsonField(key = "error_msg")
        public String errMsg;
        @JsonField(key = "success")
        public boolean success = false;
    }
}

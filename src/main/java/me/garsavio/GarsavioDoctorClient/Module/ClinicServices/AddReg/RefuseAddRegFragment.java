/*
 * Lets the doctor type a reason and reject the registration application whose id arrives as intent
 * argument d2. Each resume sets the title and shows a right-hand submit button. submit() posts the
 * typed text to that application's reject endpoint as a blocking operation.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.AddReg;

import android.view.View;
import android.widget.EditText;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.Base.CYDoctorNetworkFragment;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;

@ContentView(id = R.layout.fragment_add_reg_refuse)
public class RefuseAddRegFragment extends CYDoctorNetworkFragment {

    @ViewBinding(idStr = "refuse_add_reg_edittext_content")
    protected EditText mContentEdit;

    @IntentArgs(key = "d2")
    protected String mId;

    @Override
    public void onResume() {
        super.onResume();
        getNavigationBar().setTitle("拒绝理由");
        getNavigationBar().setRightButton("提交", new RightButtonListener(this));
        getNavigationBar().setRightButtonVisibility(View.VISIBLE);
    }

    @Override
    public void retryLoadingList() {
    }

    protected void submit() {
        String url = String.format(Locale.getDefault(), "/api/v5/register_apply/%s/reject", mId);
        // The third argument is a flat key/value array, so "reason" maps to the edit text's
        // current content.
        ApiRequest request = new ApiRequest(
                url, null, new String[]{"reason", getEditTextValue(mContentEdit)},
                HttpMethod.POST, new SubmitCallback(this));
        // A blocking send, with the submitting string as its message; the response is handled by
        // SubmitCallback.
        getScheduler().sendBlockOperation(getActivity(), request, getString(R.string.submitting));
    }
}

package me.garsavio.GarsavioDoctorClient.Module.UserArea.Profile;

import me.garsavio.support.network.request.FormRequest;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Base.BaseBadgeHost;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.UserManager;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.ActivityMarker;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;

import org.json.JSONException;
import org.json.JSONObject;

@ActivityMarker
@ActivityUrl(url = "garsavio://my.clinic/bank_account/")
@ContentView(id = R.layout.activity_bank_account)
public class BankAccountActivity extends CYDoctorNetworkActivity
        implements BaseBadgeHost.RemoteDataListener {
    private boolean mDataLoaded = false;
    String mErrorMessage = "";

    @Override
    public void onContinueResume() {
        super.onContinueResume();
        if (!mDataLoaded) {
            retryLoadingList();
        } else {
            refreshViews();
        }
    }

    @ViewBinding(idStr = "bankaccount_textview_name")
    private TextView mNameText;
    @ViewBinding(idStr = "bankaccount_textview_bank_name")
    private TextView mBankName;
    @ViewBinding(idStr = "bankaccount_textview_card_num")
    private TextView mBankAccount;
    @ViewBinding(idStr = "bankaccount_textview_id_num")
    private TextView mIdNumText;

    @Override
    public void onGetRemoteDataFinish(int what, Object data, Exception error) {
        mDataLoaded = true;
        switch (what) {
            case 130:
                if (data != null) {
                    JSONObject obj = ((FormRequest.ParsedResult) data).object;
                    try {
                        mErrorMessage = obj.getString("error_msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (error != null) {
                    showError();
                } else {
                    refreshViews();
                }
                dismissDialog("loading");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        getNavigationBar().setTitleVisiblity(View.VISIBLE);
        getNavigationBar().setTitle(getString(R.string.bankaccount_title));
        getNavigationBar().setRightButton("修改", new EditClickListener(this));
        getNavigationBar().setRightButtonVisibility(View.VISIBLE);
        mNameText.setText(UserManager.getUser(this).getDisplayName());
    }

    protected void refreshViews() {
        ProfileManager pm = UserManager.getUser(this).getProfileManager();
        mBankAccount.setText(pm.getBankAccount());
        mBankName.setText(pm.getBankName());
        mIdNumText.setText(pm.getIdNumber());
    }

    @Override
    public void retryLoadingList() {
        showDialog(R.string.loading_hint, "loading");
        AccountRequests.getAccountInfo(this, this);
    }

    protected void showError() {
        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        findViewById(R.id.loading_progress).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.loading_tip)).setText(getString(R.string.general_load_list_failed));
        findViewById(R.id.empty_view).setOnClickListener(new RetryClickListener(this));
    }

}

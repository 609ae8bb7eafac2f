/*
 * Shows one quick-call request and lets the doctor accept it. On each resume it either renders a
 * Problem passed as intent argument d1 or, when none was passed, shows a loading panel and fetches
 * the detail for the d2 id through LoadCallback. Rendering fills the description, hint, status
 * button and image thumbnails from mCallDetail. Tapping the button opens a confirmation dialog.
 * acceptCall takes its id from mCallDetail, so it needs mCallDetail to be set.
 */
package me.garsavio.GarsavioDoctorClient.Module.ClinicServices.EmergencyCall;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.Base.CYDoctorNetworkFragment;
import me.garsavio.support.widget.image.WebImageView;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.GarsavioDoctorClient.home.problems.newproblem.Problem;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Widget.LineWrapLayout;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(id = R.layout.fragment_emergency_call_detail)
public class EmergencyCallDetailFragment extends CYDoctorNetworkFragment {
    @IntentArgs(key = "d2")
    protected String mId;

    @IntentArgs(key = "d1")
    protected Problem mCallDetail;

    @ViewBinding(idStr = "emergencycall_textview_desc")
    protected TextView mDescView;

    @ViewBinding(idStr = "emergencycall_textview_hint")
    protected TextView mHintView;

    @ViewBinding(idStr = "emergencycall_textview_button")
    protected TextView mStatusButton;

    @ViewBinding(idStr = "emergencycall_linewraplayout_images")
    protected LineWrapLayout mImageLayout;

    public EmergencyCallDetailFragment() {
        super();
    }

    @Override
    public void onResume() {
        super.onResume();
        getNavigationBar().setTitle("快捷电话");

        // A detail supplied by the caller is shown without a network round trip; otherwise it is
        // fetched by mId. This runs on every resume, so coming back to the screen re-renders or
        // re-fetches.
        if (mCallDetail != null) {
            this.loadViews();
        } else {
            this.loadData();
        }
    }

    /**
     * Reuses the shared empty_view as an error panel: it hides the spinner, shows the load-failed
     * text and makes the whole panel tappable to retry.
     */
    final void showError() {
        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        findViewById(R.id.loading_progress).setVisibility(View.GONE);

        TextView loadTip = (TextView) findViewById(R.id.loading_tip);
        loadTip.setText(getString(R.string.general_load_list_failed));
        findViewById(R.id.empty_view).setOnClickListener(new RetryClickListener(this));
    }

    private void showLoading() {
        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);

        TextView mTvTip = (TextView) findViewById(R.id.loading_tip);
        mTvTip.setText(getString(R.string.loading_hint));
        // Removes the retry listener that showError may have set, so a tap while loading cannot
        // start another request.
        findViewById(R.id.empty_view).setOnClickListener(null);
    }

    protected void acceptCall() {
        String template = "/api/v5/emergency_call/%s/accept";
        // Needs mCallDetail to be non-null; the id comes from the loaded object, not from the d2
        // argument.
        String apiUrl = String.format(Locale.getDefault(), template, mCallDetail.mId);

        ApiRequest apiRequest = new ApiRequest(apiUrl, null, new AcceptCallback(this));
        getScheduler().sendBlockOperation(getActivity(), apiRequest, getString(R.string.submitting));
    }

    @Override
    public void retryLoadingList() {
        // Retrying always reloads over the network, even when the detail was first passed in.
        this.loadData();
    }

    @ClickResponder(idStr = "emergencycall_textview_button")
    protected void buttonClicked(View view) {
        // Acceptance needs confirmation; the negative button has no listener, so it only closes
        // the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("接单确认")
                .setMessage("确定接受用户发起的快捷电话请求？如确定接通，请确保为用户提供有效的建议和健康指导。")
                .setPositiveButton("确认接单", new ConfirmAcceptListener(this))
                .setNegativeButton("放弃", null).create();
        alertDialog.show();
    }

    protected void loadData() {
        showLoading();
        String template = "/api/v5/emergency_call/%s/detail";
        String apiUrl = String.format(Locale.getDefault(), template, mId);
        // Problem.class is the type the response is parsed into. Unlike acceptCall, this send is
        // non-blocking and uses the inline loading panel.
        ApiRequest apiRequest = new ApiRequest(apiUrl, Problem.class, new LoadCallback(this));
        this.getScheduler().sendOperation(apiRequest);
    }

    protected void loadViews() {
        // Hide loading/error view
        findViewById(R.id.empty_view).setVisibility(View.GONE);

        mDescView.setText(mCallDetail.mContent);
        // Empty or null text hides the view so no blank gap remains; the hint follows the same
        // rule.
        mDescView.setVisibility(TextUtils.isEmpty(mCallDetail.mContent) ? View.GONE : View.VISIBLE);

        mHintView.setText(mCallDetail.mHint);
        mHintView.setVisibility(TextUtils.isEmpty(mCallDetail.mHint) ? View.GONE : View.VISIBLE);

        // Display button
        if (mCallDetail.isNew()) {
            // Only a new request can be accepted: green button, white text, enabled. Any other
            // state shows its status text on a white, disabled button.
            this.mStatusButton.setText("我可接听电话");
            this.mStatusButton.setBackgroundResource(R.drawable.button_bkg_green);
            this.mStatusButton.setTextColor(0xffffffff);
            this.mStatusButton.setEnabled(true);
        } else {
            this.mStatusButton.setText(mCallDetail.getStatus());
            this.mStatusButton.setBackgroundResource(R.drawable.button_bkg_white);
            this.mStatusButton.setTextColor(0xff000000);
            this.mStatusButton.setEnabled(false);
        }

        // Show images only when there are any
        mImageLayout.setVisibility(mCallDetail.mImageList.size() > 0 ? View.VISIBLE : View.GONE);

        // Converts 60 dp to pixels for this screen, truncated to int; at density 2.0 that is 120
        // px. Every thumbnail is a square of that size.
        int Size = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                60, this.getResources().getDisplayMetrics());
        ViewGroup.LayoutParams mLLP = new ViewGroup.LayoutParams(Size, Size);

        // Clearing first stops repeated resumes from adding duplicate thumbnails.
        mImageLayout.removeAllViews();
        for (String image: mCallDetail.mImageList) {
            WebImageView view = new WebImageView(this.getActivity());
            mImageLayout.addView(view);
            view.setLayoutParams(mLLP);
            view.setImageURL(image, this.getActivity());
            view.setOnClickListener(new ImageClickListener(this));
        }
    }
}

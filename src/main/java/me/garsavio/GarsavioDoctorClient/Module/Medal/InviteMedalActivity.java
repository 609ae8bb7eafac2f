/*
 * Shows the invite medal screen: the rule texts, the invite totals and a progress bar spanning two
 * reward steps for the current month. On create it hides the content, colours the progress bar and
 * sends a blocking LoadInfoOperation with a MedalInfoListener. renderView fills every view from a
 * MedalInfo and makes the content visible. The invite button opens the share dialog with the
 * cached mInviteMsg, or sends a blocking InviteRequest when no message is cached yet.
 */
package me.garsavio.GarsavioDoctorClient.Module.Medal;

import me.garsavio.GarsavioDoctorClient.home.invite.InviteDoctorDialogFragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Module.Medal.MedalInfo.MedalCompletion;
import me.garsavio.GarsavioDoctorClient.Module.Medal.MedalInfo.MedalRule;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.Invite.InviteRequest;
import me.garsavio.GarsavioDoctorClient.Module.UserArea.Invite.InviteRequest.InviteMessage;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.Common.Widget.RoundProgressBar;
import me.garsavio.support.base.EventTracker;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.NV;

@ContentView(id = R.layout.activity_invite_medal)
public class InviteMedalActivity extends CYDoctorNetworkActivity {

    @ViewBinding(id = R.id.invite_medal_tv_sub_header)
    private TextView mSubheaderView;

    @ViewBinding(id = R.id.invite_medal_layout_rules)
    private TableLayout mRulesLayout;

    @ViewBinding(id = R.id.invite_medal_tv_completion)
    private TextView mCompletionView;

    @ViewBinding(id = R.id.invite_medal_tv_progress_left)
    private TextView mLeftProgressView;

    @ViewBinding(id = R.id.invite_medal_tv_progress_middle)
    private TextView mMiddleProgressView;

    @ViewBinding(id = R.id.invite_medal_tv_progress_right)
    private TextView mRightProgressView;

    @ViewBinding(id = R.id.invite_medal_progress_bar)
    private RoundProgressBar mProgressBar;

    @ViewBinding(id = R.id.content)
    private View mContentView;

    /**
     * While this is null, tapping invite sends an InviteRequest instead of opening the dialog.
     */
    InviteMessage mInviteMsg;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // Kept invisible until renderView has data to show.
        mContentView.setVisibility(View.INVISIBLE);
        getNavigationBar().setTitle(getString(R.string.medal_title));
        mProgressBar.setBgColor(getResources().getColor(R.color.progress_bg_gray));
        mProgressBar.setStartColor(getResources().getColor(R.color.progress_blue));
        mProgressBar.setEndColor(getResources().getColor(R.color.progress_green));

        loadDataAndRenderView();
    }

    @Override
    public void retryLoadingList() {

    }

    private void loadDataAndRenderView() {
        MedalInfoListener listener = new MedalInfoListener(this);
        LoadInfoOperation operation = new LoadInfoOperation(listener);
        // Runs as a blocking operation that shows the submitting text; the listener receives the
        // MedalInfo.
        getScheduler().sendBlockOperation(this, operation, getString(R.string.submitting));
    }

    final void renderView(MedalInfo info) {
        MedalRule rule = info.rule;
        MedalCompletion completion = info.completion;

        mContentView.setVisibility(View.VISIBLE);
        mSubheaderView.setText(info.realName);

        // 1. Render rules
        for (int i = 0; i < mRulesLayout.getChildCount(); i++) {
            // The table must not have more rows than rule.texts has entries; row i's second cell
            // (index 1) gets rule.texts.get(i).
            TableRow row = (TableRow) mRulesLayout.getChildAt(i);
            TextView valueStr = (TextView) row.getChildAt(1);
            valueStr.setText(rule.texts.get(i));
        }

        // 2. Render completion
        mCompletionView.setText("");
        // The monthly reward is shown as base plus extra, for example 20 and 5 give "20+5".
        final String HTML_TEMPLATE = getString(R.string.invite_medal_completion,
                completion.totalInvite, completion.totalReward,
                completion.monthInvite, completion.monthBaseReward + "+" + completion.monthExtraReward);
        mCompletionView.setText(Html.fromHtml(HTML_TEMPLATE));

        // 3. Render progress bar
        int progressLeft;
        // rule.extraStep must be non-zero because it is used as a divisor. Above one step,
        // progressLeft becomes the largest multiple of the step strictly below monthInvite. With
        // step 5: 12 gives 10, exactly 10 gives 5, and 5 or less gives 0.
        if (completion.monthInvite > rule.extraStep) {
            progressLeft = completion.monthInvite / rule.extraStep;
            if (completion.monthInvite % rule.extraStep == 0) {
                progressLeft--;
            }
        } else {
            progressLeft = 0;
        }
        progressLeft *= rule.extraStep;

        // The three labels mark progressLeft, one step above it and two steps above it; with step
        // 5 and 12 invites these are 10, 15 and 20.
        mLeftProgressView.setText(getString(R.string.invite_medal_progress_tag, progressLeft));
        mMiddleProgressView.setText(getString(R.string.invite_medal_progress_tag, progressLeft + rule.extraStep));
        mRightProgressView.setText(getString(R.string.invite_medal_progress_tag, progressLeft + rule.extraStep * 2));

        int progressMax = mProgressBar.getMax();
        int progress = completion.monthInvite - progressLeft;
        // Multiplying before dividing keeps integer division from truncating the fraction to zero.
        // With 12 invites, progressLeft 10, step 5 and max 100: (12 - 10) * 100 / 10 = 20.
        progress *= progressMax;
        progress /= rule.extraStep * 2;
        mProgressBar.setProgress(progress);
    }

    @ClickResponder(id = R.id.invite_medal_btn_complete)
    private void onCompleteClicked(View view) {
        NV.o(this, InviteDetailActivity.class);
    }

    @ClickResponder(id = R.id.invite_medal_btn_invite_now)
    private void onInviteBtnClicked(View v) {
    	// The tracking event is recorded on every tap, whether or not a message is already cached.
    	EventTracker.getInstance(this).addEvent("Doctor_我要邀请");
        if (mInviteMsg != null) {
            showInviteDialog(mInviteMsg);
        } else {
            InviteListener listener = new InviteListener(this);
            // InviteListener handles the reply to this blocking request.
            InviteRequest request = new InviteRequest(0, listener);
            getScheduler().sendBlockOperation(this, request, getString(R.string.submitting));
        }
    }

    final void showInviteDialog(InviteMessage inviteMsg) {
        // Builds the dialog with the no-argument constructor and passes the message through
        // setInviteMsg; the dialog is shown under the tag "invite doctor".
        InviteDoctorDialogFragment fragment = new InviteDoctorDialogFragment();
        fragment.setInviteMsg(inviteMsg);
        showDialog(fragment, "invite doctor");
    }
}

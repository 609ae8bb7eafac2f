/*
 * Draws a five-stage referral progress bar from a single state number. Every stage before state
 * gets a finished icon and a blue line after it, and the stage at state gets the current icon.
 */
package me.garsavio.consultation.referral;

import android.widget.ImageView;

import me.garsavio.consultation.R;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYBaseClinicFragment;

/**
 * @desc: 会诊进度切换
 */
@ContentView(idStr = "referral_progress_fragment")
public class ReferralProgressFragment extends CYBaseClinicFragment {

    @ViewBinding(idStr = "stage_one_icon_iv")
    public ImageView mFirstStageIconIv;
    @ViewBinding(idStr = "stage_one_line_iv")
    public ImageView mFirstStageLineIv;
    @ViewBinding(idStr = "stage_two_icon_iv")
    public ImageView mSecondStageIconIv;
    @ViewBinding(idStr = "stage_two_line_iv")
    public ImageView mSecondStageLineIv;
    @ViewBinding(idStr = "stage_three_icon_iv")
    public ImageView mThirdStageIconIv;
    @ViewBinding(idStr = "stage_three_line_iv")
    public ImageView mThirdStageLineIv;
    @ViewBinding(idStr = "stage_four_icon_iv")
    public ImageView mFourthStageIconIv;
    @ViewBinding(idStr = "stage_four_line_iv")
    public ImageView mFourthStageLineIv;
    @ViewBinding(idStr = "stage_five_icon_iv")
    public ImageView mFifthStageIconIv;

    /**
     * setProgress only ever sets images and never resets one. A lower state after a higher one
     * therefore leaves the later stages' images in place.
     */
    public void setProgress(int state) {
        // Values outside 1 to 5, such as 0 or 6, change nothing. State 1 passes this check but
        // also changes nothing, since every branch below needs state 2 or more.
        if (state < 1 || state > 5) {
            return;
        }
        // For state 3 this block and the state > 2 block mark stages one and two finished with
        // blue lines, and the state == 3 block marks stage three current.
        if (state > 1) {
            mFirstStageIconIv.setImageResource(R.drawable.referral_process_bar_finish_blue);
            mFirstStageLineIv.setImageResource(R.drawable.referral_process_bar_line_blue);
        }
        if (state == 2) {
            mSecondStageIconIv.setImageResource(R.drawable.referral_process_bar_current_left);
        }
        if (state > 2) {
            mSecondStageIconIv.setImageResource(R.drawable.referral_process_bar_finish_blue_both);
            mSecondStageLineIv.setImageResource(R.drawable.referral_process_bar_line_blue);
        }
        if (state == 3) {
            mThirdStageIconIv.setImageResource(R.drawable.referral_process_bar_current_left);
        }
        if (state > 3) {
            mThirdStageIconIv.setImageResource(R.drawable.referral_process_bar_finish_blue_both);
            mThirdStageLineIv.setImageResource(R.drawable.referral_process_bar_line_blue);
        }

        if (state == 4) {
            mFourthStageIconIv.setImageResource(R.drawable.referral_process_bar_current_left);
        }
        // Only state 5 reaches this block: stage five becomes current and stage four finished with
        // its blue line.
        if (state > 4) {
            mFifthStageIconIv.setImageResource(R.drawable.referral_process_bar_current_left);
            mFourthStageIconIv.setImageResource(R.drawable.referral_process_bar_finish_blue_both);
            mFourthStageLineIv.setImageResource(R.drawable.referral_process_bar_line_blue);
        }
    }


}

/*
 * Binds ReferralProgressFragment's layout and its nine progress-bar images by name at run time.
 * There are five stage icons and four connecting lines. Lookups search the fragment's own inflated
 * view rather than the activity window. Each result is cast to ImageView, so a view of another
 * type under one of these names would throw.
 */
package me.garsavio.consultation.referral;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ReferralProgressFragment$$Processor<T extends me.garsavio.consultation.referral.ReferralProgressFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context context) {
        // getIdentifier returns 0 if no layout named "referral_progress_fragment" exists in the
        // package.
        return fragment.getResources().getIdentifier("referral_progress_fragment", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T fragment, View view) {
        // The field's current value is passed as getView's third argument.
        fragment.mFirstStageIconIv = (ImageView) getView(view, "stage_one_icon_iv", fragment.mFirstStageIconIv);
        fragment.mFirstStageLineIv = (ImageView) getView(view, "stage_one_line_iv", fragment.mFirstStageLineIv);
        fragment.mSecondStageIconIv = (ImageView) getView(view, "stage_two_icon_iv", fragment.mSecondStageIconIv);
        fragment.mSecondStageLineIv = (ImageView) getView(view, "stage_two_line_iv", fragment.mSecondStageLineIv);
        fragment.mThirdStageIconIv = (ImageView) getView(view, "stage_three_icon_iv", fragment.mThirdStageIconIv);
        fragment.mThirdStageLineIv = (ImageView) getView(view, "stage_three_line_iv", fragment.mThirdStageLineIv);
        fragment.mFourthStageIconIv = (ImageView) getView(view, "stage_four_icon_iv", fragment.mFourthStageIconIv);
        fragment.mFourthStageLineIv = (ImageView) getView(view, "stage_four_line_iv", fragment.mFourthStageLineIv);
        // The fifth stage has an icon but no line, since it ends the bar.
        fragment.mFifthStageIconIv = (ImageView) getView(view, "stage_five_icon_iv", fragment.mFifthStageIconIv);
    }
}

/*
 * Wires the registration-status screen to a RegisterStatusActivity: layoutResource supplies its
 * layout, and bindViewsInternal attaches the single fill-again click listener and fills the
 * annotated fields. The loading fragment is fetched with getV4Fragment, and every other field is
 * fetched with getView, each passing its current value. The fill-again button id is used twice. It
 * receives the click listener and is also bound to mFillAgainTv, which renderView hides for one
 * status.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.content.Context;
import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.base.GarsavioLoadingFragment;
import me.garsavio.support.widget.image.WebImageView;

public class RegisterStatusActivity$$Processor<T extends RegisterStatusActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        return R.layout.activity_register_status;
    }

    @Override
    protected void bindViewsInternal(T target) {
        View view;

        // A null lookup means no listener is attached, so the button would then do nothing.
        view = getView(target, R.id.register_status_fill_again_button, null);
        if (view != null) {
            view.setOnClickListener(new FillAgainClickListener(this, target));
        }

        target.mStatusLayout = (android.view.ViewGroup) getView(target, R.id.register_status_layout, target.mStatusLayout);
        target.mStatusImageView = (WebImageView) getView(target, R.id.register_status_image, target.mStatusImageView);
        target.mStatusTextView = (android.widget.TextView) getView(target, R.id.register_status_text, target.mStatusTextView);
        target.mStatusIntroductionView = (android.widget.TextView) getView(target, R.id.register_status_introduction, target.mStatusIntroductionView);
        target.mFillAgainLayout = getView(target, R.id.register_status_fill_again, target.mFillAgainLayout);
        target.mTelephoneView = (android.widget.TextView) getView(target, R.id.register_status_telephone, target.mTelephoneView);
        // This is a support fragment rather than a view, so it goes through getV4Fragment.
        target.mGarsavioLoadingFragment = (GarsavioLoadingFragment) getV4Fragment(target, R.id.garsavio_loading_fragment, target.mGarsavioLoadingFragment);
        target.mFillAgainTv = (android.widget.TextView) getView(target, R.id.register_status_fill_again_button, target.mFillAgainTv);
        target.mFillAgainHintTv = (android.widget.TextView) getView(target, R.id.register_status_fill_again_tip, target.mFillAgainHintTv);
    }

}

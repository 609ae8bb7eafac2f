/*
 * Binds the view fields of ScoreIncomeVerifyActivity to their layout ids and reads its launch
 * extras, in line with the @ViewBinding and @IntentArgs annotations on that activity.
 * layoutResource supplies the layout. bindViewsInternal casts each view returned by getView to the
 * type of its field. parseExtrasInternal copies the VerifyStatus stored under "d1". The casts must
 * match the view types in the layout, or binding throws ClassCastException.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.support.widget.image.WebImageView;

public class ScoreIncomeVerifyActivity$$Processor <T extends ScoreIncomeVerifyActivity> extends ActivityProcessor<T> {
	@Override
	protected int layoutResource(T t, Context context) {
		return R.layout.activity_score_income_verify;
	}

	@Override
	protected void bindViewsInternal(T t) {
		// Each getView call gets the host, the id and the field's current value, and its result is
		// cast to the field's declared type.
		t.mJobImageNumView = (TextView)getView(
			t, R.id.score_income_tv_job_image_num,
			t.mJobImageNumView);
		t.mJobImageView = (WebImageView)getView(
			t, R.id.score_income_iv_job_image,
			t.mJobImageView);
		t.mJobImageStatusLayout = (ViewGroup)getView(
			t, R.id.score_income_layout_job_image_status,
			t.mJobImageStatusLayout);
		t.mJobImageStatusView = (TextView)getView(
			t, R.id.score_income_tv_job_image_status,
			t.mJobImageStatusView);
		t.mJobImageMsgView = (TextView)getView(
			t, R.id.score_income_tv_job_image_msg,
			t.mJobImageMsgView);
		t.mJobImageReuploadView = (Button)getView(
			t, R.id.score_income_btn_job_image_reupload,
			t.mJobImageReuploadView);
		t.mAvatarNumView = (TextView)getView(
			t, R.id.score_income_tv_avatar_num,
			t.mAvatarNumView);
		t.mAvatarView = (WebImageView)getView(
			t, R.id.score_income_iv_avatar,
			t.mAvatarView);
		t.mAvatarStatusView = (TextView)getView(
			t, R.id.score_income_tv_avatar_status,
			t.mAvatarStatusView);
		t.mAvatarReuploadView = (Button)getView(
			t, R.id.score_income_btn_avatar_reupload,
			t.mAvatarReuploadView);
		t.mAvatarExampleTagView = (TextView)getView(
			t, R.id.score_income_tv_example_tag,
			t.mAvatarExampleTagView);
		t.mAvatarExampleView = (ImageView)getView(
			t, R.id.score_income_iv_example,
			t.mAvatarExampleView);
		t.mBindBankNumView = (TextView)getView(
			t, R.id.score_income_tv_bind_bank_num,
			t.mBindBankNumView);
		// No cast here, because mBindBankCardLayout is declared as a plain View.
		t.mBindBankCardLayout = getView(
			t, R.id.score_income_layout_bind_bank_card,
			t.mBindBankCardLayout);
		t.mBindBankSetView = (TextView)getView(
			t, R.id.score_income_tv_bind_bank_set,
			t.mBindBankSetView);
	}

	@Override
	protected void parseExtrasInternal(T t, Bundle bundle) {
		// A null bundle or a missing "d1" key leaves mVerifyStatus as it was (null by default).
		// onCreate then fetches the status from the server instead of rendering at once.
		if (bundle != null) {
			if(bundle.containsKey("d1")) {
				// bundle.get returns the stored object as is, so anything other than a
				// VerifyStatus under "d1" fails here with ClassCastException.
				t.mVerifyStatus = (me.garsavio.GarsavioDoctorClient.my.header.VerifyStatus)bundle.get("d1" );
			}
		}
	}
}

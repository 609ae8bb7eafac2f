/*
 * Picasso callback for a video thumbnail load: a successful load shows both image views and gives
 * the second one the video overlay drawable, while a failed load hides both.
 */
package me.garsavio.doctorgroup.academic;

import android.view.View;
import android.widget.ImageView;

import me.garsavio.doctorgroup.R;

class VideoVisibilityListener implements com.squareup.picasso.Callback
{
    VideoVisibilityListener(final AcademicActivityDetail pThis, final ImageView pImageView1, final ImageView pImageView2)
    {
        this.detail = pThis;
        this.firstImageView = pImageView1;
        this.secondImageView = pImageView2;

    }

    @Override
    public void onSuccess()
    {
        firstImageView.setVisibility(View.VISIBLE);
        secondImageView.setVisibility(View.VISIBLE);
        secondImageView.setBackgroundResource(R.drawable.video_study_layor);
    }

    @Override
    public void onError()
    {
        // GONE rather than INVISIBLE, so after a failed load neither view takes layout space.
        firstImageView.setVisibility(View.GONE);
        secondImageView.setVisibility(View.GONE);
    }

    final AcademicActivityDetail detail;
    final ImageView firstImageView;
    final ImageView secondImageView;
}

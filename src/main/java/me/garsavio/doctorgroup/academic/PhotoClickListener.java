/*
 * Click handler for an academic image: after reporting the click to the tracing agent, it passes
 * the detail screen, the photo viewer activity class, the key c2 and the image URL to NV.o.
 */
package me.garsavio.doctorgroup.academic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.utils.imageViewTouch.NewViewPhotoActivity;

class PhotoClickListener implements View.OnClickListener
{
    PhotoClickListener(final AcademicActivityDetail pThis, final String pImageUrl)
    {
        this.detail = pThis;
        this.imageUrl = pImageUrl;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        NV.o(detail, NewViewPhotoActivity.class, "c2", imageUrl);
    }
    final AcademicActivityDetail detail;
    final String imageUrl;
}

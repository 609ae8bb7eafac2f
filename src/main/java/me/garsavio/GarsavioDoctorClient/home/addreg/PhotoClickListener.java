/*
 * Opens NewViewPhotoActivity for a clicked photo, passing the photo's URL under the extra key
 * "c2".
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.support.utils.imageViewTouch.NewViewPhotoActivity;
import me.garsavio.support.widget.image.WebImageView;

class PhotoClickListener implements View.OnClickListener {
    final AddRegDetailActivity activity;

    PhotoClickListener(AddRegDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // This listener must be set only on WebImageView instances; any other view makes this cast
        // throw ClassCastException.
        WebImageView imageView = (WebImageView) view;
        NV.o(this.activity,
                NewViewPhotoActivity.class,
                "c2", imageView.getImageURL());
    }
}

/*
 * Draws one grid cell from an UploadImageInfo. Local items show either a resource image or a
 * decoded local bitmap with an upload progress overlay. Remote items move through states INIT,
 * DOWNLOADING, then OK or ERROR. The download's outcome comes back through ImageLoadCallback,
 * which sets the state on the same info object and calls renderRemoteImage again, so the state
 * lives in the data item and survives a rebind to a different holder.
 */
package me.garsavio.support.utils.imageUpload;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.R;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.support.utils.ImageUtils;
import me.garsavio.support.utils.imageUpload.UploadImageInfo.UploadState;
import me.garsavio.support.widget.image.WebImageView;

public class ImageGridViewHolder extends G7ViewHolder<UploadImageInfo> {

    @ViewBinding(idStr = "upload_image_view")
    protected WebImageView mImageView;

    @ViewBinding(idStr = "upload_image_floating_layer")
    protected UploadImageFloatingLayer mFloatingView;

    @Override
    protected void setData(Context context, UploadImageInfo data) {

        if (data.isLocal) {

            renderLocalImage(context, data);
        } else {

            renderRemoteImage(context, data);
        }
    }

    private void renderLocalImage(Context context, UploadImageInfo data) {

        // An item with no Uri shows nothing: both the image and its overlay are hidden.
        if (data.localUri == null) {

            mImageView.setVisibility(View.GONE);
            mFloatingView.setVisibility(View.GONE);
        } else if ("@drawable".equals(data.localUri.getScheme())) {

            // The add cell's Uri carries a resource id as its path; removing the slashes leaves
            // digits for parseInt.
            mImageView.setImageResource(Integer.parseInt(data.localUri.getPath().replace("/", "")));
            mFloatingView.setVisibility(View.GONE);
        } else {

            // The bitmap is decoded at the view's current size, and the overlay appears only while
            // uploading or after a failed upload.
            mImageView.setImageBitmap(ImageUtils.getLocalImage(context, data.localUri, mImageView.getWidth(), mImageView.getHeight()));
            mFloatingView.setProgress(data.progress);
            mFloatingView.setVisibility((data.state == UploadState.ERROR || data.state == UploadState.UPLOADING) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Package-visible so ImageLoadCallback can call it again after a failure; remote cells never
     * show the upload overlay.
     */
    final void renderRemoteImage(final Context context, UploadImageInfo data) {

        mFloatingView.setVisibility(View.GONE);

        // The state is set to DOWNLOADING before the load starts, so if the same item is bound
        // again while loading, nothing happens instead of a second download starting.
        if (UploadState.INIT.equals(data.state)) {

            data.state = UploadState.DOWNLOADING;
            downloadImage(context, data);
        } else if (UploadState.DOWNLOADING.equals(data.state)) {

            // the download is already running; its callback updates the state
        } else if (UploadState.OK.equals(data.state)) {

            // Once downloaded, the full remoteUrl is loaded, while downloadImage fetched the
            // thumbnail form from ServerConfig.
            mImageView.setImageURL(data.remoteUrl, context);
        } else if (UploadState.ERROR.equals(data.state)) {

            mImageView.setImageResource(R.drawable.icon_failure);
        }
    }

    private void downloadImage(final Context context, final UploadImageInfo data) {

        // Placeholder and error images are set before the load so the cell shows something while
        // it waits or if the load fails.
        mImageView.setDefaultResourceId(R.drawable.chat_image_default);
        mImageView.setErrorResourceId(R.drawable.icon_failure);

        String imageUrl = ServerConfig.getMediaImageThumbUri(data.remoteUrl);
        mImageView.setImageURL(imageUrl, context, new ImageLoadCallback(this, data, context));
    }

    @Override
    public int getViewLayout(UploadImageInfo data) {

        return R.layout.layout_upload_image_item;
    }
}

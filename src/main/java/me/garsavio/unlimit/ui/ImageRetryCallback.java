package me.garsavio.unlimit.ui;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import me.garsavio.support.widget.image.WebImageView;
import me.garsavio.unlimit.R;

class ImageRetryCallback implements Callback {
    final ChatImageLayout layout;
    final String url;
    final WebImageView view;

    ImageRetryCallback(final ChatImageLayout layout, final String url, final WebImageView view) {
        this.layout = layout;
        this.url = url;
        this.view = view;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        // Blocks the calling thread for 2 s, then reloads url with the NO_CACHE flags and the same
        // tag and placeholder. No callback is passed, so this reload is not retried again.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Picasso.with(layout.ctx)
                .load(url)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .tag(ChatImageLayout.TAG_CHAT_IMAGE)
                .placeholder(R.drawable.chat_image_default)
                .fit()
                .centerCrop()
                .into(view);
    }
}

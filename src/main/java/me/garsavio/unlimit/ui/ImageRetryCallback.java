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
        // Reloads url 2 s later, without blocking the calling thread, with the NO_CACHE flags and
        // the same tag and placeholder. No callback is passed, so this reload is not retried again.
        layout.postDelayed(new Runnable() {
            @Override
            public void run() {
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
        }, 2000);
    }
}

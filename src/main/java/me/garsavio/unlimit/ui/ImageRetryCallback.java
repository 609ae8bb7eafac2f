package me.garsavio.unlimit.ui;

import com.squareup.a.aa;
import com.squareup.a.ab;
import com.squareup.a.ae;
import com.squareup.a.l;

import me.garsavio.support.widget.image.WebImageView;
import me.garsavio.unlimit.R;

class ImageRetryCallback implements l {
    final ChatImageLayout layout;
    final String url;
    final WebImageView view;

    ImageRetryCallback(final ChatImageLayout layout, final String url, final WebImageView view) {
        this.layout = layout;
        this.url = url;
        this.view = view;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
        // Blocks the calling thread for 2 s, then reloads url with the NO_CACHE flags and the same
        // tag and placeholder. No callback is passed, so this reload is not retried again.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ae.a(layout.ctx)
                .a(url)
                .a(aa.NO_CACHE, new aa[0])
                .a(ab.NO_CACHE, new ab[0])
                .a((Object) ChatImageLayout.TAG_CHAT_IMAGE)
                .a(R.drawable.chat_image_default)
                .b()
                .d()
                .a(view);
    }
}

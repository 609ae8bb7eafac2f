/*
 * Shows an image chat message as a cropped picture under a side-dependent bubble mask and opens a
 * viewer when tapped. initChatImageView stores the message, bus and full message list, picks the
 * side from whether the message is incoming, and loads the picture, preferring a local file over
 * the URL. Loading goes through Picasso with a shared tag and an ImageRetryCallback; taps go to an
 * ImageClickListener, which calls back into getImageUrls to gather every image URL of the list for
 * its pager.
 */
package me.garsavio.unlimit.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.chat.model2.ChatUtils;
import me.garsavio.support.widget.image.WebImageView;
import me.garsavio.unlimit.R;

public class ChatImageLayout extends RelativeLayout {

    /**
     * Every request from this layout and from ImageRetryCallback carries this tag, so Picasso can
     * pause or cancel them together by tag.
     */
    public final static String TAG_CHAT_IMAGE = "chat_image";

    Context ctx;
    boolean mIsLeftSide;
    LayoutInflater mInflater;

    private WebImageView mContentImageView;
    private ImageView mImageMaskView;

    List<ChatMessage> mUnlimitMsgList;
    ChatMessage mMsg;
    EventBus mEventBus;

    public ChatImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        ctx = context;

        // The attribute only sets the starting side; initChatImageView overwrites it from the
        // message.
        mIsLeftSide = getLeftFromAttrs(context, attrs);
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.chat_image_layout, this, true);
        mContentImageView = (WebImageView) findViewById(R.id.imageView);
        mImageMaskView = (ImageView) findViewById(R.id.problem_item_iv_mask);
    }

    public void initChatImageView(ChatMessage msg, EventBus eventBus, List<ChatMessage> unlimitMsgs) {
        mEventBus = eventBus;
        mMsg = msg;
        mUnlimitMsgList = unlimitMsgs;
        setLeftSide(msg.isComing());
        // The first argument is the local file path built from objectId, the second the message's
        // remote URL; setContent passes both on in that order.
        setContent(ChatUtils.getChatFilePath(msg.objectId), msg.getUrl());
    }

    public void setLeftSide(boolean left) {
        mIsLeftSide = left;

        // Left (incoming) uses the user bubble mask and right uses the doctor mask; only the
        // mask's background changes, not the image.
        mImageMaskView.setBackgroundResource(mIsLeftSide ? R.drawable.user_image_bubble : R.drawable.doctor_image_bubble);
    }

    public void setContent(String url, String imageUri) {
        displayImageByUri(mContentImageView, url, imageUri);
        setImageOnClickListener(url, imageUri, mContentImageView);
    }

    /**
     * Reads the left flag from the PlayBtn styleable, returning true when the attribute is absent.
     */
    public boolean getLeftFromAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.PlayBtn);
        boolean defaultValue = true;
        boolean value = ta.getBoolean(R.styleable.PlayBtn_left, defaultValue);
        return value;
    }

    /**
     * imageSrc is the local path and url the remote address: if a file exists at the path its file
     * URI is loaded, so a picture already on disk shows without download. Example: no file at the
     * path loads url as given, which may be empty.
     */
    public void displayImageByUri(WebImageView imageView, String imageSrc, String url) {
        File image = new File(imageSrc);
        imageView.setDefaultResourceId(R.drawable.chat_image_default);

        String imageUri = url;
        if (image.exists()) {
            imageUri = Uri.fromFile(image).toString();
        }
        loadImage(imageView, imageUri);
    }

    private void loadImage(final WebImageView imageView, final String uri) {
        // The callback gets the same uri, so a failed load is retried from that exact source.
        ImageRetryCallback callback = new ImageRetryCallback(this, uri, imageView);
        Picasso.with(ctx)
                .load(uri)
                .tag(TAG_CHAT_IMAGE)
                .placeholder(R.drawable.chat_image_default)
                .fit()
                .centerCrop()
                .into(imageView, callback);
    }

    private void setImageOnClickListener(final String path, final String url, final ImageView iv) {
        // path is the local file and url the remote address; the listener's constructor takes them
        // in the order url, path.
        iv.setOnClickListener(new ImageClickListener(this, url, path));
    }

    /**
     * Collects, in list order, the URL of each message of type "image" with a non-empty URL;
     * duplicates are kept. mUnlimitMsgList is only set by initChatImageView, so this needs that
     * call first.
     */
    final ArrayList<String> getImageUrls() {
        ArrayList<String> imageUrls = new ArrayList<String>();
        for (ChatMessage uMsg : mUnlimitMsgList) {
            if ("image".equals(uMsg.getType()) && !TextUtils.isEmpty(uMsg.getUrl())) {
                imageUrls.add(uMsg.getUrl());
            }
        }
        return imageUrls;
    }
}

/*
 * Wraps the title bar views of a screen: the constructor looks each one up once, and every setter
 * checks its view for null, so calls on a layout without that view do nothing except that the
 * title still reaches the activity. Segment buttons are created in code and kept in mSegments,
 * which selection and count updates index by position, so setCenterSegmentButton must run before
 * them.
 */
package me.garsavio.Common.Widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;

/**
 * Title bar of the old screens: a title, one right text button and an optional row of segment
 * buttons (each segment button carries its index as tag). Views are looked up in the given root,
 * or in the activity; a screen whose layout lacks one of them simply has no such part.
 */
public class NavigationBar {
    private final TextView mTitleView;
    private final TextView mRightButton;
    private final ViewGroup mSegmentLayout;
    /**
     * Same order as the texts given to setCenterSegmentButton, so a list index equals the tag set
     * on that button.
     */
    private final ArrayList<Button> mSegments = new ArrayList<Button>();
    private final Activity mActivity;

    public NavigationBar(Activity activity) {
        this(activity, null);
    }

    /**
     * With a root, views are searched only under it, such as a fragment's view; without one, in
     * the activity.
     */
    public NavigationBar(Activity activity, View root) {
        mActivity = activity;
        mTitleView = (TextView) find(root, R.id.actionbar_tv_title);
        mRightButton = (TextView) find(root, R.id.actionbar_tv_right_text);
        mSegmentLayout = (ViewGroup) find(root, R.id.navigation_bar_segments);
    }

    private View find(View root, int id) {
        return root != null ? root.findViewById(id) : mActivity.findViewById(id);
    }

    public void setTitle(CharSequence title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
        // The activity title is set even when the layout has no title view.
        mActivity.setTitle(title);
    }

    public void setTitle(int titleId) {
        setTitle(mActivity.getString(titleId));
    }

    public void setTitleVisiblity(int visibility) {
        if (mTitleView != null) {
            mTitleView.setVisibility(visibility);
        }
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        if (mRightButton != null) {
            mRightButton.setText(text);
            mRightButton.setOnClickListener(listener);
            // Setting a button also makes it visible, whatever setRightButtonVisibility set
            // before.
            mRightButton.setVisibility(View.VISIBLE);
        }
    }

    public void setRightButtonVisibility(int visibility) {
        if (mRightButton != null) {
            mRightButton.setVisibility(visibility);
        }
    }

    public void setRightButtonEnabled(boolean enabled) {
        if (mRightButton != null) {
            mRightButton.setEnabled(enabled);
        }
    }

    /**
     * Shows one button per text in place of the title; a click calls the listener with the
     * button, whose tag is its index.
     */
    public void setCenterSegmentButton(String[] texts, View.OnClickListener listener) {
        // Old buttons are forgotten first, so with no segment layout the list stays empty and
        // later index calls do nothing.
        mSegments.clear();
        if (mSegmentLayout == null) {
            return;
        }
        // Buttons from an earlier call are removed, so repeated calls replace the row instead of
        // adding to it.
        mSegmentLayout.removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            Button button = new Button(mActivity);
            button.setText(texts[i]);
            button.setTag(i);
            button.setOnClickListener(listener);
            mSegmentLayout.addView(button);
            mSegments.add(button);
        }
        mSegmentLayout.setVisibility(View.VISIBLE);
        setTitleVisiblity(View.GONE);
        // The first segment starts selected.
        setCenterSegementIndex(0);
    }

    /**
     * Selects only the button at index; an index outside 0 to size-1 leaves none selected.
     */
    public void setCenterSegementIndex(int index) {
        for (int i = 0; i < mSegments.size(); i++) {
            mSegments.get(i).setSelected(i == index);
        }
    }

    /**
     * Shows count after the segment's text; 0 shows the text alone.
     */
    public void setCenterSegmentCount(int count, int index) {
        // Indexes outside the buttons are ignored.
        if (index < 0 || index >= mSegments.size()) {
            return;
        }
        Button button = mSegments.get(index);
        // Any count suffix from an earlier call is stripped first: "Inbox(3)" becomes "Inbox", and
        // count 5 then gives "Inbox(5)".
        String text = button.getText().toString().replaceAll("\\(\\d+\\)$", "");
        // Negative counts, like 0, show the bare text.
        button.setText(count > 0 ? text + "(" + count + ")" : text);
    }

    public void setTabsNumNotification(int count, int index) {
        // Same arguments in the same order as setCenterSegmentCount.
        setCenterSegmentCount(count, index);
    }
}

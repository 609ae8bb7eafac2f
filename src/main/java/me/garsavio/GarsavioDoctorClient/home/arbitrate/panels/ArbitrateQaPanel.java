/*
 * Panel wrapping a ListView and a tappable guide bubble that smooth-scrolls to the last item.
 * setAdapter adds an optional footer, sets the adapter, then jumps to the top or the bottom
 * depending on the public fromTop flag, so fromTop must be set before setAdapter. Scrolling to the
 * end uses the item count of the list's current adapter.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.panels;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.interfaces.ArbitrateBaseView;

public class ArbitrateQaPanel extends ArbitrateBaseView implements View.OnClickListener{

    private ListView mainListView;
    /**
     * Read only by setAdapter; changing it later has no effect until the next setAdapter call or
     * an explicit scroll call.
     */
    public boolean fromTop;
    private ImageView guideBubbleView;

    @Override
    public void init(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super.init(inflater, parent, activity);
        bindViews();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.guide_bubble:
                smoothScrollToEnd();
                break;
            default:
                break;
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.views_arbitrate_qa;
    }

    private void bindViews() {
        mainListView = $(R.id.main_list);
        guideBubbleView = $(R.id.guide_bubble);
        guideBubbleView.setOnClickListener(this);
    }

    public void hideGuideBubble() {
        guideBubbleView.setVisibility(View.GONE);
    }

    public void showGuideBubble() {
        guideBubbleView.setVisibility(View.VISIBLE);
    }

    public void setAdapter(ListAdapter adapter, @Nullable View footer) {
        if (footer != null) {
            // The footer is added before setAdapter so it becomes part of the adapter the list
            // wraps and counts toward getAdapter().getCount().
            mainListView.addFooterView(footer);
        }
        mainListView.setAdapter(adapter);
        if (fromTop) {
            scrollToTop();
        }
        else{
            scrollToBottom();
        }
    }

    public void stackFromBottom(boolean enable){
        mainListView.setStackFromBottom(enable);
    }

    public void scrollToTop() {
        mainListView.setSelection(0);
    }

    public void scrollToBottom() {
        // The last position is the count minus one; for example, 10 rows plus a footer give a
        // count of 11 and select position 10, the footer.
        mainListView.setSelection(mainListView.getAdapter().getCount() - 1);
    }

    public void scrollToPosition(int position) {
        mainListView.setSelection(position);
    }

    public void smoothScrollToTop() {
        mainListView.smoothScrollBy(0, 100);
    }

    public void smoothScrollToEnd() {
        // Animated counterpart of scrollToBottom, also used by the guide bubble's click.
        mainListView.smoothScrollToPosition(mainListView.getAdapter().getCount() - 1);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mainListView.setOnScrollListener(listener);
    }

}

/*
 * Supplies the view for a group-title entry of a G7BaseAdapter list. inflateView builds the row
 * once and caches its title TextView in a field. setData later fills that view from the
 * GroupTitle's title.
 */
package me.garsavio.GarsavioDoctorClient.Global;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.GarsavioDoctorClient.R;

/**
 * Row of a group title in the old grouped lists (list_group_title, title shown, footer hidden).
 */
public class GroupTitleHolder extends G7ViewHolder<G7BaseAdapter.GroupTitle> {
    private TextView mTitleView;

    @Override
    public int getViewLayout(G7BaseAdapter.GroupTitle object) {
        return R.layout.list_group_title;
    }

    @Override
    public View inflateView(Context context, G7BaseAdapter.GroupTitle object, ViewGroup parent) {
        View view = View.inflate(context, getViewLayout(object), null);
        // The cached view is what setData writes to, so inflateView must run for this holder
        // before setData does.
        mTitleView = (TextView) view.findViewById(R.id.group_title);
        view.findViewById(R.id.group_footer).setVisibility(View.GONE);
        // Stores this holder on the row under tag_first, so the row can lead back to the holder
        // that filled it.
        view.setTag(R.id.tag_first, this);
        return view;
    }

    @Override
    protected void setData(Context context, G7BaseAdapter.GroupTitle object) {
        mTitleView.setText(object.getTitle());
    }
}

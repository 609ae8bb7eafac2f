/*
 * List adapter that pairs each row with an ArbitrateViews instance, created by reflection from
 * getViewsCls and stored as the row view's tag. A recycled row reuses its tagged instance. The
 * views field is pointed at the current row's instance just before onBindItemViews runs, so
 * subclasses bind that position through views.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.interfaces;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class ArbitrateItemAdapter<VIEWS extends ArbitrateViews> extends BaseAdapter {
    protected VIEWS views;

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View rootView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            try {
                // The views class needs a public no-argument constructor; if creating it fails,
                // the row returns null and binding is skipped.
                views = getViewsCls().newInstance();
                views.init(inflater,  parent, (Activity) parent.getContext());
                rootView = views.getView();
                rootView.setTag(views);
            } catch (InstantiationException e) {
                rootView = null;
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                rootView = null;
                e.printStackTrace();
            }
        } else {
            views = (VIEWS) convertView.getTag();
            rootView = convertView;
        }
        if (rootView != null) {
            onBindItemViews(position);
        }
        return rootView;
    }

    protected abstract void onBindItemViews(int position);

    protected abstract Class<VIEWS> getViewsCls();


}

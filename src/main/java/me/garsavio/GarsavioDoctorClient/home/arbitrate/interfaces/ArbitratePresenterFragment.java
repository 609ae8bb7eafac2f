/*
 * The views class from getViewsCls is instantiated by reflection, so each ArbitrateViews subclass
 * needs an accessible no-argument constructor.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.interfaces;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment counterpart of ArbitratePresenterActivity: the view set is created in onCreateView and
 * released in onDestroyView. Subclasses hook in through onBindViews and onDestroyViews.
 */
public abstract class ArbitratePresenterFragment<VIEWS extends ArbitrateViews> extends Fragment {
    public VIEWS views;

    /**
     * Declared final, so subclasses cannot replace view creation and hook in through onBindViews
     * instead.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            views = getViewsCls().newInstance();
            views.init(inflater, container, getActivity());
            View root = views.getView();
            // Runs after init and getView, so views is fully set up inside onBindViews.
            onBindViews();
            return root;
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // After a reflection failure the fragment shows no view, and views keeps its previous
        // value, which is null on first creation.
        return null;
    }

    @Override
    public void onDestroyView() {
        // The null check skips cleanup when creation failed. onDestroyViews runs before destroy so
        // subclasses can still reach the views, and clearing views makes the next onCreateView
        // build a fresh set.
        if (views != null) {
            onDestroyViews();
            views.destroy();
            views = null;
        }
        super.onDestroyView();
    }

    protected void onBindViews() {

    }

    protected void onDestroyViews() {

    }

    /**
     * Read on every onCreateView, so each recreation of the view builds a new instance of this
     * class.
     */
    protected abstract Class<VIEWS> getViewsCls();
}

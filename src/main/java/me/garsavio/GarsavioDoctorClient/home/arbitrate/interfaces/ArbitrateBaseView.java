/*
 * Base for view holders that inflate an optional layout once in init and then look up child views
 * by id from that root. Subclasses either return a layout resource from layoutRes or override
 * getView. destroy only drops the Activity reference and leaves the inflated root in place.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.interfaces;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ArbitrateBaseView implements ArbitrateViews {
    private Activity activity;
    private View rootView;
    protected LayoutInflater inflater;

    @Override
    public void init(LayoutInflater inflater, ViewGroup parent, Activity activity){
        this.inflater = inflater;
        int layoutRes = layoutRes();
        // When layoutRes returns -1 nothing is inflated, so rootView stays null and getView throws
        // unless a subclass overrides it.
        if(-1!=layoutRes()){
            rootView = inflate(layoutRes,parent);
        }
        this.activity = activity;
    }
    @Override
    public void destroy(){
        activity = null;
    }
    @Override
    public View getView(){
        if(rootView==null)
            throw new RuntimeException("Must override getView() or layoutRes().");
        return rootView;
    }

    protected final Activity getActivity(){
        return activity;
    }

    protected final <VIEW> VIEW $(int id){
        return (VIEW) getView().findViewById(id);
    }
    protected final <VIEW> VIEW inflate(int res,ViewGroup parent){
        return (VIEW) inflater.inflate(res,parent,false);
    }

    /**
     * Layout resource inflated as the root view, or -1 for none.
     */
    protected  int layoutRes() {
        return -1;
    }
}

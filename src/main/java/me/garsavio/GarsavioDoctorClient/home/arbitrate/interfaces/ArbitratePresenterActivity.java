/*
 * Activity that builds its content from an ArbitrateViews instance created by reflection from
 * getViewsCls, and offers hooks in place of the lifecycle methods it makes final. On create the
 * order is init, setContentView, then onBindViews. On destroy, onDestroyViews runs while views is
 * still set, then views is destroyed and cleared.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.interfaces;

import android.os.Bundle;

import me.garsavio.support.base.CYBaseCompatActivity;

public abstract class ArbitratePresenterActivity<VIEWS extends ArbitrateViews> extends CYBaseCompatActivity {
    protected VIEWS views;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            views = getViewsCls().newInstance();
            // With a null parent the root is inflated unattached, and setContentView then attaches
            // it.
            views.init(getLayoutInflater(), null, this);
            setContentView(views.getView());
            onBindViews();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        afterResume();
    }

    @Override
    protected final void onDestroy() {
        onDestroyViews();
        views.destroy();
        views = null;
        super.onDestroy();
    }

    protected void onBindViews() {

    }

    protected void afterResume() {

    }

    protected void onDestroyViews() {

    }

    protected abstract Class<VIEWS> getViewsCls();
}

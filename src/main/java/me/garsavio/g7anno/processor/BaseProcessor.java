/*
 * Holds the link to a super processor and offers lookup helpers that find a view or fragment by
 * numeric id or by resource name, falling back to a caller-given default when nothing is found.
 * Name lookups resolve the name through Resources.getIdentifier with type id and the host's
 * package name, then call the numeric form. Framework fragments come from getFragmentManager,
 * support fragments from the support managers.
 */
package me.garsavio.g7anno.processor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public abstract class BaseProcessor {

    /**
     * Null ends the chain; the processor subclasses walk it until null, so the links must not form
     * a cycle.
     */
    protected BaseProcessor mSuperProcessor = null;

    /**
     * Replaces any earlier link; null makes this processor the top of the chain.
     */
    public void setSuperProcessor(BaseProcessor superProcessor) {
        this.mSuperProcessor = superProcessor;
    }

    // Activity 中 getViewById 实现
    public <V extends View> V getView(Activity instance, int viewId, V defaultView) {
        // The cast is unchecked: a view of the wrong type fails at the caller's assignment, not
        // here.
        V view = (V) instance.findViewById(viewId);
        return view != null ? view : defaultView;
    }

    // View 中 getViewById 实现
    public <V extends View> V getView(View instance, int viewId, V defaultView) {
        V view = (V) instance.findViewById(viewId);
        return view != null ? view : defaultView;
    }

    // Activity 中通过 name 获取 id，再 getView
    public <V extends View> V getView(Activity instance, String viewId, V defaultView) {
        // getIdentifier yields 0 for an unknown name, and that 0 goes on to findViewById, so
        // defaultView typically comes back.
        return getView(instance, instance.getResources().getIdentifier(viewId, "id", instance.getPackageName()), defaultView);
    }

    public <V extends View> V getView(View instance, String viewId, V defaultView) {
        // Resources and package both come from the View's context.
        return getView(instance, instance.getContext().getResources().getIdentifier(viewId, "id", instance.getContext().getPackageName()), defaultView);
    }

    // Activity 中 getFragmentById 实现
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Fragment getFragment(Activity instance, int fragmentId, Fragment defaultFragment) {
        // Searches only the framework FragmentManager; support fragments need getV4Fragment.
        Fragment fragment = instance.getFragmentManager().findFragmentById(fragmentId);
        return fragment != null ? fragment : defaultFragment;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Fragment getFragment(Fragment instance, int fragmentId, Fragment defaultFragment) {
        // getFragmentManager is the manager this fragment belongs to, not its child manager, so
        // nested fragments are not found.
        Fragment fragment = instance.getFragmentManager().findFragmentById(fragmentId);
        return fragment != null ? fragment : defaultFragment;
    }

    // 通过 name 获取 id，再 getFragment
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Fragment getFragment(Activity instance, String fragmentId, Fragment defaultFragment) {
        return getFragment(instance, instance.getResources().getIdentifier(fragmentId, "id", instance.getPackageName()), defaultFragment);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Fragment getFragment(Fragment instance, String fragmentId, Fragment defaultFragment) {
        // The fragment must be attached, since both getResources and getActivity depend on its
        // host Activity.
        return getFragment(instance, instance.getResources().getIdentifier(fragmentId, "id", instance.getActivity().getPackageName()), defaultFragment);
    }

    public android.support.v4.app.Fragment getV4Fragment(FragmentActivity instance, int fragmentId, android.support.v4.app.Fragment defaultFragment) {
        android.support.v4.app.Fragment fragment = instance.getSupportFragmentManager().findFragmentById(fragmentId);
        return fragment != null ? fragment : defaultFragment;
    }

    public android.support.v4.app.Fragment getV4Fragment(android.support.v4.app.Fragment instance, int fragmentId, android.support.v4.app.Fragment defaultFragment) {
        android.support.v4.app.Fragment fragment = instance.getFragmentManager().findFragmentById(fragmentId);
        return fragment != null ? fragment : defaultFragment;
    }

    public android.support.v4.app.Fragment getV4Fragment(FragmentActivity instance, String fragmentId, android.support.v4.app.Fragment defaultFragment) {
        return getV4Fragment(instance, instance.getResources().getIdentifier(fragmentId, "id", instance.getPackageName()), defaultFragment);
    }

    public android.support.v4.app.Fragment getV4Fragment(android.support.v4.app.Fragment instance, String fragmentId, android.support.v4.app.Fragment defaultFragment) {
        return getV4Fragment(instance, instance.getResources().getIdentifier(fragmentId, "id", instance.getActivity().getPackageName()), defaultFragment);
    }

}

/*
 * Contract for a view holder: init builds it, getView returns its non-null root, and destroy
 * releases it.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.interfaces;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ArbitrateViews {

    @NonNull
    View getView();

    void init(LayoutInflater inflater, ViewGroup parent, Activity activity);

    void destroy();


}

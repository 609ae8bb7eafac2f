/*
 * Supplies the layout for ArbitrateRootPresenterActivity by looking up the layout named
 * qa_activity_problem_chat in the app's package at runtime.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.interfaces;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ArbitrateRootPresenterActivity$$Processor<T extends ArbitrateRootPresenterActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T t, Context context) {
        return t.getResources().getIdentifier("qa_activity_problem_chat", "layout", context.getPackageName());
    }

}

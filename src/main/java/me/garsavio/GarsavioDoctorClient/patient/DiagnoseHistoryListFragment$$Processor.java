/*
 * Gives the fragment its layout by resolving the resource named fragment_cy_list in the app
 * package at runtime; getIdentifier returns 0 if it is missing.
 */
package me.garsavio.GarsavioDoctorClient.patient;

import android.content.Context;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class DiagnoseHistoryListFragment$$Processor <T extends DiagnoseHistoryListFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T fragment, Context ctx) {
        return fragment.getResources().getIdentifier("fragment_cy_list", "layout", ctx.getPackageName());
    }
}

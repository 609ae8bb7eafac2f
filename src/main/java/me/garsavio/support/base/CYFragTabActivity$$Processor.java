/*
 * Fills CYFragTabActivity's mTabHost with the view whose id is the platform tabhost, the id its
 * @ViewBinding names.
 */
package me.garsavio.support.base;

import android.support.v4.app.FragmentTabHost;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class CYFragTabActivity$$Processor<T extends CYFragTabActivity>  extends ActivityProcessor<T> {
    @Override
    protected void bindViewsInternal(T target)
    {
         target.mTabHost = getView(target, android.R.id.tabhost, target.mTabHost);
    }
}

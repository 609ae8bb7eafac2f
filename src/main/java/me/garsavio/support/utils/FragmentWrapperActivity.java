/*
 * Hosts one fragment whose class and arguments arrive as intent extras. onCreate sets the optional
 * title, then builds the fragment through createFragment and adds it to the container. The
 * fragment is tagged with this activity's class name.
 */
package me.garsavio.support.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.support.R;
import me.garsavio.support.base.CYBaseCompatActivity;

@ContentView(idStr = "activity_fragment_wraper")
public class FragmentWrapperActivity extends CYBaseCompatActivity {

    @IntentArgs(key = "arg_data")
    protected Bundle mData;

    @IntentArgs(key = "fragment_class")
    protected Class<? extends Fragment> mFragmentClazz;

    @IntentArgs(key = "ARG_ACTIVITY_TITLE")
    protected String mTitle;

    private Fragment mFragment;

    /**
     * Returns the fragment made by createFragment in this instance. It stays null if onCreate
     * found a fragment already under the tag.
     */
    protected Fragment getFragment() {
        return mFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!TextUtils.isEmpty(mTitle)) {
            this.setTitle(mTitle);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = this.getClass().getName();

        // A fragment already present under this tag is left in place, so the container never gets
        // a second copy.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = createFragment(mFragmentClazz);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction
                    .add(R.id.refreshablelist_layout_fragment_container, fragment, tag);
            fragmentTransaction.commit();
        }
    }

    /**
     * clazz needs an accessible no-argument constructor. A null clazz throws IllegalAccessError,
     * and reflection failures are rethrown as InstantiationError. When mData is set, it becomes
     * the fragment's arguments.
     */
    protected Fragment createFragment(Class<? extends Fragment> clazz) {
        if (clazz == null) {
            throw new IllegalAccessError("fragment class must be assigned from intent arg");
        }
        try {
            mFragment = clazz.newInstance();
            if (mData != null) {
                mFragment.setArguments(mData);
            }
            return mFragment;
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw new InstantiationError(e.getMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new InstantiationError(e.getMessage());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }
}

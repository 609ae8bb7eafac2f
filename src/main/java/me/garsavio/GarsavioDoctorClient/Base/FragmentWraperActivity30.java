/*
 * Works like FragmentWraperActivity, but accepts any support Fragment class taken from the "d0"
 * intent argument rather than only CommonListFragment subclasses. The fragment is built
 * reflectively, given the intent extras as arguments, and added once under the activity's class
 * name as tag. The tag check lets a fragment restored by the FragmentManager stand instead of
 * adding a duplicate.
 */
package me.garsavio.GarsavioDoctorClient.Base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;

@ContentView(id = R.layout.activity_fragment_wraper)
public class FragmentWraperActivity30 extends CYDoctorNetworkActivity {
    
    private Fragment mFragment;
    
    @IntentArgs(key = "d0")
    private Class<? extends Fragment>  mFragmentClazz;
    

    /**
     * Needs a public no-argument constructor. A null class throws IllegalAccessError, and
     * reflection failures become InstantiationError.
     */
    protected Fragment createFragment(Class<? extends Fragment> class1) {
        if (class1 == null) {
            throw new IllegalAccessError("fragment class must be assigned from intent arg");
        }
        try {
            mFragment = class1.newInstance();
            // Passes all intent extras through, so the fragment reads the same keys the activity
            // was launched with.
            mFragment.setArguments(getIntent().getExtras());
            return mFragment;
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw new InstantiationError(e.getMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new InstantiationError(e.getMessage());
        }
    }
    

    protected Fragment getFragment() {
        return mFragment;
    }
    
    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        
        FragmentManager mgr = getSupportFragmentManager();
        String key = this.getClass().getName();
        // The tag is the runtime class name, so the fragment is added only when no fragment with
        // that tag exists, for example on the first creation.
        if (mgr.findFragmentByTag(key) == null) {
            Fragment fragment = createFragment(mFragmentClazz);
            FragmentTransaction transaction = mgr.beginTransaction();
            transaction.add(R.id.refreshablelist_layout_fragment_container, fragment, key);
            transaction.commit();
        }
    }
    

    /**
     * Left empty, so retry requests sent to this activity do nothing.
     */
    @Override
    public void retryLoadingList() {
    }
}

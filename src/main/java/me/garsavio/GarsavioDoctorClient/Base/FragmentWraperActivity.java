/*
 * Hosts one CommonListFragment subclass whose class comes from the launching intent, and passes it
 * all the intent extras as arguments. On creation it adds the fragment under a tag equal to this
 * activity's class name. The tag check means a fragment that the FragmentManager restored after
 * recreation is not added a second time.
 */
package me.garsavio.GarsavioDoctorClient.Base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;

@ContentView(id = R.layout.activity_fragment_wraper)
public class FragmentWraperActivity extends CYDoctorNetworkActivity {
    
    private CommonListFragment<?> mFragment;
    
    /**
     * Read from the intent argument keyed "d0", as its annotation declares; if it is null,
     * createFragment throws.
     */
    @IntentArgs(key = "d0")
    private Class<? extends CommonListFragment<?>>  mFragmentClazz;
    

    /**
     * Builds the fragment through its public no-argument constructor by reflection. Both
     * reflection failures are rethrown as InstantiationError, so a bad class stops activity
     * creation.
     */
    protected CommonListFragment<?> createFragment(Class<? extends CommonListFragment<?>> class1) {
        if (class1 == null) {
            throw new IllegalAccessError("fragment class must be assigned from intent arg");
        }
        try {
            mFragment = class1.newInstance();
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
    

    protected CommonListFragment<?> getFragment() {
        return mFragment;
    }
    
    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        
        FragmentManager mgr = getSupportFragmentManager();
        String key = this.getClass().getName();
        // The tag is the runtime class name, so each subclass of this activity looks up its own
        // fragment.
        if (mgr.findFragmentByTag(key) == null) {
            CommonListFragment<?> fragment = createFragment(mFragmentClazz);
            FragmentTransaction transaction = mgr.beginTransaction();
            transaction.add(R.id.refreshablelist_layout_fragment_container, fragment, key);
            transaction.commit();
        }
    }
    

    /**
     * An empty override, so retry requests sent to the activity do nothing; the hosted fragment
     * handles its own retries.
     */
    @Override
    public void retryLoadingList() {
    }
}

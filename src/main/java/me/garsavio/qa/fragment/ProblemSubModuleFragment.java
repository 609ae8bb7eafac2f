/*
 * Base class for the problem chat's sub-panels, which add or remove themselves in a shared
 * container as Problem events arrive on the event bus. init must be called first, because it
 * stores the fragment manager and container id and registers for events.
 */
package me.garsavio.qa.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import me.garsavio.foundation.event.EventBus2;
import me.garsavio.problem.Problem;
import me.garsavio.qa.R;
import me.garsavio.support.base.CYBaseClinicFragment;

import org.simple.eventbus.Subscriber;

public abstract class ProblemSubModuleFragment extends CYBaseClinicFragment {

	protected int mContainerId;
	protected Problem mProblemDetail;
	protected FragmentManager mFragmentManager;
	protected EventBus2 mEventBus;

	public void init(FragmentManager fm, EventBus2 eventBus, int containerId) {
		mFragmentManager = fm;
		mEventBus = eventBus;
		mContainerId = containerId;
		mEventBus.register(this);
	}

	protected boolean needShow() {
		return true;
	}

	@Subscriber
	protected void onProblemUpdate(Problem problem) {
		mProblemDetail = problem;
		// A panel that should show is refreshed in place if already added. Otherwise it is added,
		// and onViewCreated then calls updateView with the problem stored above.
		if (needShow()) {
			if (isAdded()) {
				updateView();
			} else {
				add(mFragmentManager, mContainerId);
			}
		} else {
			remove();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		updateView();
	}

	protected void updateView() {
	}

	@Override
	protected void add(FragmentManager fm, int containerViewId) {
		if (!this.isAdded()) {
			// replace swaps out whatever panel the container held, and commitAllowingStateLoss
			// avoids an exception when an update arrives after state is saved.
			fm
					.beginTransaction()
					.replace(
							containerViewId,
							this,
							this.getClass().getName())
					.setCustomAnimations(R.anim.abc_slide_in_bottom,
							R.anim.abc_slide_out_bottom).commitAllowingStateLoss();
		}
	}

	@Override
	protected void remove() {
		if (this.isAdded()) {
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		}
	}

}

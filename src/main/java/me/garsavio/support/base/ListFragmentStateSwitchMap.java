/*
 * Static table that maps each LoadState constant's ordinal to a fixed case number from 1 to 4. The
 * table is sized to the enum's current constant count.
 */
package me.garsavio.support.base;

class ListFragmentStateSwitchMap {
	/* For state switch map of CYListFragment.State */
	static final int[] $SwitchMap$me$garsavio$support$base$CYListFragment$State = new int[CYListFragment.LoadState.values().length];

	static {
		// Each entry sits in its own try, so a constant absent at run time only leaves its slot at
		// 0 instead of failing the whole class.
		try {
			$SwitchMap$me$garsavio$support$base$CYListFragment$State[CYListFragment.LoadState.STATE_IDLE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$me$garsavio$support$base$CYListFragment$State[CYListFragment.LoadState.STATE_LOADING.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$me$garsavio$support$base$CYListFragment$State[CYListFragment.LoadState.STATE_ERROR.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$me$garsavio$support$base$CYListFragment$State[CYListFragment.LoadState.STATE_EMPTY.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}

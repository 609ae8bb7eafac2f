/*
 * Gives network fragments one lazily created OperationScheduler, guarded by the fragment's
 * monitor. onDestroy destroys it. A later getScheduler call builds a fresh one, because closing
 * resets the field to null.
 */
package me.garsavio.GarsavioDoctorClient.Base;

import me.garsavio.Common.Network.OperationScheduler;
import me.garsavio.foundation.base.ListViewStatusController;

public abstract class CYDoctorNetworkFragment extends CYDoctorFragment
implements ListViewStatusController.RetryListener {
    protected OperationScheduler mScheduler;

    public void closeScheduler() {
        synchronized(this) {
            if(this.mScheduler != null) {
                this.mScheduler.destroy();
                this.mScheduler = null;
            }
        }
    }

    public OperationScheduler getScheduler() {
        synchronized(this) {
            if(this.mScheduler == null) {
                this.mScheduler = new OperationScheduler(this.getActivity());
            }

            return this.mScheduler;
        }
    }

    @Override
    public void onDestroy() {
        this.closeScheduler();
        super.onDestroy();
    }
}

/*
 * Base for activities that send network operations. It owns one OperationScheduler, created lazily
 * under the activity's monitor and destroyed in onDestroy, and subclasses must implement
 * retryLoadingList for the list status controller.
 */
package me.garsavio.Common.Base;

import me.garsavio.Common.Network.OperationScheduler;
import me.garsavio.foundation.base.ListViewStatusController;

public abstract class CYDoctorNetworkActivity extends CYDoctorActivity implements ListViewStatusController.RetryListener
{
    protected OperationScheduler mScheduler;

    public CYDoctorNetworkActivity()
    {
        super();
    }

    public void closeScheduler()
    {
        synchronized (this)
        {
            // Destroys and drops the scheduler; a later getScheduler call builds a new one.
            OperationScheduler os = this.mScheduler;
            if (os != null)
            {
                this.mScheduler.destroy();
                this.mScheduler = ((OperationScheduler) null);
            }
        }
    }

    public OperationScheduler getScheduler()
    {
        synchronized (this)
        {
            // getScheduler and closeScheduler both lock this, so two threads cannot each create a
            // scheduler for the same activity.
            if (this.mScheduler == null)
            {
                this.mScheduler = new OperationScheduler(this);
            }

            return this.mScheduler;
        }
    }

    @Override
    protected void onDestroy()
    {
        this.closeScheduler();
        super.onDestroy();
    }

    @Override
    public abstract void retryLoadingList();

    protected void updateBadges()
    {
    }
}

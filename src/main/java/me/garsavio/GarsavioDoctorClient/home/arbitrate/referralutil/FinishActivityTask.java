/*
 * Runs after the failure delay and closes the fragment's activity, if the fragment is still
 * attached to one.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.referralutil;

class FinishActivityTask implements Runnable
{
    FinishActivityTask(DepartmentInfoCallback outer)
    {
        this.callback = outer;
    }

    @Override
    public void run()
    {
        // getActivity returns null if the fragment was detached during the delay.
        if(callback.fragment.getActivity() != null)
        {
            callback.fragment.getActivity().finish();
        }
    }

    final DepartmentInfoCallback callback;
}

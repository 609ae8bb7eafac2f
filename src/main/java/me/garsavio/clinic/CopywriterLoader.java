/*
 * Loads the doctor-score copywriter block by sending an object request for ClinicCopywriter
 * through the shared RequestManager.
 */
package me.garsavio.clinic;

import android.content.Context;

import me.garsavio.network.RequestManager;
import me.garsavio.support.model.BaseModel;
import me.garsavio.support.network.request.ObjectRequest;

public class CopywriterLoader extends BaseModel<ClinicCopywriter>
{

    private Context mContext;


    public CopywriterLoader(Context context)
    {
        // Only the application context is kept, so the loader does not hold on to a shorter-lived
        // context such as an activity.
        mContext = context.getApplicationContext();
    }

    @Override
    protected void doLoadData(Object[] params)
    {
        ObjectRequest request = new ObjectRequest("/clinic/v4/copywriter/?type=doctor_score", ClinicCopywriter.class);
        // The callback writes the parsed data and the loaded or error status back into this model.
        RequestManager.getInstance(mContext).sendRequest(request, new CopywriterCallback(this));
    }
}

/*
 * List model for star doctors. It requests the doctor_star path as a JSON array of DoctorCard read
 * from the "stars" key, and hands the reply to ListModel's default callback tagged with the
 * requested offset.
 */
package me.garsavio.clinic;

import android.content.Context;

import java.util.List;

import me.garsavio.network.RequestManager;
import me.garsavio.support.model.ListModel;
import me.garsavio.support.network.request.JsonArrayRequest;

public class DoctorStarLoader extends ListModel
{

    private Context mContext;

    public DoctorStarLoader(Context context)
    {
        this.mContext = context;

    }

    @Override
    public List getDataAsList()
    {
        return (List) this.getData();
    }

    @Override
    protected void getDataByRange(int offset, int size)
    {
        // The offset and size do not go into the request, so every page asks for the same list;
        // only offset reaches the callback.
        JsonArrayRequest request = new JsonArrayRequest("/clinic/doctor_star",
                DoctorCard.class, "stars");
        RequestManager.getInstance(mContext.getApplicationContext()).sendRequest(request,
                this.defaultHttpCallback(offset));
    }
}

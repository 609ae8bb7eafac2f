/*
 * Sends a POST to the doctor change-settings endpoint carrying one setting value and reads the
 * reply as a NewProblemResult. The constructor's value is posted as settings_val beside a fixed
 * settings_type of "a", and the callback given to the constructor receives the outcome.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.newproblem;

import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestConfig;
import me.garsavio.json.JsonModel;
import me.garsavio.support.network.NetworkOperation;

@RequestConfig(method = HttpMethod.POST)
public class ChangeSettingRequest extends NetworkOperation {
    
    private String mSettingValue;
    
    /**
     * Constructor.
     * 
     * @param callback operation callback.
     */
    public ChangeSettingRequest(String value,OperationCallback callback) {
        super(callback);
        this.mSettingValue = value;
    }

    @Override
    public String buildUrlQuery() {
        return String.format("/api/clinic/doctor/change_settings/");
    }
    
    @Override
    protected String[] getPostData() {
        // Entries alternate key and value, so the array must keep an even length.
        return new String[] { "settings_type", "a", "settings_val", mSettingValue};
    }

    @Override
    protected JsonModel prepareResultObject() {
        return new NewProblemResult();
    }
}

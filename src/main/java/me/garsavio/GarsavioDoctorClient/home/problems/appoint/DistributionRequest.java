/*
 * Requests the clinic distribution, optionally for a single city. The base class reads the
 * response into a ClinicListResponse.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.text.TextUtils;

import java.net.URLEncoder;

import me.garsavio.support.network.NetworkOperation;

public class DistributionRequest extends NetworkOperation {
    private String city;

    public DistributionRequest(String city, NetworkOperation.OperationCallback callback) {
        super(callback);
        this.city = city;
    }

    @Override
    public String buildUrlQuery() {
        StringBuilder builder = new StringBuilder();
        builder.append("/api/v7/garsavio_clinic/distribution/");
        // A null or empty city gives the bare path; otherwise the URL-encoded city is the only
        // query parameter.
        if (!TextUtils.isEmpty(this.city)) {
            builder.append("?city=" + URLEncoder.encode(this.city));
        }
        return builder.toString();
    }

    @Override
    protected Class prepareResultClass() {
        return ClinicListResponse.class;
    }
}

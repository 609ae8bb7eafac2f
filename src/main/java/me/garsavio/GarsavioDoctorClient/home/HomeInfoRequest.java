/*
 * Fetches home info from a fixed path with no post data, and names HomeInfo as the class for the
 * parsed reply; the callback is handed to NetworkOperation.
 */
package me.garsavio.GarsavioDoctorClient.home;

import me.garsavio.support.network.NetworkOperation;

public class HomeInfoRequest extends NetworkOperation {

	public HomeInfoRequest(OperationCallback callback) {
		super(callback);
	}

	@Override
	protected Class prepareResultClass() {
		return HomeInfo.class;
	}

	@Override
	protected String[] getPostData() {
		return new String[] {};
	}

	@Override
	public String buildUrlQuery() {
		return "/clinic/v4/home/infos/";
	}
}

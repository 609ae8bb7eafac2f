/*
 * Describes the GET request for one arbitration's detail. The id given at construction is placed
 * in the URL path, and parsing of the reply is handed to a ProblemDetailRequest, so the parsed
 * content takes whatever shape that parser produces.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.request;

import android.content.Context;
import me.garsavio.network.HttpMethod;
import me.garsavio.problem.request.ProblemDetailRequest;
import me.garsavio.support.network.NetworkOperation;

class ArbitrateDetailRequest extends NetworkOperation {
	private String arbitrateId;
	// Used only to parse the detail response.
	private ProblemDetailRequest parser;

	public ArbitrateDetailRequest(String arbitrateId) {
		this.arbitrateId = arbitrateId;
		// This ProblemDetailRequest is used only through parseResponseString, and its constructor
		// arguments do not affect this request's URL.
		this.parser = new ProblemDetailRequest("", null);
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.GET;
	}

	@Override
	public String buildUrlQuery() {
		// For id 42 this yields /api/problem_arbitrate/42/detail/?crypt=1, with the id
		// concatenated as given.
		return "/api/problem_arbitrate/"+this.arbitrateId+"/detail/?crypt=1";
	}
	
	@Override
	protected OperationResult parseResponseString(Context context, String result) {
		return this.parser.parseResponseString(context, result);
	}
	@Override
	protected Class prepareResultClass() {
		return super.prepareResultClass();
	}

}

/*
 * Network model that fetches the chat group rank list endpoint and maps the response onto a
 * RankListResult through an ObjectRequest.
 */
package me.garsavio.chat.rank;

import android.content.Context;

import me.garsavio.support.model.NetworkModel;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

public class RankListRequest extends NetworkModel<RankListResult> {
	public RankListRequest(Context context) {
		super(context);
	}

	@Override
	public NetworkOperation getWebOperation() {
		return new ObjectRequest("/chat_group/rank_list/get_rank_list/", RankListResult.class);
	}
}

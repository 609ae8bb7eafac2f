/*
 * Network model whose request fetches the arbitration scores and converts them into
 * ArbitrationScoreData.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.content.Context;

import me.garsavio.support.model.NetworkModel;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

/**
 * 问题仲裁积分请求模型
 */
public class ArbitrationScoreRequest extends NetworkModel<ArbitrationScoreData> {
    /**
     * 用一个上下文对象创建一个模型实例；
     *
     * @param ctx 上下文
     */
    public ArbitrationScoreRequest(Context ctx) {
        super(ctx);
    }

    @Override
    public NetworkOperation getWebOperation() {
        // Each call builds a new ObjectRequest for the scores endpoint, with ArbitrationScoreData
        // as the target type.
        return new ObjectRequest("/api/problem_arbitrate/scores/", ArbitrationScoreData.class);
    }
}

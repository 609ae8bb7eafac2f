package me.garsavio.push.getui;

import android.content.Context;

/**
 * 推送事件处理接口。需要由使用推送功能的应用进行实现。
 */
public interface PushListener {

    /**
     * 设置CLIENT ID。
     *
     * @param context 应用上下文。
     * @param clientId 该应用在本设备上的“推送客户端ID”，是字符串
     */
    public void onSetClientId(Context context, String clientId);

    /**
     * 推送消息数据到达本应用。在这个方法中进行处理。
     *
     * @param context 应用上下文。
     * @param msgJson 已解码的推送服务的消息字符串。
     */
    public void onHandlePushMessage(Context context, String msgJson);
}

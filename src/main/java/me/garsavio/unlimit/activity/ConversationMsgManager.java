/*
 * Manages one conversation's messages between the local database and the server. An outgoing
 * message is built through a TypeSpecifier and MsgBuilder and written to MsgDbHelper first. Images
 * and audio are then uploaded and sent from UploadSendCallback; other types are sent directly, and
 * SendMsgCallback2 writes the final status back by objectId. Loading reads a page from the
 * database on a serial background task. When that page is short and remote loading is requested,
 * it pulls history and new messages from the server through one shared pull callback. The
 * conversation id from the constructor or setConversationId scopes every query and request.
 */
package me.garsavio.unlimit.activity;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.chat.model2.ChatUtils;
import me.garsavio.chat.request.ConversationHistoryRequest;
import me.garsavio.chat.request.ReceiveMessagesRequest;
import me.garsavio.chat.request.SendMessageRequest;
import me.garsavio.n.upload.Uploader;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.OperationSender;
import me.garsavio.unlimit.database.MsgDbHelper;
import me.garsavio.unlimit.database.SerialAsyncTask;

public class ConversationMsgManager {
    Context mContext;
    private int mSelfId;
    private int mOtherId;
    public String mClinicDoctorID;
    private String mConvId;
    private boolean mFromRemote;
    MsgLoadCallback mLoadCallback;
    /**
     * loadMsgs sets this together with mFromRemote and mLoadCallback, so the three hold the
     * parameters of the latest load request.
     */
    int mSize;/**加载历史消息的条数**/
    /**
     * One callback instance, built with this manager, receives the results of the int-based
     * history pull and of both new-message pulls.
     */
    private NetworkOperation.OperationCallback defaultPullMsgCallback = new ClinicHistoryMsgCallback(this);

    /**
     * 消息管理的构造方法
     *
     * @param context        上下文
     * @param selfId         自己的id
     * @param otherId        对话方的id
     * @param conversationId 对话的id
     */
    public ConversationMsgManager(@android.support.annotation.NonNull Context context, int selfId, int otherId, @android.support.annotation.NonNull String conversationId) {
        mSelfId = selfId;
        mOtherId = otherId;
        mContext = context;
        mConvId = conversationId;
    }

    /**
     * 设置对话的id
     *
     * @param id 对话的id
     */
    public void setConversationId(String id) {
        mConvId = id;
    }

    /**
     * 发送消息的方法
     *
     * @param context  上下文
     * @param msg      要发送的消息
     * @param callback 发送消息的回调
     */
    final void sendMessage(Context context, ChatMessage msg, SendMsgCallback callback) {
        // SendMsgCallback2 keeps the original message, so its local row can be updated by objectId
        // when the server answers.
        SendMessageRequest messageRequest = new SendMessageRequest(new SendMsgCallback2(this, context, msg, callback), msg);
        new OperationSender(context).sendOperation(messageRequest);
    }

    /**
     * 发送一条消息，发送消息的同时可以上传一份文件
     *
     * @param context  上下文
     * @param msg      消息
     * @param callback 发送消息的回调
     */
    private void uploadAndSendMessage(Context context, ChatMessage msg, SendMsgCallback callback) {
        // Returns with no callback and no database change when there is nothing to send.
        if (msg == null || msg.content == null) {
            return;
        }

        // Only the image and audio types get a positive upload file type; any other type keeps -1
        // and goes straight to sending.
        int fileType = -1;
        switch (msg.getType()) {
            case "image": {
                fileType = 0x31;
                break;
            }
            case "audio": {
                fileType = 0x43;
                break;
            }
        }
        if (fileType > 0) {
            // The file is read from the local chat file path keyed by objectId, and
            // UploadSendCallback sends the message once the upload returns a URL.
            Uploader.upload(context, fileType, new UploadSendCallback(this, msg, context, callback), ChatUtils.getChatFilePath(msg.objectId));
        } else {
            sendMessage(context, msg, callback);
        }
    }

    /**
     * 创建一个消息的方法
     *
     * @param typeSpecifier 消息的特征
     * @return 创建好的消息
     */
    public ChatMessage createMsg(TypeSpecifier typeSpecifier) {
        // The builder is aimed at the current conversation before the specifier adds type-specific
        // content, and preBuild stamps the sender id.
        MsgBuilder builder = new MsgBuilder();
        builder.target(mConvId);
        typeSpecifier.specifyType(builder);
        return builder.preBuild(mSelfId);
    }

    /**
     * 在数据库中生成这条消息，并发送这条消息的方法
     *
     * @param msg      要发送的消息
     * @param callback 发送消息的回调
     */
    public void insertLocalAndSend(ChatMessage msg, SendMsgCallback callback) {
        // The row is inserted before onStart and before sending, so the later status updates,
        // which are keyed by objectId, find it.
        MsgDbHelper.getInstance(mContext).insertMsg(msg);
        if (callback != null) {
            callback.onStart(msg);
        }
        uploadAndSendMessage(mContext, msg, callback);
    }

    /**
     * 创建一条消息，并发送这条消息
     *
     * @param msgSpecifier 消息的特征
     * @param callback     发送消息的回调
     */
    public void createInsertAndSendMsg(TypeSpecifier msgSpecifier, SendMsgCallback callback) {
        insertLocalAndSend(createMsg(msgSpecifier), callback);
    }

    /**
     * 重新发送消息的方法
     *
     * @param msg      重新发送的消息
     * @param callback 发送消息的回调
     */
    public void resendMsg(ChatMessage msg, SendMsgCallback callback) {
        // A retry resets the stored status to SendStart with a fresh timestamp and the existing
        // id, then takes the same upload-or-send path.
        String currentTimestamp = "" + ChatUtils.getCurrentTimestamp();
        MsgDbHelper.getInstance(mContext).updateServerMsgInfo(msg.objectId, ChatMessage.SendStatus.SendStart, currentTimestamp, msg.id);
        if (callback != null) {
            callback.onStart(msg);
        }
        uploadAndSendMessage(mContext, msg, callback);
    }

    /**
     * 加载本地数据库中聊天消息记录的方法
     *
     * @param size       加载聊天消息记录的条数
     * @param fromRemote 是否从服务端拉取数据
     * @param callback   拉取数据的回调
     */
    public void loadMsgs(int size, boolean fromRemote, MsgLoadCallback callback) {
        mSize = size;
        mFromRemote = fromRemote;
        mLoadCallback = callback;
        // 开始加载 消息列表
        new LoadMsgsTask(mSize, mLoadCallback, mFromRemote).execute();
    }

    @Deprecated
    public void pullHistoryFromServer(long timestamp) {
        // This older variant uses a per-call HistoryMsgCallback instead of the shared pull
        // callback.
        NetworkOperation op = new ConversationHistoryRequest(mConvId, timestamp, new HistoryMsgCallback(this));
        new OperationSender(mContext).sendOperation(op);
    }

    /**
     * 从服务端拉取历史消息的方法
     *
     * @param pts 所要拉取历史消息的id
     */
    public void pullHistoryFromServer(int pts) {
        NetworkOperation op = new ConversationHistoryRequest(mConvId, pts, defaultPullMsgCallback);
        new OperationSender(mContext).sendOperation(op);
    }

    /**
     * 从服务端拉去最新消息的方法
     * @param pts 所拉取的最新消息的id
     */
    public void pullNewMsgFromServer(int pts) {
        NetworkOperation op = new ReceiveMessagesRequest(mConvId, pts, defaultPullMsgCallback);
        new OperationSender(mContext).sendOperation(op);
    }

    public void pullNewMsgFromServer() {
        // The starting point is the id of the message returned by getLastMsg, parsed as an
        // integer.
        NetworkOperation op = new ReceiveMessagesRequest(mConvId, Integer.valueOf(getLastMsg().id), defaultPullMsgCallback);
        new OperationSender(mContext).sendOperation(op);
    }

    /**
     * 插入从服务器获取的历史消息的方法
     * @param msgs 消息列表
     */
    public void insertHistoryMsg(ArrayList<ChatMessage> msgs) {

        new InsertMsgsTask(this, msgs).execute();

    }

    /**
     * 获取最小时间戳的方法
     * @return 最小时间戳
     */
    public long getMinTimestamp() {
        MsgDbHelper dbHelper = MsgDbHelper.getInstance(mContext);
        long minTimestamp = dbHelper.getMinTimestampForConversation(mConvId);
        // A stored minimum of 0 is replaced by the current time, so callers get a usable timestamp
        // for a conversation with no stored minimum.
        if (minTimestamp == 0) {
            minTimestamp = ChatUtils.getCurrentTimestamp();
        }
        return minTimestamp;
    }

    public ChatMessage getLastMsg() {
        MsgDbHelper dbHelper = MsgDbHelper.getInstance(mContext);

        // The default-order query limited to 1 returns a single message; a null or empty result
        // yields null.
        List<ChatMessage> result = dbHelper.getMsgs(mConvId, 1);

        if (result != null && !result.isEmpty()) {
            return result.get(0);
        } else {
            return null;
        }
    }

    public ChatMessage getFirstMsg() {
        MsgDbHelper dbHelper = MsgDbHelper.getInstance(mContext);

        // Same as getLastMsg, but with the ascending query it returns the message from the other
        // end of the order.
        List<ChatMessage> result = dbHelper.getMsgsAsc(mConvId, 1);

        if (result != null && !result.isEmpty()) {
            return result.get(0);
        } else {
            return null;
        }
    }

    /**
     * 加载本地数据库中聊天消息记录的方法
     */
    public class LoadMsgsTask extends SerialAsyncTask<Void, Void, List<ChatMessage>> {
        private int size;
        private MsgLoadCallback callback;
        private boolean fromRemote;

        /**
         * 创建加载消息任务的构造方法
         *
         * @param size       加载聊天消息记录的条数
         * @param callback   加载消息的回调
         * @param fromRemote 是否从服务器拉取数据
         */
        public LoadMsgsTask(int size, MsgLoadCallback callback, boolean fromRemote) {
            this.size = size;
            this.callback = callback;
            this.fromRemote = fromRemote;
        }

        @Override
        protected List<ChatMessage> doInBackground(Void... voids) {
            // Runs in the background: reads up to size messages of the conversation and marks them
            // read before returning them.
            ArrayList<ChatMessage> result = MsgDbHelper.getInstance(mContext).getMsgs(mConvId, size);

            MsgDbHelper.getInstance(mContext).markMsgsAsHaveRead(result);

            return result;
        }

        @Override
        protected void onPostExecute(List<ChatMessage> result) {
            // A short page with remote loading on means the local store ran out. For example, with
            // size 20 and only 12 local rows, the server is asked for history from the id of the
            // first message in ascending order, and callback is not called here. With no local
            // rows, history and new messages are both pulled from 0. Otherwise the page goes
            // straight to onLoadSuccess.
            if (result.size() < size && fromRemote) {
                ChatMessage lastMsg = getFirstMsg();
                if (lastMsg != null) {
                    pullHistoryFromServer(Integer.valueOf(lastMsg.id));
                } else {
                    pullHistoryFromServer(0);
                    pullNewMsgFromServer(0);
                }

            } else {
                callback.onLoadSuccess(result);
            }
        }
    }

    /**
     * Lets callers fill a MsgBuilder with type and content; createMsg applies it after setting the
     * target conversation.
     */
    public interface TypeSpecifier {
        void specifyType(MsgBuilder builder);
    }
}

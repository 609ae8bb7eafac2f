/*
 * Uploads one or many local images through a shared q instance, keeping the state of a batch in
 * static lists. A batch starts in uploadMultiple, which resets the lists and copies the paths when
 * mUploadIndex is 0. uploadMuitiHandle then scales each image to bytes and hands it to uploadOne
 * with a MultiUploadCallback. uploadOne checks the token and the network through QiniuUploader
 * before reaching upload, and the result comes back through RemoteUploadCallback. In sequential
 * mode only the image at mUploadIndex is sent, and the callback advances the index and calls
 * uploadMultiple again for the next one.
 */
package me.garsavio.n.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.d.a.c.v;
import com.d.a.c.y;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.garsavio.support.utils.ImageUtils;

public class ImageUploader extends UploadConfig {
    /**
     * Built by init, and created on first use by getUploadManager; every upload overload goes
     * through it.
     */
    private static com.d.a.c.q uploadManager;
    public static final String tag = "七牛上传";

    /**
     * Position in mLocalPathList of the image to send next in sequential mode. A value of 0 also
     * means no batch is running, which makes uploadMultiple reset the lists. MultiUploadCallback
     * increments it after each result and sets it back to 0 when a batch ends.
     */
    public static volatile int mUploadIndex = 0;            // 帮助顺序上传

    /**********************************
     * 本地path集合，存放本地图片的path
     **********************************/
    public static ArrayList<String> mLocalPathList;
    /**********************************
     * 远程path集合，存放上传到七牛的path
     **********************************/
    public static volatile ArrayList<String> mRemotePathList;
    /**********************************
     * 失败集合，存放上传失败的本地path
     **********************************/
    public static volatile ArrayList<String> mFailPathList;
    /**********************************
     * 上传结果集，存放MultiUploadCallback中的回调结果
     **********************************/
    public static volatile ArrayList<UploadResult> mResultList;

    private ImageUploader() {

    }

    /**
     * 获取一个单例uploadManager，只创建一次
     */
    public synchronized static com.d.a.c.q getUploadManager(Context context) {
        // The check runs inside the synchronized method, so concurrent first calls build only one
        // instance.
        if (uploadManager == null) {
            init(context);
        }
        return uploadManager;
    }

    /**
     * Builds y from the host, backup host and IP given by QiniuUploader, adds the put threshold to
     * the config, and replaces uploadManager; a direct call rebuilds the instance even if one
     * already exists.
     */
    public static void init(Context context) {
        y defaults = new y(QiniuUploader.getUpHost(context),
                QiniuUploader.getUpBackupHost(context), QiniuUploader.getUpIp(context));
        //参数配置
        com.d.a.c.a_2 config = new com.d.a.c.a_2.a_3()
                .a(defaults)                                             // 设置默认备用地址
                .c(QiniuUploader.getPutThreshold(context))//启用分片上传阀值
                .a();
        uploadManager = new com.d.a.c.q(config);
        Log.e(tag, "--------初始化七牛图片上传--------");
    }

    /****************************************************************
     * 必须要先设置照片的本地地址：mLocalPathList，才能开始进行多张图片的上传
     ****************************************************************/
    public static boolean setLocalPathList(ArrayList<String> list) {
        // A null or empty list returns false and leaves mLocalPathList untouched; otherwise the
        // paths are appended, so the list must already exist, as uploadMultiple ensures just
        // before calling this.
        if(list != null && !list.isEmpty()){
            for (String path : list) {
                mLocalPathList.add(path);
            }
            return true;
        }else{
            return false;
        }
    }

    /**=======================================================================================
     * 上传多张本地照片到七牛返回远程地址
     * ================================
     * @param context：必需提供的参数
     * @param options：进度的监听
     * @param sequential：上传图片的顺序。true，等待上一张上传结束才上传下一张，类推；false，忽略顺序一起上传
     * @param fitInside：计算图片缩放比例的规则
     * @param maxWidth：计算图片缩放比例用的最大宽度
     * @param maxHeight：计算图片缩放比例用的最大高度
     */
    public static void uploadMultiple(Context context, ArrayList<String> list, v options,
                                      MultiUploadListener listener,
                                      boolean sequential, boolean fitInside, int maxWidth, int maxHeight) {
        // An index of 0 starts a new batch, and fresh lists keep results from an earlier batch out
        // of its counts. A nonzero index means MultiUploadCallback is continuing a sequential
        // batch, so the lists and their counts are kept.
        if(mUploadIndex == 0){
            mLocalPathList      = new ArrayList<String>();
            mRemotePathList     = new ArrayList<String>();
            mFailPathList       = new ArrayList<String>();
            mResultList         = new ArrayList<UploadResult>();
            if (ImageUploader.setLocalPathList(list)) {
                uploadMuitiHandle(context, list, options, listener,
                        sequential, fitInside, maxWidth, maxHeight );
            } else {
                // With no paths the batch ends at once with a null result.
                listener.onUploadAllFail(null);
            }
        }else{
            uploadMuitiHandle(context, list, options, listener,
                    sequential, fitInside, maxWidth, maxHeight );
        }
    }

    /**
     * 按顺序或一起上传本地图片，上传前先按最大宽高缩放图片。
     * ==============================================================
     */
    private static void uploadMuitiHandle(Context context, ArrayList<String> list, v options,
                                          MultiUploadListener listener,
                                          boolean sequential, boolean fitInside, int maxWidth, int maxHeight ){
        // Sequential mode sends only the path at mUploadIndex, and its callback sends the next
        // one. With three paths, path 0 goes first, then path 1 once its result arrives, then path
        // 2.
        if(sequential){
            String remoteUrl = ImageUploader.mLocalPathList.get(ImageUploader.mUploadIndex);
            Uri Localuri = Uri.parse(remoteUrl);
                         /* 缩放比例 */
            int scale = ImageUtils.getImageScale(context, Localuri, maxWidth, maxHeight, fitInside);
            // The image is decoded at the computed scale and turned into bytes, so the byte
            // overload of uploadOne sends it.
            Bitmap bitmap   = ImageUtils.getBitmap(context, Localuri, scale);
            byte[] bytes = ImageUtils.bitmapToBytes(bitmap);
            ImageUploader.uploadOne(
                    context,                                                                //上传的上下文
                    bytes,                                                               //上传的图片数据
                    null,                                                                   //保存到e七牛的名称
                    getToken(context),                                                      //上传需要的token
                    options,                                                                //图片进度条的监听
                    getUploadOneFinishListener(context, options,
                            listener, sequential, fitInside, maxWidth, maxHeight, remoteUrl)); //上传一张结果的监听
        }else{
            // Parallel mode starts every upload in this loop without waiting. Each upload gets its
            // own callback holding its path, so a failure is recorded against the right image.
            for(String remoteUrl : list){
                Uri Localuri = Uri.parse(remoteUrl);
                         /* 缩放比例 */
                int scale = ImageUtils.getImageScale(context, Localuri, maxWidth, maxHeight, fitInside);
                Bitmap bitmap   = ImageUtils.getBitmap(context, Localuri, scale);
                byte[] bytes = ImageUtils.bitmapToBytes(bitmap);
                ImageUploader.uploadOne(context,
                        bytes,
                        null, //保存到e七牛的名称
                        getToken(context),
                        options, getUploadOneFinishListener(context, options,
                                listener, sequential, fitInside, maxWidth, maxHeight, remoteUrl));
            }
        }
    }

    /**********************************************************
     * 获取一张照片上传七牛后的处理封装类，注意传入的回调函数
     **********************************************************/
    private static UploadListener getUploadOneFinishListener(Context context,
                               v options, MultiUploadListener listener,
                                  boolean sequential, boolean fitInside, int maxWidth, int maxHeight, String path){
        // Each image gets a new callback that carries all of the batch settings, because in
        // sequential mode it must pass them back to uploadMultiple.
        return new MultiUploadCallback(listener, sequential, context, options, fitInside, maxWidth, maxHeight, path);
    }

    /**************************
     * 封装上传结果集
     **************************/
    static MultiUploadResult getMultiUploadResult(){
        // Holds references to the current static lists, not copies. A new batch creates fresh
        // lists, so a result handed out earlier keeps its own batch's lists.
        MultiUploadResult multi = new MultiUploadResult();
        multi.mRemotePathList   = ImageUploader.mRemotePathList;
        multi.mLocalPathList    = ImageUploader.mLocalPathList;
        multi.mResultList       = ImageUploader.mResultList;
        return multi;
    }

    /*******************
     *上传一张照片的接口
     ******************/
    public static interface UploadListener {
        void onUploadOneSuccess(UploadResult result);
        void onUploadOneFail(UploadResult result);
    }

    /**
     * 上传多张照片的接口
     */
    public static interface MultiUploadListener {
        void onUploadMultiOneSuccess(UploadResult result);
        void onUploadMultiOneFail(UploadResult result);
        /**
         * Called when every path has succeeded; onUploadAllFail is called instead once every path
         * has a result and at least one failed, or with null when there were no paths.
         */
        void onUploadAllSuccess(MultiUploadResult result);
        void onUploadAllFail(MultiUploadResult result);
    }

    /**
     * 上传一张照片，返回远程的Url
     *
     * @param context
     * @param path
     * @param callback
     */
    public static void uploadOneSimple(Context context, String path, UploadListener callback) {
        Uri uri = Uri.parse(path);

        // The URI only has to resolve to a file path here; the image is then decoded from the URI
        // without size bounds and sent as bytes with no progress options.
        if(!TextUtils.isEmpty(ImageUtils.imageUri2Path(context, uri))){

            Bitmap bitmap = ImageUtils.getCommonBitmap(context, uri);
            uploadOne(context, ImageUtils.bitmapToBytes(bitmap), null, getToken(context), null, callback);
        }else{
            callback.onUploadOneFail(QiniuUploader.getFailResult(new IOException(), "读取图片失败", path));
        }
    }

    public static void uploadOne(Context context, byte[] bytes, String key, String token, v options,
                                UploadListener callback){

        // Without a valid token the bytes and the callback go to QiniuUploader.loadTokenHandle,
        // and the token argument is not used on that path.
        if (!QiniuUploader.checkToken(context)) {
            QiniuUploader.loadTokenHandle(context, bytes, null, key, callback, options);
        } else if (!NetUtils.getNetworkState(context)) {
            callback.onUploadOneFail(QiniuUploader.getFailResult(new Exception(), "暂无网络"));
        }else{
            // The listener is wrapped in RemoteUploadCallback, which upload passes on to the q
            // instance.
            upload(context, bytes, key, token, getCompletionHandler(callback), options);
        }
    }

    public static void uploadOne(Context context, String path, String key, String token, v options,
                                 UploadListener callback) {
        // An empty resolved path ends the upload with a read failure before any token or network
        // check.
        String path2File = ImageUtils.imageUri2Path(context, Uri.parse(path));

        if (!TextUtils.isEmpty(path2File)) {
            if (!QiniuUploader.checkToken(context)) {
                QiniuUploader.loadTokenHandle(context, null, path, key, callback, options);
            } else if (!NetUtils.getNetworkState(context)) {
                callback.onUploadOneFail(QiniuUploader.getFailResult(new Exception(), "暂无网络"));
            } else {
                upload(context, path2File, key, token, getCompletionHandler(callback), options);
            }
        } else {
            Log.e(tag, "用path上传图片失败：原始path ：" + path + " , 处理后上传用的path ：" + path2File);
            callback.onUploadOneFail(QiniuUploader.getFailResult(new IOException(), "读取图片失败", path));
        }


    }

    public static com.d.a.c.n getCompletionHandler(final UploadListener callback) {
        return new RemoteUploadCallback(callback);
    }

    /**
     * The three upload overloads make the same call on the shared instance and differ only in
     * sending a path, a File or a byte array.
     */
    public static void upload(Context context, String path, String key, String token,
                              com.d.a.c.n callback, v options) {
        getUploadManager(context).a(path, key, token, callback, options);
    }

    public static void upload(Context context, File file, String key, String token,
                                com.d.a.c.n callback, v options) {
        getUploadManager(context).a(file, key, token, callback, options);
    }
    public static void upload(Context context, byte[] file, String key, String token,
                              com.d.a.c.n callback, v options) {
        getUploadManager(context).a(file, key, token, callback, options);
    }

    public static String getToken(Context context) {
        return QiniuUploader.getToken(context);
    }

    public static void loadQiniuServerConfig(Context context) {
        QiniuUploader.loadServerConfigHandle(context);
    }


}

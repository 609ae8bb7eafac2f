/*
 * Keeps a value of type T in a local data file and converts it to and from text through subclass
 * hooks. Subclasses supply the file name, the text parsing in both directions, and a remote fetch
 * that reports back through RemoteDataCallback. setLocalData writes through saveToFile, and
 * getLocalData reads through loadLocalData, which parses the file's entire contents.
 */
package me.garsavio.support.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import me.garsavio.support.network.OperationSender;

public abstract class CachedDataStore<T>
{
    private static OperationSender sScheduler;

    static {
        CachedDataStore.sScheduler = null;
    }

    protected abstract String getDataFileName();

    public abstract void getRemoteData(Context context, final RemoteDataCallback callback);

    public T getLocalData() {
        return loadLocalData();
    }

    /**
     * Builds the shared sender on first use from that call's context. Because the field is static
     * and shared by every subclass, later calls get the same instance whatever context they pass.
     */
    protected OperationSender getScheduler(final Context context) {
        if (CachedDataStore.sScheduler == null) {
            CachedDataStore.sScheduler = new OperationSender(context);
        }
        return CachedDataStore.sScheduler;
    }

    public void setLocalData(T t) {
        this.saveToFile(t);
    }

    protected abstract T localDataFromString(final String content);

    protected abstract String localDataToString(final T data);

    /**
     * Sizes the buffer from available() and reads once. It decodes with the platform default
     * charset, which matches the plain getBytes() used by saveToFile.
     */
    private String readDataFile() {
        String s = null;
        try {
            Log.e(this.getClass().getName(), this.getDataFileName());
            final File dataFile = AppFileUtils.getDataFile(this.getDataFileName());
            final FileInputStream fileInputStream = new FileInputStream(dataFile);
            final byte[] array = new byte[fileInputStream.available()];
            fileInputStream.read(array);
            s = new String(array);
            fileInputStream.close();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        return s;
    }

    public T loadLocalData() {
        // When the file can't be read, readDataFile returns null, so localDataFromString must
        // handle null content.
        return this.localDataFromString(this.readDataFile());
    }

    public void saveToFile(T t) {
        try {
            final File dataFile = AppFileUtils.getDataFile(this.getDataFileName());
            final FileOutputStream fileOutputStream = new FileOutputStream(dataFile);
            fileOutputStream.write(this.localDataToString(t).getBytes());
            fileOutputStream.close();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public interface RemoteDataCallback
    {
        void onGetRemoteDataFinish(final Object data, final Exception exception);
    }
}

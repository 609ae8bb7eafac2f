/*
 * Builds every path the app uses under the external-storage root plus APP_TEMP_DIR, creates those
 * directories and temporary files, and stores data in them. Strings are saved inside a JSON object
 * that holds a lifetime in seconds, and readLocalFileData checks that lifetime against the file's
 * last-modified time. Objects are stored with Java serialization. initPath should run first,
 * because File.createTempFile throws IOException when the target directory does not exist.
 */
package me.garsavio.support.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import me.garsavio.support.network.ServerConfig;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONObject;

/**
 * 文件工具类
 */
public class AppFileUtils {

    /**
     * Begins and ends with a slash because it is appended directly to the storage root path, which
     * has no trailing slash, and subdirectory names are appended after it.
     */
    public static final String APP_TEMP_DIR = "/.SampleClinicClient/";

    public static final String MODEL_FILE_NAME = "model";

    /**
     * Seconds: 24*60*60*7 = 604,800. clearExpiredCacheFiles multiplies it by 1000 in int
     * arithmetic, giving 604,800,000 ms, so keep it below 2,147,483 seconds or that product
     * overflows.
     */
    private static final int VALUE_MAX_CACHE_DURATION = 24 * 60 * 60 * 7;// cache类型的缓存只存放7天

    private static final String AudioPrefix = "audio_";
    private static final String AudioPostfix = ".3gp";

    private static final String ImagePostfix = ".jpg";
    private static final String ImagePrefix = "image_";

    private static final String DataPrefix = "data_";
    /**
     * With a null suffix File.createTempFile uses ".tmp", so data temp files are named
     * data_<random>.tmp.
     */
    private static final String DataPostfix = null;

    /**
     * Creates the image, audio, data and request-cache directories and then prunes expired cache
     * files. mkdirs returns false without error when a directory already exists.
     */
    public static void initPath() {
        String recordDir = getTempImagePath();
        File recordFile = new File(recordDir);
        recordFile.mkdirs();

        String audioDir = getTempAudioPath();
        File audioFile = new File(audioDir);
        audioFile.mkdirs();

        // +++ sdcard/data/
        String dataDir = getTempDataPath();
        File dataFile = new File(dataDir);
        dataFile.mkdirs();

        String cacheDir = getTempCachePath();
        File cacheFile = new File(cacheDir);
        cacheFile.mkdirs();
        clearExpiredCacheFiles();
    }

    public static String getSDcardDir() {
        File path = Environment.getExternalStorageDirectory();
        return path.getPath() + AppFileUtils.APP_TEMP_DIR;
    }

    public static String getTempAudioPath() {
        return getSDcardDir() + ".audio/";
    }

    public static String getTempImagePath() {
        return getSDcardDir() + ".image/";
    }

    public static String getTempDataPath() {
        return getSDcardDir() + ".data/";
    }

    public static String getTempCachePath() {
        return getSDcardDir() + ".requests/";
    }

    public static File getPicassoCacheDir() {
        return new File(getSDcardDir(), ".picasso/");
    }

    /**
     * The argument is used as the directory the file is created in, not as a file extension, and
     * that directory must already exist.
     */
    public static File getTempAudioFile(String extension) throws IOException {
        return File.createTempFile(AudioPrefix, AudioPostfix, new File(extension));
    }

    public static File getTempImageFile() throws IOException {

        return File.createTempFile(ImagePrefix, ImagePostfix, new File(
                getTempImagePath()));
    }

    public static File getTempDataFile() throws IOException {
        return File.createTempFile(DataPrefix, DataPostfix, new File(
                getTempDataPath()));

    }

    public static File getImageFile(String fileName) {
        return new File(getTempImagePath() + fileName);
    }

    /**
     * Returns a full path string, not a File: the audio directory followed by the local name that
     * ServerConfig derives for the id.
     */
    public static String getAudioFileName(String audioId) {
        String fileName = ServerConfig.getLocalMediaFileName(audioId);
        return getTempAudioPath() + fileName;
    }

    public static File getAudioFile(String fileName) {
        return new File(getTempAudioPath() + fileName);
    }

    public static File getDataFile(String fileName) {
        return new File(getTempDataPath() + fileName);

    }

    public static boolean fileExists(String fileName) {
        File file = new File(fileName);
        return file.exists();
    }

    /**
     * 读取持久数据，超过有效时长时返回 null
     */
    public static String readLocalFileData(String fileName) {
        // Stays null for a missing file, an expired entry, unparsable JSON or a missing "content"
        // key, so null covers every failure.
        String ret = null;
        if (fileExists(fileName)) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(fileName);
                // Reads in 4096-byte chunks into a growing buffer and pauses 10 ms after each
                // chunk. A 10,000-byte file takes three reads and about 30 ms of sleep.
                byte[] tempbytes = new byte[4096];
                ByteArrayBuffer buffer = new ByteArrayBuffer(4096);
                int readCount = 0;
                while ((readCount = inputStream.read(tempbytes)) > 0) {
                    buffer.append(tempbytes, 0, readCount);
                    try {
                        Thread.sleep(10);
                    } catch (Exception e) {

                    }
                }
                byte[] byteArray = buffer.toByteArray();
                // Decoded with the platform default charset, which matches the getBytes() call in
                // writeStringToFile.
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(new String(byteArray));
                long current = System.currentTimeMillis();
                if (jsonObject.has("effective_time")) {
                    long timeout = jsonObject.getLong("effective_time");
                    // The lifetime counts from the file's last-modified time, in seconds. A file
                    // written with 86400 and read 90,000 s later gives 90000 >= 86400, so null is
                    // returned. Without "effective_time" the content never expires.
                    if ((current - new File(fileName).lastModified()) / 1000 >= timeout) {
                        return ret;
                    }
                }
                ret = jsonObject.getString("content");
            } catch (Exception ex) {
                return ret;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                        inputStream = null;
                    } catch (IOException ex1) {
                        ex1.printStackTrace();
                    }
                }
            }
        }
        return ret;
    }

    /**
     * 写持久数据，以 JSON 保存有效时长（秒）和内容
     */
    public static void writeStringToFile(String fileName, String content,
                                         long timeOutSeconds) {
        // Overwrites the whole file, which also resets its last-modified time and restarts the
        // lifetime that readLocalFileData counts. Errors are printed and swallowed, so callers
        // cannot tell that a write failed.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileName);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("effective_time", timeOutSeconds);
            jsonObject.put("content", content);
            fos.write(jsonObject.toString().getBytes());
            fos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                    fos = null;
                } catch (IOException ex1) {
                    ex1.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses a default lifetime of 86400 seconds, one day.
     */
    public static void writeStringToFile(String fileName, String str) {
        writeStringToFile(fileName, str, 86400L);
    }

    /**
     * Returns null when the file is missing or when any step of deserialization fails, including
     * an unknown class or a corrupt stream.
     */
    public static Object readLocalObject(String fileName) {
        Object ret = null;
        if (fileExists(fileName)) {
            try {
                FileInputStream fileIn = new FileInputStream(fileName);
                ObjectInputStream in = new ObjectInputStream(fileIn);
                ret = in.readObject();
                fileIn.close();
                in.close();
            } catch (Exception ex) {
                ret = null;
            }
        }
        return ret;
    }

    /**
     * obj and everything it references must be Serializable. Otherwise writeObject throws
     * NotSerializableException, an IOException, which is printed and swallowed here.
     */
    public static void writeLocalObject(Object obj, String fileName) {
        try {
            FileOutputStream fileOut = new FileOutputStream(fileName);
            ObjectOutputStream out = new ObjectOutputStream(fileOut);
            out.writeObject(obj);
            out.close();
            fileOut.close();
        } catch (IOException i) {
            i.printStackTrace();
        }
    }

    /**
     * Synchronized on the class so that two concurrent calls do not list and delete in the same
     * directory at once.
     */
    public static synchronized void clearExpiredCacheFiles() {
        File cacheDir = new File(AppFileUtils.getTempCachePath());
        // Created here as well so that pruning works even before initPath has run.
        cacheDir.mkdirs();
        // Removes anything last modified before now minus 604,800,000 ms. At a current time of
        // 1,000,000,000,000 ms the threshold is 999,395,200,000.
        long threshold = System.currentTimeMillis() - 1000 * VALUE_MAX_CACHE_DURATION;
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.lastModified() < threshold) {
                    f.delete();
                }
            }
        }
    }

    /**
     * Writes into a new, uniquely named file in the image directory and returns its absolute path,
     * or null if the file could not be created.
     */
    public static String savePic(Bitmap bm) {
        try {
            return savePic(bm, AppFileUtils.getTempImageFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * path is a file name relative to the image directory, not a full path.
     */
    public static String savePic(Bitmap bm, String path) {
        File file = AppFileUtils.getImageFile(path);
        return savePic(bm, file);
    }

    /**
     * A null bitmap returns null without creating the file. Otherwise the bitmap is compressed as
     * PNG into file and its absolute path is returned, or null on an I/O error.
     */
    public static String savePic(Bitmap bm, File file) {
        FileOutputStream fos = null;
        try {
            if (bm != null) {
                fos = new FileOutputStream(file);
                if (fos != null) {
                    bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    fos.flush();
                    fos.close();
                    return file.getAbsolutePath();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }
}

/*
 * Serializes objects to files in a cache directory with Java object streams and reads them back,
 * either directly or as queued background tasks. readObjectAsync and writeObjectAsync wrap the
 * request in a task, append it to a shared FIFO queue and call startTask. startTask starts a
 * queued task only while the run counter is above zero and decrements the counter for each start.
 */
package me.garsavio.support.model;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedList;
import java.util.Queue;

import me.garsavio.support.utils.FileUtils;

public class ObjectFileCache {

	static int mRunCount = 5;
	

	public interface ReadCallback {
		void onObjectRead(Object obj);
	}
	
	public interface WriteCallback {
		void onObjectWrite(boolean bSuccess);
	}

	/**
	 * Returns null when the file is missing, cannot be read, or holds a class not available at
	 * runtime, so callers cannot tell these cases apart from a stored null.
	 */
	public static Object readObject(String path){
		try {
			File file = getFileFromFilename(path);
			FileInputStream fis = new FileInputStream(file);

			ObjectInputStream ois = new ObjectInputStream(fis);
			Object obj = ois.readObject();

			ois.close();
			fis.close();
			return obj;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Overwrites any existing file of that name and returns false when opening or writing throws
	 * an IOException.
	 */
	public static boolean writeObject(String path, Object data){
		try {
			File file = getFileFromFilename(path);
			FileOutputStream fos = new FileOutputStream(file);

			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(data);

			oos.close();
			fos.close();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	private static File getFileFromFilename(String filename){
		File output = new File(getCacheFilePath(), filename);
		return output;
	}

	/**
	 * Creates the cache directory on every call, so a file can be opened even before anything else
	 * has made the directory.
	 */
	private static File getCacheFilePath() {
		File output = new File(FileUtils.getTempDataPath(), "cache");
		output.mkdirs();
		return output;
	}

	/**
	 * 7 × 24 × 3600 × 1000 = 604,800,000 ms; cleanExpiredCacheFiles deletes files last modified
	 * longer ago than this.
	 */
	final static long Cache_Validate = 7 * 24 * 3600 * 1000L; // 7天

	static void cleanExpiredCacheFiles() {
	    File dir = getCacheFilePath();
	    File[] files = dir.listFiles();
	    long currentTime = System.currentTimeMillis();
	    for (File file : files) {
            if (currentTime - file.lastModified() > Cache_Validate) {
                file.delete();
            }
        }
	}



	public static void readObjectAsync(String path, ReadCallback callback) {
		ReadTask task = new ReadTask();
		task.fileName = path;
		task.callback = callback;
		addFileTask(task);
	}
	
	public static void writeObjectAsync(String path, Object data, WriteCallback callback) {
		WriteTask task = new WriteTask();
		task.fileName = path;
		task.callback = callback;
		task.data = data;
		addFileTask(task);
	}

	
	final static Queue<FileTask> mQueue = new LinkedList<FileTask>();

	private static void addFileTask(FileTask task) {
		// The queue lock is released before startTask, which takes it again to poll.
		synchronized (mQueue) {
			mQueue.add(task);			
		}
		startTask();
	}
	
	static void startTask() {
	    synchronized (mQueue) {
	        if (mRunCount > 0 && mQueue.size() > 0) {
	            FileTask task = mQueue.poll();
	            mRunCount--;
	            resolveTask(task);
	        }
        }
	}
	
	private static void resolveTask(FileTask fileTask) {
		FileTaskRunner runner = new FileTaskRunner(fileTask);
		Void[] params = new Void[0];
		// When the runner is an AsyncTask it goes through the instrumentation wrapper, otherwise
		// it is executed directly; either way it runs with no parameters.
		if (!(runner instanceof AsyncTask)) {
			runner.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) runner, params);
		}
	}
	
	static class FileTask {
		public String fileName;

		private FileTask() {
		}
	}
	
	static class ReadTask extends FileTask {
		public ReadCallback callback;

		private ReadTask() {
			super();
		}
	}
	
	static class WriteTask extends FileTask {
		public WriteCallback callback;
		public Object data = null;

		private WriteTask() {
			super();
		}
	}

}

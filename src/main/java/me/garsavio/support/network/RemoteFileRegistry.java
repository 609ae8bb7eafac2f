/*
 * Maps local file paths to remote URLs in a list, loaded from a serialized file named remote_file
 * in the temp data directory and rewritten after each addition. Lookups scan the list in order in
 * either direction. Relative URLs are made absolute with the image host before storing or
 * comparing. getInstance creates one shared instance lazily.
 */
package me.garsavio.support.network;

import android.util.Log;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import me.garsavio.support.utils.AppFileUtils;

public class RemoteFileRegistry {

	public static class RemoteFileEntry implements Serializable {
		private static final long serialVersionUID = 9008097664704468378L;

		public RemoteFileEntry(String local, String remote) {
			mLocalPath = local;
			mRemoteUrl = remote;
		}

		public String mRemoteUrl = null;
		public String mLocalPath = null;
	};

	private static RemoteFileRegistry instance = null;

	private ArrayList<RemoteFileEntry> mRemoteFiles;

	@SuppressWarnings("unchecked")
	public RemoteFileRegistry() {
		try {
			// A missing or unreadable file is caught and printed, leaving the list null so the
			// next step starts an empty one.
			mRemoteFiles = (ArrayList<RemoteFileEntry>) AppFileUtils.readLocalObject(AppFileUtils.getTempDataPath() + "remote_file");
		} catch (Exception e) {
			e.printStackTrace();
		} 
		if (null == mRemoteFiles) {
			mRemoteFiles = new ArrayList<RemoteFileEntry>();
		}
		
		for (RemoteFileEntry entry : mRemoteFiles) {
			// Relative URLs read from the file are prefixed in memory only; the file keeps them
			// relative until the next addFile writes it again.
			if (!entry.mRemoteUrl.startsWith("http")) {
				String prefix = ServerConfig.getImageHost();
				entry.mRemoteUrl = String.format("%s%s", prefix, entry.mRemoteUrl);
			}
		}
	}

	public static RemoteFileRegistry getInstance() {
		if (null == instance) {
			instance = new RemoteFileRegistry();
		}

		return instance;
	}

	public String getLocalPathForRemoteFile(String url) {
		String ret = null;
		
		// Matching ignores case but compares the full URL, so a relative input must end up built
		// the same way as the stored entry.
		if (!url.startsWith("http")) {
			String prefix = ServerConfig.getImageHost();
			url = String.format("%s/%s", prefix, url);
		}

		for (RemoteFileEntry entry : mRemoteFiles) {
			if (entry.mRemoteUrl.equalsIgnoreCase(url)) {
				File remoteFile = new File(entry.mLocalPath);
				// A matching entry whose local file is gone yields null, and the search stops
				// there without trying later duplicates.
				if (remoteFile.exists()) {
					ret = entry.mLocalPath;
				}
				break;
			}
		}

		return ret;
	}

	public String getRemoteUrlForLocalFile(String fullPath) {
		String ret = null;

		for (RemoteFileEntry entry : mRemoteFiles) {
			if (entry.mLocalPath.equalsIgnoreCase(fullPath)) {
				ret = entry.mRemoteUrl;
				break;
			}
		}

		return ret;
	}

	/**
	 * Entries are appended and never replaced, so a duplicate path or URL resolves to the earliest
	 * entry. Unlike the constructor, this joins host and relative URL with "/".
	 */
	public void addFile(String fullPath, String remoteUrl) {
		
		if (!remoteUrl.startsWith("http")) {
			remoteUrl = String.format("%s/%s", ServerConfig.getImageHost(), remoteUrl);
		}
		
		mRemoteFiles.add(new RemoteFileEntry(fullPath, remoteUrl));
		
		Log.d("GarsavioDoctorClient", fullPath + "\t" + remoteUrl);

		// The whole list is serialized on each call, so the cost grows with the number of entries.
		AppFileUtils.writeLocalObject(mRemoteFiles, AppFileUtils.getTempDataPath() + "remote_file");
	}
}

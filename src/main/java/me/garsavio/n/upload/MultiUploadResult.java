/*
 * A plain holder with public list fields that the uploader fills in. Nothing here creates the
 * lists, so each one is null until it is assigned.
 */
package me.garsavio.n.upload;

import java.util.ArrayList;

/**
 * The outcome of ImageUploader.uploadMultiple: local paths, the remote urls of those uploaded,
 * and every single result.
 */
public class MultiUploadResult {
    public ArrayList<String> mLocalPathList;
    public ArrayList<String> mRemotePathList;
    public ArrayList<UploadResult> mResultList;
}

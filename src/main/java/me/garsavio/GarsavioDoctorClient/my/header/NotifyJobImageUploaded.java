/*
 * Runnable that UploadImageTask posts to the UI thread; it passes the uploaded file's URL to the
 * task's activity.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

class NotifyJobImageUploaded implements Runnable{
    final UploadImageTask task;
    final String url;

    NotifyJobImageUploaded(UploadImageTask task, String url){
        this.task = task;
        this.url = url;
    }

    @Override
    public void run() {
        task.activity.onJobImageUploaded(url);
    }
}

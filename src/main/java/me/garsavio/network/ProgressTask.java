package me.garsavio.network;

public abstract class ProgressTask extends BackgroundTask<Object, Integer, HttpResponse2>
{

    /**
     * The reader calls this with one percentage for each line read.
     */
    public void setProgress(Integer... progress)
    {
        this.publishProgress(progress);
    }

}

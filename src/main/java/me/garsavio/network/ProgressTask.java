/*
 * AsyncTask whose setProgress forwards to publishProgress, so BaseHttpRequest can report read
 * progress percentages.
 */
package me.garsavio.network;

import me.garsavio.G7Annotation.OS.AsyncTask;

public abstract class ProgressTask extends AsyncTask<Object, Integer, HttpResponse2>
{

    public void setProgress(Integer... progress)
    {
        this.publishProgress(progress);
    }

}

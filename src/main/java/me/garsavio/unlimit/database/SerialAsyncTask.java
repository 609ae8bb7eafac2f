/*
 * Base for background tasks whose constructor makes the serial executor the default.
 */
package me.garsavio.unlimit.database;

import me.garsavio.G7Annotation.OS.AsyncTask;

public abstract class SerialAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
{
	public SerialAsyncTask()
	{
		setDefaultExecutor(SERIAL_EXECUTOR);
	}
}

/*
 * Keeps one process-wide DaoSession, opened on first use through DaoMaster.DevOpenHelper over a
 * writable database. Later calls return that session whatever context or name they pass, so the
 * first DB_NAME given is the one used.
 */
package me.garsavio.support.greenDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DaoManager {

    private static DaoSession daoSession = null;

    private static byte[] _lock = new byte[0];


    public static DaoSession getDaoSession(Context context, String DB_NAME) {
        if (daoSession != null) {
            return daoSession;
        }
        // Checked again under the lock, so a thread that waited while another built the session
        // returns that session instead of opening a second one.
        synchronized (_lock) {
            if (daoSession != null) {
                return daoSession;
            }
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
            SQLiteDatabase db = helper.getWritableDatabase();
            daoSession = new DaoMaster(db).newSession();
            return daoSession;
        }
    }

    private static void upgrade(SQLiteDatabase db, int oldVersion){
        switch (oldVersion){

        }
    }

}

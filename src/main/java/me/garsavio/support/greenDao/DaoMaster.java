/*
 * Ties the four DAO classes into one schema at version 3. SQLiteOpenHelper calls onCreate on a new
 * database, which creates every table. It calls DevOpenHelper's onUpgrade when the stored version
 * is older, which drops every table and recreates it, so rows from the old version are not kept.
 * The constructor registers each DAO class so that newSession can hand the resulting config map to
 * DaoSession, which builds the DAOs themselves.
 */
package me.garsavio.support.greenDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; raising it sends an existing database through onUpgrade the next
     * time it is opened.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        PatientGroupDao.createTable(db, ifNotExists);
        EhrDao.createTable(db, ifNotExists);
        GroupChatRecordDao.createTable(db, ifNotExists);
        ConsultationChatRecordDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        PatientGroupDao.dropTable(db, ifExists);
        EhrDao.dropTable(db, ifExists);
        GroupChatRecordDao.dropTable(db, ifExists);
        ConsultationChatRecordDao.dropTable(db, ifExists);
    }
    
    public static abstract class DatabaseOpenHelper extends SQLiteOpenHelper {

        public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
        	Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only on a database with no tables yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and recreates them. */
    
    public static class DevOpenHelper extends DatabaseOpenHelper {
    	     
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
         public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
     }
    
    

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // A DAO left out here has no entry in daoConfigMap, so DaoSession's get(...).clone() for
        // it would throw.
        registerDaoClass(PatientGroupDao.class);
        registerDaoClass(EhrDao.class);
        registerDaoClass(GroupChatRecordDao.class);
        registerDaoClass(ConsultationChatRecordDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses the session identity scope, which caches loaded entities by key within the session;
        // the overload below lets a caller pick another scope type.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}

/*
 * Maps DoctorRecord objects to the PATIENT_GROUP table through greenDAO's AbstractDao, keyed by
 * the doctorID string. All three columns are TEXT, including lastUpdateTimeMS, which is stored and
 * read back as a string rather than a number. DaoSession registers this DAO for DoctorRecord, and
 * DaoMaster creates and drops its table with the rest of the schema.
 */
package me.garsavio.support.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class PatientGroupDao extends AbstractDao<DoctorRecord, String> {

    public static final String TABLENAME = "PATIENT_GROUP";

    public static class Properties {
        /**
         * Ordinals 0 to 2 give the binding index (ordinal + 1) and the cursor column (offset +
         * ordinal); only DoctorID is the key.
         */
        public final static Property DoctorID = new Property(0, String.class, "doctorID", true, "DOCTOR_ID");
        public final static Property Json = new Property(1, String.class, "json", false, "JSON");
        public final static Property LastUpdateTimeMS = new Property(2, String.class, "lastUpdateTimeMS", false, "LAST_UPDATE_TIME_MS");
    }

    public PatientGroupDao(DaoConfig config) {
        super(config);
    }
    
    public PatientGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match Properties, bindValues and readEntity, since all of them
        // address columns by position.
        String sql = "CREATE TABLE " + constraint + "'PATIENT_GROUP' (" +
                "'DOCTOR_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: doctorID
                "'JSON' TEXT," + // 1: json
                "'LAST_UPDATE_TIME_MS' TEXT);"; // 2: lastUpdateTimeMS
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PATIENT_GROUP'";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DoctorRecord entity) {
        // Cleared first so a null field leaves its column NULL instead of a value bound for an
        // earlier entity.
        stmt.clearBindings();
 
        String doctorID = entity.getDoctorID();
        if (doctorID != null) {
            // A null doctorID leaves index 1 unbound, which the NOT NULL key column refuses on
            // insert.
            stmt.bindString(1, doctorID);
        }
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
 
        String lastUpdateTimeMS = entity.getLastUpdateTimeMS();
        if (lastUpdateTimeMS != null) {
            // Bound as text, so SQLite compares these values as strings: "900" sorts after "1000".
            stmt.bindString(3, lastUpdateTimeMS);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; with offset 2 the key comes
        // from column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DoctorRecord readEntity(Cursor cursor, int offset) {
        // A NULL cell gives a null field rather than an empty string, for the key as well as the
        // other two columns.
        DoctorRecord entity = new DoctorRecord(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // doctorID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // json
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // lastUpdateTimeMS
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DoctorRecord entity, int offset) {
        // Overwrites all three fields of an existing object, the key included, from the row that
        // starts at offset.
        entity.setDoctorID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastUpdateTimeMS(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DoctorRecord entity, long rowId) {
        // The key is the text column, not SQLite's rowid, so rowId is ignored.
        return entity.getDoctorID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DoctorRecord entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getDoctorID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that loaded objects can be refilled in place through
        // the three-argument readEntity.
        return true;
    }
    
}

/*
 * Maps Ehr objects to the EHR table through greenDAO's AbstractDao, keyed by the ehrID string. All
 * four columns are TEXT, and each field is copied as a string with no conversion, so a null field
 * is written and read back as NULL. DaoMaster creates and drops the table along with the other
 * three, and DaoSession gives each session its own instance. bindValues, readEntity and Properties
 * share one column order that must stay in step with the CREATE TABLE text.
 */
package me.garsavio.support.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class EhrDao extends AbstractDao<Ehr, String> {

    public static final String TABLENAME = "EHR";

    /**
     * Ordinal n is cursor column offset + n in readEntity and binding index n + 1 in bindValues;
     * EhrID is the only key column.
     */
    public static class Properties {
        public final static Property EhrID = new Property(0, String.class, "ehrID", true, "EHR_ID");
        public final static Property BasicInfoJson = new Property(1, String.class, "basicInfoJson", false, "BASIC_INFO_JSON");
        public final static Property HealthHistoryJson = new Property(2, String.class, "healthHistoryJson", false, "HEALTH_HISTORY_JSON");
        public final static Property HabitJson = new Property(3, String.class, "habitJson", false, "HABIT_JSON");
    }

    public EhrDao(DaoConfig config) {
        super(config);
    }
    
    public EhrDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // onCreate passes false, where no table exists yet; true makes a repeated call harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "'EHR' (" +
                "'EHR_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: ehrID
                "'BASIC_INFO_JSON' TEXT," + // 1: basicInfoJson
                "'HEALTH_HISTORY_JSON' TEXT," + // 2: healthHistoryJson
                "'HABIT_JSON' TEXT);"; // 3: habitJson
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, as onUpgrade passes, dropping a table that is absent is not an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHR'";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Ehr entity) {
        // Cleared first so a null field leaves its column NULL instead of a value bound for an
        // earlier entity.
        stmt.clearBindings();
 
        String ehrID = entity.getEhrID();
        // A null ehrID leaves index 1 unbound, and the NOT NULL key column then refuses the
        // insert, so the key must be set first.
        if (ehrID != null) {
            stmt.bindString(1, ehrID);
        }
 
        String basicInfoJson = entity.getBasicInfoJson();
        if (basicInfoJson != null) {
            stmt.bindString(2, basicInfoJson);
        }
 
        String healthHistoryJson = entity.getHealthHistoryJson();
        if (healthHistoryJson != null) {
            stmt.bindString(3, healthHistoryJson);
        }
 
        String habitJson = entity.getHabitJson();
        if (habitJson != null) {
            stmt.bindString(4, habitJson);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Ehr readEntity(Cursor cursor, int offset) {
        // Columns are read in Properties order, and a NULL cell gives a null field rather than an
        // empty string.
        Ehr entity = new Ehr(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ehrID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // basicInfoJson
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // healthHistoryJson
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // habitJson
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Ehr entity, int offset) {
        // Overwrites all four fields of an existing object, the key included, from the row that
        // starts at offset.
        entity.setEhrID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBasicInfoJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHealthHistoryJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHabitJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Ehr entity, long rowId) {
        // The key is the text column, not SQLite's rowid, so rowId is ignored.
        return entity.getEhrID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Ehr entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getEhrID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

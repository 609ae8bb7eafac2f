/*
 * Maps ConsultationChatRecord objects to the CONSULTATION_CHAT_RECORD table through greenDAO's
 * AbstractDao, keyed by the message string. DaoMaster calls createTable and dropTable when the
 * schema is built or rebuilt, and DaoSession builds one instance per session from a cloned
 * DaoConfig. bindValues writes the Boolean as 0 or 1 and the Date as epoch milliseconds, and
 * readEntity converts them back. Both must keep the same column order as Properties and the CREATE
 * TABLE text.
 */
package me.garsavio.support.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

public class ConsultationChatRecordDao extends AbstractDao<ConsultationChatRecord, String> {

    public static final String TABLENAME = "CONSULTATION_CHAT_RECORD";

    /**
     * Ordinals 0 to 2 are column positions: bindValues binds ordinal + 1 and readEntity reads
     * offset + ordinal. Only MessageMD5ID is flagged as the primary key.
     */
    public static class Properties {
        public final static Property MessageMD5ID = new Property(0, String.class, "messageMD5ID", true, "MESSAGE_MD5_ID");
        public final static Property HasRead = new Property(1, Boolean.class, "hasRead", false, "HAS_READ");
        public final static Property MessageTime = new Property(2, Date.class, "messageTime", false, "MESSAGE_TIME");
    }

    public ConsultationChatRecordDao(DaoConfig config) {
        super(config);
    }
    
    public ConsultationChatRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a table that
        // is already present is left alone instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "'CONSULTATION_CHAT_RECORD' (" +
                "'MESSAGE_MD5_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: messageMD5ID
                "'HAS_READ' INTEGER," + // 1: hasRead
                "'MESSAGE_TIME' INTEGER);"; // 2: messageTime
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONSULTATION_CHAT_RECORD'";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ConsultationChatRecord entity) {
        // Cleared first so a null field leaves its column NULL rather than keeping a value bound
        // for an earlier entity on the same statement.
        stmt.clearBindings();
 
        String messageMD5ID = entity.getMessageMD5ID();
        if (messageMD5ID != null) {
            stmt.bindString(1, messageMD5ID);
        }
 
        Boolean hasRead = entity.getHasRead();
        if (hasRead != null) {
            // True is stored as 1 and false as 0; readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(2, hasRead ? 1L: 0L);
        }
 
        Date messageTime = entity.getMessageTime();
        if (messageTime != null) {
            // Stored as epoch milliseconds: a Date whose getTime() is 1500 is written as 1500 and
            // read back as new Date(1500).
            stmt.bindLong(3, messageTime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so with offset 4 the key is
        // read from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConsultationChatRecord readEntity(Cursor cursor, int offset) {
        ConsultationChatRecord entity = new ConsultationChatRecord(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // messageMD5ID
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // hasRead
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)) // messageTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConsultationChatRecord entity, int offset) {
        entity.setMessageMD5ID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHasRead(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setMessageTime(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ConsultationChatRecord entity, long rowId) {
        // The key is the text column, not SQLite's rowid, so rowId is ignored and the entity keeps
        // its own key.
        return entity.getMessageMD5ID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ConsultationChatRecord entity) {
        if(entity != null) {
            return entity.getMessageMD5ID();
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

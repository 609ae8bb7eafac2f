/*
 * Persists MessageRecord objects from me.garsavio.support through greenDAO's AbstractDao, keyed by
 * the message string. The read flag is written as 0 or 1 and the time as epoch milliseconds, and
 * readEntity converts both back, giving null for any NULL cell. DaoSession registers this DAO for
 * MessageRecord, so generic session calls for that class land here, while ConsultationChatRecord
 * goes to its own DAO.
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

import me.garsavio.support.MessageRecord;

/**
 * Stores me.garsavio.support.MessageRecord in GROUP_CHAT_RECORD. Its columns match
 * CONSULTATION_CHAT_RECORD, but the two tables are separate.
 */
public class GroupChatRecordDao extends AbstractDao<MessageRecord, String> {

    public static final String TABLENAME = "GROUP_CHAT_RECORD";

    /**
     * Ordinals match the column order in createTable and the cursor positions in readEntity; only
     * MessageMD5ID is the key.
     */
    public static class Properties {
        public final static Property MessageMD5ID = new Property(0, String.class, "messageMD5ID", true, "MESSAGE_MD5_ID");
        public final static Property HasRead = new Property(1, Boolean.class, "hasRead", false, "HAS_READ");
        public final static Property MessageTime = new Property(2, Date.class, "messageTime", false, "MESSAGE_TIME");
    }

    public GroupChatRecordDao(DaoConfig config) {
        super(config);
    }
    
    public GroupChatRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so an existing
        // table is kept.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "'GROUP_CHAT_RECORD' (" +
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
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GROUP_CHAT_RECORD'";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MessageRecord entity) {
        // Cleared first so a null field leaves its column NULL rather than a value from a previous
        // bind.
        stmt.clearBindings();
 
        String messageMD5ID = entity.getMessageMD5ID();
        if (messageMD5ID != null) {
            stmt.bindString(1, messageMD5ID);
        }
 
        Boolean hasRead = entity.getHasRead();
        if (hasRead != null) {
            // True becomes 1 and false 0, matching the INTEGER column.
            stmt.bindLong(2, hasRead ? 1L: 0L);
        }
 
        Date messageTime = entity.getMessageTime();
        if (messageTime != null) {
            // Epoch milliseconds: a Date whose getTime() is 2000 is stored as 2000 and restored as
            // new Date(2000).
            stmt.bindLong(3, messageTime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0 in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MessageRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow MessageRecord's key, flag, time constructor order, which must match the
        // column order.
        MessageRecord entity = new MessageRecord(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // messageMD5ID
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // hasRead
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)) // messageTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MessageRecord entity, int offset) {
        entity.setMessageMD5ID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHasRead(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setMessageTime(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MessageRecord entity, long rowId) {
        // The text key is not SQLite's rowid, so rowId is ignored and the entity's own key is
        // returned.
        return entity.getMessageMD5ID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MessageRecord entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getMessageMD5ID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that existing objects can be refilled in place, as the
        // three-argument readEntity does through the setters.
        return true;
    }
    
}

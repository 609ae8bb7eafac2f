package me.garsavio.unlimit.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.garsavio.chat.model2.ChatMessage;
import me.garsavio.chat.model2.ServiceMessage;

/**
 * A single SQLite helper for the msg table. object_id is the local key used by every update.
 * msg_id holds the id from the server.
 */
public class MsgDbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "unlimit.db3";
    /**
     * Raising this runs onUpgrade. Only old versions 1 and 2 are rebuilt there, and rebuilding
     * discards every stored message.
     */
    public static final int VERSION = 3;

    // 表
    public static final String TABLE_MSG = "msg";
    // 字段
    public static final String CONVID = "convid";
    public static final String FROM_ID = "from_id";
    public static final String CONTENT = "content";
    public static final String TIMESTAMP = "timestamp";
    public static final String STATUS = "status";
    public static final String OBJECT_ID = "object_id";
    public static final String READ_STATUS = "readStatus";
    public static final String TYPE = "type";
    public static final String HAS_PLAY = "has_play";
    public static final String IS_COMING = "is_coming";
    public static final String ROLE = "role";
    public static final String SHOW_TARGET= "show_target";
    public  static final String MSG_ID ="msg_id";
    public static MsgDbHelper sUnlimitDBHelper;

    private MsgDbHelper(Context context) {
        this(context, DB_NAME, null, VERSION);
    }

    private MsgDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public synchronized static MsgDbHelper getInstance(Context context) {
        if (sUnlimitDBHelper == null) {
            // The application context is used so the shared instance does not hold on to the
            // caller's context.
            sUnlimitDBHelper = new MsgDbHelper(context.getApplicationContext());
        }
        return sUnlimitDBHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createMsgTable(db);
    }

    private void dropMsgTable(SQLiteDatabase db) {
		/*db_start*/
        if (db instanceof SQLiteDatabase)
		{
			// For a non-null db the instanceof test is always true, so the
			// NBSSQLiteInstrumentation call is the one that runs. The same holds for every such
			// branch in this class.
			NBSSQLiteInstrumentation.execSQL(db,"drop table if exists " + TABLE_MSG);
		}
		else
		/*db_end*/
            db.execSQL("drop table if exists " + TABLE_MSG);
    }

    private void createMsgTable(SQLiteDatabase db) {
        // object_id and msg_id are both unique and not null, so every stored message needs both.
        // timestamp is text, so ordering and < / > compare strings. This matches numeric order
        // only for equal digit counts: "999" sorts after "1000".
        String sql = "create table if not exists " + TABLE_MSG
                + " (id integer primary key, "
                + OBJECT_ID + " varchar(63) unique not null,"
                + FROM_ID + " integer not null,"
                + CONVID + " varchar(255) not null "
                + ","
                + CONTENT + " text,"
                + STATUS + " integer,"
                + TYPE + " varchar(63),"
                + READ_STATUS + " varchar(63),"
                + TIMESTAMP + " varchar(255),"
                + IS_COMING + " varchar(63),"
                + HAS_PLAY + " varchar(63),"
                + ROLE + " varchar(63),"
                + SHOW_TARGET + " varchar(63),"
                + MSG_ID + " varchar(63) unique not null"
                + ")";
		/*db_start*/
        if (db instanceof SQLiteDatabase)
		{
			NBSSQLiteInstrumentation.execSQL(db, sql);
		}
		else
		/*db_end*/
            db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 从版本1或2升级时重建消息表
        switch (oldVersion) {
            case 1:
                // The drop must come first, because create uses "if not exists" and would
                // otherwise keep the old table's columns. Any old version other than 1 or 2 leaves
                // the table untouched.
                dropMsgTable(db);
                createMsgTable(db);
                break;
            case 2:
                dropMsgTable(db);
                createMsgTable(db);
                break;
            default:
        }
    }

    /**
     * Uses replace, so a row that clashes on object_id or msg_id is deleted and inserted again
     * with a new id. Any exception rolls back the whole batch, including rows already written in
     * this call.
     */
    public void insertMsgs(List<ChatMessage> msgs) {
        SQLiteDatabase db = this.getWritableDatabase();
        // 开启事务管理
        db.beginTransaction();

        try {
            for (ChatMessage msg : msgs) {
                ContentValues values = new ContentValues();
                values.put(CONVID, msg.conversationId);
                values.put(FROM_ID, msg.fromId);
                values.put(MSG_ID,msg.id);
                values.put(CONTENT, msg.content.toString());
                values.put(TIMESTAMP, msg.timestamp);
                values.put(OBJECT_ID, msg.objectId);
                // Booleans are stored as the text "true" or "false". getComingMsgs and
                // getUnreadCount match these exact strings.
                values.put(READ_STATUS, "" + msg.hasRead);
                // A null status leaves the status column null.
                if(msg.status != null) {
                    values.put(STATUS, msg.status.getValue());
                }
                values.put(TYPE, msg.getType());
                values.put(IS_COMING, "" + msg.isComing());
                values.put(HAS_PLAY, "" + msg.hasPlay);
                values.put(ROLE, msg.role);
                values.put(SHOW_TARGET, msg.showTarget);

				/*db_start*/
                if (!(db instanceof SQLiteDatabase))
				{
					db.replace(TABLE_MSG, null, values);
				}else
				/*db_end*/
                    NBSSQLiteInstrumentation.replace(db,TABLE_MSG, null, values);
            }
            db.setTransactionSuccessful();
        }catch (Exception e){
            // The exception is only logged. Callers get no sign that nothing was stored.
            Log.e("unlimit","insert msg exception");
        } finally {
            db.endTransaction();
        }

    }

    /**
     * A single insert goes through the batch path, so a failure is logged and swallowed the same
     * way.
     */
    public void insertMsg(ChatMessage msg) {
        ArrayList<ChatMessage> list = new ArrayList<>();
        list.add(msg);
        insertMsgs(list);
    }

    /**
     * A null message does nothing.
     */
    public void deleteMsg(ChatMessage msg) {
        if (msg != null) {
            SQLiteDatabase db = this.getWritableDatabase();
            // 开启事务管理
            db.beginTransaction();

            try {
                String where = OBJECT_ID + "=?";
                String[] args = new String[]{msg.objectId};
				/*db_start*/
                if (!(db instanceof SQLiteDatabase))
				{
					db.delete(TABLE_MSG, where, args);
				}else
				/*db_end*/
                    NBSSQLiteInstrumentation.delete(db,TABLE_MSG, where, args);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Takes the newest count rows before timestamp, then reverses them. The result is oldest
     * first. Example: rows 1 to 10, timestamp 8, count 3 gives 5, 6, 7.
     */
    public ArrayList<ChatMessage> getMsgBeforeTime(String convId, long timestamp, int count) {
        String cond = CONVID + "=? and " + TIMESTAMP + "<?";
        String[] args = new String[]{convId, "" + timestamp};
        ArrayList<ChatMessage> msgs = getMsgsByArgs(cond, args, TIMESTAMP + " desc limit " + count);
        Collections.reverse(msgs);
        return msgs;
    }

    /**
     * Takes the oldest count rows after timestamp, already in ascending order.
     */
    public ArrayList<ChatMessage> getMsgAfterTime(String convId, long timestamp, int count) {
        String cond = CONVID + "=? and " + TIMESTAMP + ">?";
        String[] args = new String[]{convId, "" + timestamp};
        return getMsgsByArgs(cond, args, TIMESTAMP + " limit " + count);
    }

    /**
     * Callers pass any limit as part of orderBy.
     */
    private ArrayList<ChatMessage> getMsgsByArgs(String where, String[] whereArgs, String orderBy) {
        ArrayList<ChatMessage> msgs = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        assert (db != null);
        Cursor c = null;
		/*db_start*/
        if (!(db instanceof SQLiteDatabase))
		{
			c = db.query(TABLE_MSG, null, where, whereArgs, null, null, orderBy);
		}else
		/*db_end*/
            c = NBSSQLiteInstrumentation.query(db,TABLE_MSG, null, where, whereArgs, null,
                    null, orderBy);
        while (c.moveToNext()) {
            msgs.add(createMsgByCursor(c));
        }
        c.close();

        return msgs;
    }

    /**
     * A limit of -1 means no limit. This returns the newest limit rows, oldest first. Example: 50
     * rows with limit 20 gives the 20 newest, in ascending order.
     */
    public ArrayList<ChatMessage> getMsgs(String convId, int limit) {
        String limitStr = null;
        if (-1 != limit) {
            limitStr = String.valueOf(limit);
        }
        ArrayList<ChatMessage> result = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        assert (db != null);
        Cursor cursor = null;
        String where = CONVID + "=?";
        String[] whereArgs = new String[]{convId};
        String orderBy = TIMESTAMP + " desc";
		/*db_start*/
        if (!(db instanceof SQLiteDatabase))
		{
			cursor = db.query(TABLE_MSG, null, where, whereArgs, null, null, orderBy, limitStr);
		}else
		/*db_end*/
            cursor = NBSSQLiteInstrumentation.query(db,TABLE_MSG, null, where, whereArgs, null,
                    null, orderBy, limitStr);
        while (cursor.moveToNext()) {
            ChatMessage msg = createMsgByCursor(cursor);
            result.add(msg);
        }
        cursor.close();

        Collections.reverse(result);

        return result;
    }

    public ArrayList<ChatMessage> getMsgs(String convId) {
        return getMsgs(convId,-1);
    }

    /**
     * Takes the oldest limit rows, then reverses them, so the result is newest first. Only with
     * limit 1 is this the single oldest row.
     */
    public ArrayList<ChatMessage> getMsgsAsc(String convId, int limit) {
        String limitStr = null;
        if (-1 != limit) {
            limitStr = String.valueOf(limit);
        }
        ArrayList<ChatMessage> result = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        assert (db != null);
        Cursor cursor = null;
        String where = CONVID + "=?";
        String[] whereArgs = new String[]{convId};
        String orderBy = TIMESTAMP + " asc";
		/*db_start*/
        if (!(db instanceof SQLiteDatabase))
		{
			cursor = db.query(TABLE_MSG, null, where, whereArgs, null, null, orderBy, limitStr);
		}else
		/*db_end*/
            cursor = NBSSQLiteInstrumentation.query(db,TABLE_MSG, null, where, whereArgs, null,
                    null, orderBy, limitStr);
        while (cursor.moveToNext()) {
            ChatMessage msg = createMsgByCursor(cursor);
            result.add(msg);
        }
        cursor.close();

        Collections.reverse(result);

        return result;
    }

    /**
     * Only rows whose is_coming text is "true". Returns the newest limit rows, oldest first.
     */
    public ArrayList<ChatMessage> getComingMsgs(String convId, int limit) {
        String limitStr = null;
        if (-1 != limit) {
            limitStr = String.valueOf(limit);
        }
        ArrayList<ChatMessage> result = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        assert (db != null);
        Cursor cursor = null;
        String where = CONVID + "=? and " + IS_COMING + "=?";
        String[] whereArgs = new String[]{convId, "true"};
        String orderBy = TIMESTAMP + " desc";
		/*db_start*/
        if (!(db instanceof SQLiteDatabase))
		{
			cursor = db.query(TABLE_MSG, null, where, whereArgs, null, null, orderBy, limitStr);
		}else
		/*db_end*/
            cursor = NBSSQLiteInstrumentation.query(db,TABLE_MSG, null, where, whereArgs, null,
                    null, orderBy, limitStr);
        while (cursor.moveToNext()) {
            ChatMessage msg = createMsgByCursor(cursor);
            result.add(msg);
        }
        cursor.close();

        Collections.reverse(result);// 按时间正序的

        return result;
    }

    /**
     * Columns are looked up by name, so this works on any cursor over the msg table's columns.
     */
    public static ChatMessage createMsgByCursor(Cursor cursor) {
        ChatMessage msg = new ChatMessage();
        msg.fromId = cursor.getInt(cursor.getColumnIndex(FROM_ID));

        msg.content = new ServiceMessage();
        msg.content.fromJSONString(cursor.getString(cursor.getColumnIndex(CONTENT)));
        msg.status = ChatMessage.SendStatus.fromInt(cursor.getInt(cursor.getColumnIndex(STATUS)));
        msg.conversationId = cursor.getString(cursor.getColumnIndex(CONVID));
        msg.objectId = cursor.getString(cursor.getColumnIndex(OBJECT_ID));
        // Boolean.valueOf gives false for null or for any text other than "true".
        msg.hasRead = Boolean.valueOf(cursor.getString(cursor.getColumnIndex(READ_STATUS)));
        msg.timestamp = cursor.getString(cursor.getColumnIndex(TIMESTAMP));
        String isComing = cursor.getString(cursor.getColumnIndex(IS_COMING));
        msg.isComingFlag = true;
        msg.isComing = Boolean.valueOf(isComing);
        msg.hasPlay = Boolean.valueOf(cursor.getString(cursor.getColumnIndex(HAS_PLAY)));
        msg.role = cursor.getString(cursor.getColumnIndex(ROLE));
        msg.showTarget = cursor.getString(cursor.getColumnIndex(SHOW_TARGET));
        msg.id = cursor.getString(cursor.getColumnIndex(MSG_ID));

        return msg;
    }

    public ArrayList<ChatMessage> getRecentMsgs(String myId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "ownerId=?";
        String orderBy = CONVID;
		/*db_start*/
        Cursor c;
        if (!(db instanceof SQLiteDatabase))
		{
			c = db.query(true, TABLE_MSG, null,  where, new String[]{myId}, orderBy, null,
					TIMESTAMP + " desc", null);
		}else
		/*db_end*/
            c = NBSSQLiteInstrumentation.query(db,true, TABLE_MSG, null,  where, new String[]{myId}, orderBy, null,
                    TIMESTAMP + " desc", null);

        ArrayList<ChatMessage> recentMsgs = new ArrayList<>();

        while(c.moveToNext()){
            ChatMessage msg = createMsgByCursor(c);
            recentMsgs.add(msg);
        }

        c.close();

        return recentMsgs;
    }

    /**
     * Used when a send starts or succeeds. The row is found by the local objectId, and the
     * server's id goes into msg_id.
     */
    public int updateServerMsgInfo(String objectId, ChatMessage.SendStatus status, String timestamp,String msgId) {
        ContentValues values = new ContentValues();
        values.put(STATUS, status.getValue());
        values.put(TIMESTAMP, "" + timestamp);
        values.put(MSG_ID,msgId);

        return updateMessage(objectId, values);
    }

    /**
     * Returns the number of rows changed. This is 0 when no row has this objectId.
     */
    public int updateMessage(String objectId, ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        String where = OBJECT_ID + "=?";
        String[] whereArgs = new String[]{objectId};
		/*db_start*/
		if (!(db instanceof SQLiteDatabase))
		{
			return db.update(TABLE_MSG, values, where, whereArgs);
		}else
		/*db_end*/
        return NBSSQLiteInstrumentation.update(db,TABLE_MSG, values, where, whereArgs);
    }

    public int updateStatus(String objectId, ChatMessage.SendStatus status) {
        ContentValues values = new ContentValues();
        values.put(STATUS, status.getValue());
        return updateMessage(objectId, values);
    }

    public int updateHasPlayStatus(String objectId, boolean HasPlayStatus) {
        ContentValues values = new ContentValues();
        values.put(HAS_PLAY, "" + HasPlayStatus);
        return updateMessage(objectId, values);
    }

    /**
     * Also sets hasRead on the passed objects, so the caller's list matches the database. All
     * updates share one transaction.
     */
    public void markMsgsAsHaveRead(List<ChatMessage> msgs) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        for (ChatMessage msg : msgs) {
            msg.hasRead = true;

            ContentValues contentValues = new ContentValues();
            contentValues.put(READ_STATUS, "" + msg.hasRead);
            String where = OBJECT_ID + "=?";
            String[] args = new String[]{msg.objectId};

			/*db_start*/
            if (!(db instanceof SQLiteDatabase))
			{
				db.update(TABLE_MSG, contentValues, where, args);
			}else
			/*db_end*/
                NBSSQLiteInstrumentation.update(db,TABLE_MSG, contentValues, where, args);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Counts only rows stored as "false". Rows with a null read status are not counted.
     */
    public int getUnreadCount(String convId) {
        SQLiteDatabase db = this.getReadableDatabase();
        int ret = 0;
        Cursor cursor = null;
		/*db_start*/
		if (!(db instanceof SQLiteDatabase))
		{
			cursor = db.rawQuery("select count(*) from " + TABLE_MSG + " where " + CONVID + "=?" + " and "
					+ READ_STATUS + "=?",new String[]{convId,"false"});
		}else
		/*db_end*/
            cursor = NBSSQLiteInstrumentation.rawQuery(db,"select count(*) from " + TABLE_MSG + " where " + CONVID + "=?" + " and "
                    + READ_STATUS + "=?",new String[]{convId,"false"});
        if (cursor.moveToNext()) {
            ret = cursor.getInt(0);
        }
        cursor.close();
        return ret;
    }

    public void updateContent(ChatMessage msg) {
        ContentValues values = new ContentValues();
        values.put(CONTENT, msg.content.toString());
        updateMessage(msg.objectId, values);
    }

    /**
     * min over an empty set is NULL, which is read as 0. getMinTimestamp treats 0 as "no local
     * messages".
     */
    public long getMinTimestampForConversation(String conversationId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        long ret = 0;
		/*db_start*/
        if (!(db instanceof SQLiteDatabase))
		{
			cursor = db.rawQuery("select min(" + TIMESTAMP + ") from " + TABLE_MSG + " where " + CONVID + " = ?", new String[]{conversationId});
		}else
		/*db_end*/
            cursor = NBSSQLiteInstrumentation.rawQuery(db, "select min(" + TIMESTAMP + ") from " + TABLE_MSG + " where " + CONVID + " = ?", new String[]{conversationId});
        if (cursor.moveToNext()) {
            // The minimum is taken over the text values, so it is the string-wise smallest
            // timestamp.
            ret = cursor.getLong(0);
        }
        cursor.close();
        return ret;
    }
}

/*
 * Stores per-user message conversations in a local SQLite database. The message_center table holds
 * one summary row per sender, with the sender name, avatar, latest content, time and unread count.
 * The message_center_content table holds the individual messages. Each query and update method
 * brackets its work with acquire and release, which count open users of the database: the first
 * acquire opens it and the matching last release closes it. Reads map cursor rows into entity
 * objects, and writes use parameterized update and delete calls. DbHelper creates the schema and
 * rebuilds it on upgrade.
 */
package app.prefs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import entity.MessageCenterContent;
import entity.MessageCenterType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MessageDao {
    private DbHelper dbHelper;
    /**
     * This is assigned by the first acquire and is usable only while openCount is above zero.
     */
    private SQLiteDatabase database;

    /**
     * The number of acquire calls that have not yet been matched by a release.
     */
    private AtomicInteger openCount = new AtomicInteger();

    /**
     * This is the shared instance handed out by getInstance. Because the constructor is public,
     * other instances can still exist, and each has its own counter and connection.
     */
    private static MessageDao instance;

    public MessageDao(Context context) {
        // Changing the name opens a different file. Raising the version makes SQLiteOpenHelper run
        // onUpgrade the next time an existing database is opened.
        this.dbHelper = new DbHelper(context, "happy88.db", null, 37);
    }

    /**
     * The method is synchronized, so concurrent first calls create only one instance. Only the
     * context from the first call is used; later contexts are ignored.
     */
    public static synchronized MessageDao getInstance(Context context) {
        if (instance == null) {
            instance = new MessageDao(context);
        }
        return instance;
    }

    /**
     * Returns the user's conversation summaries, newest first, or an empty list if there are none.
     */
    public List<MessageCenterType> getMessageTypes(int uId) {
        acquire();
        List<MessageCenterType> typeCache = new ArrayList<>();
        String sql = " select * from message_center where user_id = " + uId + " order by time desc ; ";
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            MessageCenterType messageCenter = new MessageCenterType();
            messageCenter.setUser_id(cursor.getInt(cursor.getColumnIndexOrThrow("user_id")));
            messageCenter.setFrom_id(cursor.getInt(cursor.getColumnIndexOrThrow("from_id")));
            messageCenter.setFrom_name(cursor.getString(cursor.getColumnIndexOrThrow("from_name")));
            messageCenter.setFrom_head(cursor.getString(cursor.getColumnIndexOrThrow("from_head")));
            messageCenter.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
            messageCenter.setUnread(cursor.getInt(cursor.getColumnIndexOrThrow("unread")));
            // The stored time is read as milliseconds since the epoch.
            messageCenter.setRecvtime(new Date(cursor.getLong(cursor.getColumnIndexOrThrow("time"))));
            typeCache.add(messageCenter);
        }
        cursor.close();
        release();
        return typeCache;
    }

    /**
     * Returns null when no row matches. Since from_id is the primary key, at most one row can
     * match.
     */
    public MessageCenterType getMessageType(int fromId, int currUid) {
        acquire();
        MessageCenterType messageCenter = null;
        String sql = " select * from message_center where (from_id = '" + fromId + "' and user_id = '" + currUid + "'); ";
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            messageCenter = new MessageCenterType();
            messageCenter.setUser_id(cursor.getInt(cursor.getColumnIndexOrThrow("user_id")));
            messageCenter.setFrom_id(cursor.getInt(cursor.getColumnIndexOrThrow("from_id")));
            messageCenter.setFrom_name(cursor.getString(cursor.getColumnIndexOrThrow("from_name")));
            messageCenter.setFrom_head(cursor.getString(cursor.getColumnIndexOrThrow("from_head")));
            messageCenter.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
            messageCenter.setUnread(cursor.getInt(cursor.getColumnIndexOrThrow("unread")));
            messageCenter.setRecvtime(new Date(cursor.getLong(cursor.getColumnIndexOrThrow("time"))));
        }
        cursor.close();
        release();
        return messageCenter;
    }

    /**
     * Sets the unread count on every summary row of the user, for example 0 to mark everything
     * read. If no rows match, nothing is inserted.
     */
    public void updateUnreadForUser(int currentUid, int noReadCount) {
        acquire();
        ContentValues values = new ContentValues();
        values.put("unread", noReadCount);
        String whereClause = "user_id=?";
        String[] whereArgs = {String.valueOf(currentUid)};
        database.update("message_center", values, whereClause, whereArgs);
        release();
    }

    /**
     * Changes only the summary row for this sender and user. If that row does not exist, the
     * update affects nothing.
     */
    public void updateUnread(int fromId, int currUid, int unreadCount) {
        acquire();
        ContentValues values = new ContentValues();
        values.put("unread", unreadCount);
        String whereClause = "from_id=? and user_id=?";
        String[] whereArgs = {String.valueOf(fromId), String.valueOf(currUid)};
        database.update("message_center", values, whereClause, whereArgs);
        release();
    }

    /**
     * Removes both the summary row and all messages for the sender and user pair. The two deletes
     * run as separate statements, not in one transaction.
     */
    public void deleteConversation(int uId, int currUid) {
        acquire();
        String whereClause = "from_id=? and user_id=?";
        String[] whereArgs = {String.valueOf(uId), String.valueOf(currUid)};
        database.delete("message_center", whereClause, whereArgs);
        database.delete("message_center_content", whereClause, whereArgs);
        release();
    }

    /**
     * The time must equal the stored value exactly, so only messages from that instant are
     * removed.
     */
    public void deleteContent(int fromId, int currUId, long time) {
        acquire();
        String whereClause = "from_id=? and user_id=? and time=?";
        String[] whereArgs = {String.valueOf(fromId), String.valueOf(currUId),String.valueOf(time)};
        database.delete("message_center_content", whereClause, whereArgs);
        release();
    }

    /**
     * Each getMessageContents call replaces this list, and the returned list is the same object
     * that is held here.
     */
    private List<MessageCenterContent> contentCache = null;

    /**
     * Returns the messages between the sender and the user, oldest first, or an empty list.
     */
    public List<MessageCenterContent> getMessageContents(int fromUId, int currUId) {
        acquire();
        contentCache = new ArrayList<>();
        String sql = " select * from message_center_content where " +
                "(from_id = '" + fromUId + "' and user_id = '" + currUId + "') " +
                " order by time asc";
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            MessageCenterContent messageCenterContent = new MessageCenterContent();
            messageCenterContent.setUser_id(cursor.getInt(cursor.getColumnIndexOrThrow("user_id")));
            messageCenterContent.setFrom_id(cursor.getInt(cursor.getColumnIndexOrThrow("from_id")));
            messageCenterContent.setFrom_name(cursor.getString(cursor.getColumnIndexOrThrow("from_name")));
            messageCenterContent.setFrom_head(cursor.getString(cursor.getColumnIndexOrThrow("from_head")));
            messageCenterContent.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
            messageCenterContent.setRecvtime(new Date(cursor.getLong(cursor.getColumnIndexOrThrow("time"))));
            contentCache.add(messageCenterContent);
        }
        cursor.close();
        release();
        return contentCache;
    }

    /**
     * Removes every summary and message belonging to the user from both tables.
     */
    public void deleteAllForUser(int uid) {
        acquire();
        String whereClause = "user_id=?";
        String[] whereArgs = {String.valueOf(uid)};
        database.delete("message_center", whereClause, whereArgs);
        database.delete("message_center_content", whereClause, whereArgs);
        release();
    }

    /**
     * The connection closes only when the count drops to exactly zero. The isOpen check skips
     * closing a connection that is already closed.
     */
    public synchronized void release() {
        if (openCount.decrementAndGet() == 0 && database.isOpen()) {
            database.close();
        }
    }

    /**
     * This is synchronized together with release, so an open and a close never interleave. Nested
     * acquires reuse the connection that is already open.
     */
    public synchronized void acquire() {
        if (openCount.incrementAndGet() == 1) {
            database = dbHelper.getWritableDatabase();
        }
    }

    private static class DbHelper extends SQLiteOpenHelper {

        public DbHelper(Context context, String name,
                        SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The login table is created with the schema, but nothing in this class reads it or
            // writes to it.
            db.execSQL(" CREATE TABLE IF NOT EXISTS login (" +
                    "_id integer primary key autoincrement, " +
                    " user text not null, " +
                    " pass text not null, " +
                    " uid integer not null, " +
                    " isguest integer default 0, " +
                    " add_time integer not null , " +
                    "login_time integer not null " +
                    "); ");

            // Because from_id is the primary key, each sender has at most one summary row in the
            // whole table, regardless of user_id.
            db.execSQL(" CREATE TABLE IF NOT EXISTS message_center (" +
                    "from_id integer primary key, " +
                    " from_name text not null, " +
                    " from_head text not null, " +
                    " user_id integer not null, content text not null, " +
                    "time integer not null, " +
                    "unread integer not null" +
                    "); ");

            db.execSQL(" CREATE TABLE IF NOT EXISTS message_center_content (" +
                    "from_id integer not null, " +
                    " from_name text, " +
                    " from_head text, " +
                    " user_id integer not null, " +
                    " content text not null, " +
                    "time integer not null " +
                    "); ");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drops the listed tables and leaves login untouched. Because the CREATE statements
            // below use IF NOT EXISTS, existing message tables and their rows survive an upgrade.
            db.execSQL("DROP TABLE IF EXISTS message");
            db.execSQL("DROP TABLE IF EXISTS room_class");
            db.execSQL("DROP TABLE IF EXISTS room");
            db.execSQL("DROP TABLE IF EXISTS bicker");
            db.execSQL("DROP TABLE IF EXISTS user");
            db.execSQL("DROP TABLE IF EXISTS search_key_word");
            db.execSQL("DROP TABLE IF EXISTS set_attribute");
            db.execSQL("DROP TABLE IF EXISTS bicker_ad");
            db.execSQL("DROP TABLE IF EXISTS favorite");
            db.execSQL("DROP TABLE IF EXISTS offline_message");
            db.execSQL("DROP TABLE IF EXISTS bicker_history_ad");
            db.execSQL("DROP TABLE IF EXISTS bicker_voice_history");

            db.execSQL(" CREATE TABLE IF NOT EXISTS message_center (" +
                    "from_id integer primary key, " +
                    " from_name text not null, " +
                    " from_head text not null, " +
                    " user_id integer not null, content text not null, " +
                    "time integer not null, " +
                    "unread integer not null" +
                    "); ");

            db.execSQL(" CREATE TABLE IF NOT EXISTS message_center_content (" +
                    "from_id integer not null, " +
                    " from_name text, " +
                    " from_head text, " +
                    " user_id integer not null, " +
                    " content text not null, " +
                    "time integer not null " +
                    "); ");
        }

    }


}

package app.logsender;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The log upload queue on disk: table "queue", one row per entry (payload, config key, time
 * stored, retry count, last try). The LogSender thread stores pending entries here, reads them one
 * by one in id order and records each upload's outcome. One store per process.
 */
public class ImmersiveViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The columns LogSender reads, in its cursor order. */
    public static final String[] COLUMNS = {"_id", "value", "type", "timestamp", "retry_count", "retry_time"};

    private static final String DB_NAME = "log_sender_queue.db";
    private static volatile ImmersiveViewModel instance;

    public SQLiteDatabase database;

    private ImmersiveViewModel(Context context) {
        try {
            database = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS queue (_id INTEGER PRIMARY KEY AUTOINCREMENT, value BLOB, "
                            + "type TEXT, timestamp INTEGER, retry_count INTEGER DEFAULT 0, retry_time INTEGER DEFAULT 0)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        } catch (Exception e) {
            database = null;
        }
    }

    public static ImmersiveViewModel getInstance(Context context) {
        if (instance == null) {
            synchronized (ImmersiveViewModel.class) {
                if (instance == null) {
                    instance = new ImmersiveViewModel(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public boolean isDatabaseReady() {
        return database != null && database.isOpen();
    }

    /** Stores an entry; answers its row id, or -1 when it was not stored. */
    public synchronized long insert(String type, byte[] value) {
        if (!isDatabaseReady() || value == null) {
            return -1L;
        }
        ContentValues values = new ContentValues();
        values.put("value", value);
        values.put("type", type);
        values.put("timestamp", System.currentTimeMillis());
        values.put("retry_count", 0);
        values.put("retry_time", 0L);
        return database.insert("queue", null, values);
    }

    /** The disk is full: the older half of the entries is dropped to make room. */
    public synchronized void handleDatabaseFull() {
        if (!isDatabaseReady()) {
            return;
        }
        try {
            database.execSQL("DELETE FROM queue WHERE _id IN (SELECT _id FROM queue ORDER BY _id ASC LIMIT "
                    + "(SELECT COUNT(*) / 2 + 1 FROM queue))");
        } catch (Exception ignored) {
        }
    }

    /**
     * Records the outcome of an upload. A delivered entry is removed; a failed one counts one more
     * try and is removed once it reached maxRetryCount tries or is older than maxAgeMillis. Answers
     * true while the entry stays queued for another try.
     */
    public synchronized boolean updateStatus(long id, boolean success, long maxAgeMillis, int maxRetryCount) {
        if (!isDatabaseReady()) {
            return false;
        }
        String[] args = {String.valueOf(id)};
        if (success) {
            database.delete("queue", "_id = ?", args);
            return false;
        }
        int retries = 0;
        long stored = 0L;
        Cursor cursor = null;
        try {
            cursor = database.query("queue", new String[]{"retry_count", "timestamp"}, "_id = ?", args, null, null, null);
            if (!cursor.moveToNext()) {
                return false;
            }
            retries = cursor.getInt(0) + 1;
            stored = cursor.getLong(1);
        } catch (Exception e) {
            return false;
        } finally {
            closeCursor(cursor);
        }
        long now = System.currentTimeMillis();
        if (retries >= maxRetryCount || now - stored > maxAgeMillis) {
            database.delete("queue", "_id = ?", args);
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("retry_count", retries);
        values.put("retry_time", now);
        database.update("queue", values, "_id = ?", args);
        return true;
    }

    /**
     * Removes the entries of the config key (all keys when null) that are older than maxAgeMillis
     * or, when maxRetryCount is positive, were tried that often.
     */
    public synchronized void deleteExpired(String type, int maxRetryCount, long maxAgeMillis) {
        if (!isDatabaseReady()) {
            return;
        }
        String before = String.valueOf(System.currentTimeMillis() - maxAgeMillis);
        String expired = maxRetryCount > 0 ? "(timestamp < ? OR retry_count >= ?)" : "timestamp < ?";
        String[] args;
        if (type != null) {
            args = maxRetryCount > 0 ? new String[]{type, before, String.valueOf(maxRetryCount)} : new String[]{type, before};
            database.delete("queue", "type = ? AND " + expired, args);
        } else {
            args = maxRetryCount > 0 ? new String[]{before, String.valueOf(maxRetryCount)} : new String[]{before};
            database.delete("queue", expired, args);
        }
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            try {
                cursor.close();
            } catch (Exception ignored) {
            }
        }
    }
}

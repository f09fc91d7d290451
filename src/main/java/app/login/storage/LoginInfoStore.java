/*
 * Saves login records to the login_info SQLite table through one singleton holding a lazily opened
 * writable database. Each operation first calls ensureOpen, which reopens the database when it is
 * null or closed. Transaction helpers swallow exceptions, and work between beginTransaction and
 * endTransaction is rolled back unless markTransactionSuccessful is called.
 */
package app.login.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.login.model.CountryInfoJson;
import app.login.model.LoginInfo;
import app.common.GlobalFlags;
import app.core2.context.ChallengeStatus;

/**
 * 本地登录信息存储仓库
 */
public class LoginInfoStore {

	/**
	 * The holder class creates the store on first access to INSTANCE.
	 */
	public static class InstanceHolder {
	    public static final LoginInfoStore INSTANCE = new LoginInfoStore();
	}

	public SQLiteDatabase database;
	public DbHelper dbHelper;

	private LoginInfoStore() {
		// The database is not opened here; ensureOpen opens it on first use.
		Context context = ChallengeStatus.getContext();
		this.dbHelper = new DbHelper(context.getApplicationContext());
		this.database = null;
	}

	public void beginTransaction() {
		try {
			if (this.ensureOpen()) {
				this.database.beginTransaction();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void markTransactionSuccessful() {
		try {
			if (this.ensureOpen() && this.database.inTransaction()) {
				this.database.setTransactionSuccessful();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void endTransaction() {
		try {
			if (this.ensureOpen() && this.database.inTransaction()) {
				this.database.endTransaction();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean ensureOpen() {
		try {
			if (this.database == null || !this.database.isOpen()) {
				if (this.dbHelper != null) {
					this.database = this.dbHelper.getWritableDatabase();
				} else {
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 删除时间最早的登录记录
	 */
	public boolean deleteOldest() {
		if (!this.ensureOpen()) {
			return false;
		}
		// Removes every row whose time equals the minimum, so ties at the oldest time are all
		// deleted; returns false on an empty table.
		int ret = database
				.delete("login_info",
						"time in (select min(time) from login_info)", null);
		return ret != 0;
	}

	/**
	 * 拼接查询条件：column = ?，多个条件用 and 连接
	 */
	public final void appendCondition(StringBuilder conditions, String condition) {
		// Example: after appending uid and then type, conditions reads "uid = ? and type = ?".
		if (conditions.length() > 0) {
			conditions.append(" and ");
		}
		conditions.append(condition);
		conditions.append(" = ?");
	}

	public boolean insertLoginInfo(LoginInfo info) {
		if (!this.ensureOpen()) {
			return false;
		}
		// A record is rejected without writing unless its type is supported and it has non-empty
		// info, a positive uid and a non-empty screenName.
		if (!GlobalFlags.isSupportedType(info.type)
				|| info.info == null || info.info.length() == 0
				|| info.uid <= 0 || TextUtils.isEmpty(info.screenName)) {
			return false;
		}
		ContentValues values = new ContentValues();
		values.put("time", info.time);
		values.put("type", info.type);
		values.put("info", info.info);
		values.put("uid", info.uid);
		values.put("screen_name", info.screenName);
		values.put("avatar_url", info.avatarUrl);
		values.put("platform_screen_name", info.platformScreenName);
		values.put("platform_avatar_url", info.platformAvatarUrl);
		values.put("sec_uid", info.secUid);
		values.put("ext", CountryInfoJson.toJson(info.ext));
		// insert returns -1 on failure, so any new row id means success.
		return this.database.insert("login_info",
				null, values) != -1;
	}

}

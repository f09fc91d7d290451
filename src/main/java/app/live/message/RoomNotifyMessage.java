/*
 * Carries a room notification with content, a schema string, class and type codes, a priority, a
 * user and extra data, mapped by Gson names. getSchema replaces a null schema with an empty
 * string. supportDisplayText checks whether the common base message carries display text.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import message.type.MessageType;

public class RoomNotifyMessage extends BaseMessage {
    /**
     * Read only by the patch check in supportDisplayText.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("content")
    public String content;

    @SerializedName("schema")
    public String schema;
    @SerializedName("notify_class")
    public int notifyClass;
    @SerializedName("notify_type")
    public long notifyType;
    /**
     * With no SerializedName, Gson maps this field under its own name, priority.
     */
    public int priority;
    @SerializedName("user")
    public User user;
    @SerializedName("extra")
    public RoomNotifyExtra extra;

    public RoomNotifyMessage() {
        type = MessageType.ROOM_NOTIFY;
    }

        /**
         * Returns "" instead of null, so callers get a non-null string even when no schema was
         * set.
         */
        public String getSchema() {
            return this.schema == null ? "" : this.schema;
        }

        @Override
        public boolean supportDisplayText() {
            // A hot patch may answer first; otherwise the result is true only when
            // getBaseMessage() and its displayText are both non-null.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80781);
            return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : (getBaseMessage() == null || getBaseMessage().displayText == null) ? false : true;
        }
}

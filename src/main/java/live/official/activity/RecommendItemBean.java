/*
 * Holds one Gson-mapped recommendation entry that is either a live room or a user, as its type
 * says, plus optional button and info texts. OfficialActivityDialog reads type, room and user to
 * decide what a click opens.
 */
package live.official.activity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RecommendItemBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 1是直播间, 2是推荐用户
     */
    @SerializedName("type")
    public long type;

    @SerializedName("room")
    public Room room;

    @SerializedName("user")
    public User user;

    public RecommendConfig config;

    /**
     * Holds button texts for before and after the action, authentication info and an edit script.
     * Each is mapped from a snake_case JSON key that differs from the field name.
     */
    public static class RecommendConfig {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("text_before_action")
        public String buttonBeforeText;

        @SerializedName("text_after_action")
        public String buttonAfterText;

        @SerializedName("authentication_info")
        public String authInfo;

        @SerializedName("edit_script")
        public String editScript;

        /**
         * Stores the four strings as given, nulls included.
         */
        public RecommendConfig(String buttonBeforeText, String buttonAfterText, String authInfo, String editScript) {
            this.buttonBeforeText = buttonBeforeText;
            this.buttonAfterText = buttonAfterText;
            this.authInfo = authInfo;
            this.editScript = editScript;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81978);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }

            return "ReCommendConfig{" +
                    "buttonBeforeText='" + buttonBeforeText + '\'' +
                    ", buttonAfterText='" + buttonAfterText + '\'' +
                    ", authInfo='" + authInfo + '\'' +
                    ", editScript='" + editScript + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81979);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        // Room, user and config print through their own toString, and null members show as null.
        return "RecommendItemBean{" +
                "type=" + type +
                ", room=" + room +
                ", user=" + user +
                ", reCommendConfig=" + config +
                '}';
    }
}

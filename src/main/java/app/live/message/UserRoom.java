/*
 * Gson-mapped record of room and user strings with a numeric type. Its toString builds a readable
 * form through LiveUtils helpers unless a patch in changeQuickRedirect supplies the string.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.util2.LiveUtils;

public class UserRoom {
  @SerializedName("type")
  public long type;
  @SerializedName("room")
  public String room;
  @SerializedName("user")
  public String user;

  @Override public String toString() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80822);
    if(proxy.isSupported) {
      return (String) proxy.result;
    }

    // The literals and quote characters passed in are arranged to spell UserRoom{type=...,
    // room='...', user='...'}, relying on the LiveUtils helpers to append their arguments in
    // order.
    StringBuilder builder = LiveUtils.createBuilder("UserRoom{type=");
    builder.append(this.type);
    builder.append(", room='");
    LiveUtils.appendStringCharString(builder, this.room, '\'', ", user='");
    return LiveUtils.appendStringAndTwoChars(builder, this.user, '\'', '}');
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}

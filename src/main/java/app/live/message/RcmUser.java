/*
 * A Gson-mapped recommended-user record made only of String fields. Its toString renders all five
 * fields into one readable string.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.util2.LiveUtils;

public class RcmUser {
  @SerializedName("user")
  public String user;

  @SerializedName("text_before_action")
  public String textBeforeAction;

  @SerializedName("text_after_action")
  public String textAfterAction;

  @SerializedName("authentication_info")
  public String authenticationInfo;

  @SerializedName("edit_script")
  public String editScript;

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public String toString() {
    // When PatchProxy reports the call as supported, its string is returned and no string is built
    // here.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80758);
    if (result.isSupported) {
      return (String)result.result;
    } else {
      // Each LiveUtils call receives the current field, a closing quote and the label for the next
      // field. The labels passed for the middle fields are buttonBeforeText, buttonAfterText and
      // authInfo rather than the field names.
      StringBuilder builder = LiveUtils.newBuilder("RcmUser{user='");
      LiveUtils.appendStringCharString(builder, this.user, '\''  , ", buttonBeforeText='");
      LiveUtils.appendStringCharString(builder, this.textBeforeAction, '\''  , ", buttonAfterText='");
      LiveUtils.appendStringCharString(builder, this.textAfterAction, '\''  , ", authInfo='");
      LiveUtils.appendStringCharString(builder, this.authenticationInfo, '\''  , ", editScript='");
      // The last call passes a quote and '}' instead of another label and returns the finished
      // string.
      return LiveUtils.appendStringAndTwoChars(builder, this.editScript, '\''  , '}');
    }
  }
}

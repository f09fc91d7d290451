/*
 * Gson type token subclass fixing TopNotices as the captured type.
 */
package app.live.message;

import com.google.gson.reflect.TypeToken;

public final class PayloadTypeToken extends TypeToken<TopNotices> {
  public PayloadTypeToken() {}
}

/*
 * Gson serializer and deserializer for FeedItem that delegates to the plain Gson from JsonUtils
 * and adds feed-specific steps. After reading, init() is called on the parsed item. After writing,
 * the item's room is serialized as a Room and stored under "data". Both methods defer to a Robust
 * redirect when one answers.
 */
package g.a.a.b.json;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.base.robust.JsonUtils;

import java.lang.reflect.Type;

public class FeedItemAdapter implements JsonDeserializer, JsonSerializer {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    FeedItem feedItem;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false
        , 12450);
    if (proxy.isSupported) {
      feedItem = (FeedItem) proxy.result;
    } else {
      try {
        // A JSON null makes Gson return no item, so init() throws here and is caught below.
        feedItem = JsonUtils.getPlainGson().fromJson(json, FeedItem.class);
        feedItem.init();
      } catch (Exception e) {
        e.printStackTrace();
        // Any failure, from parsing or from init(), becomes a JsonParseException with a constant
        // message; the cause is only printed, not attached.
        throw new JsonParseException("error type");
      }
    }
    return feedItem;
  }

  @Override
  public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
    // The cast runs before the redirect check, so a src that is not a FeedItem throws
    // ClassCastException even when a redirect exists.
    FeedItem feedItem = (FeedItem) src;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{feedItem, typeOfSrc, context}, this, changeQuickRedirect,
        false, 12451);
    if (proxy.isSupported) {
      return (JsonElement) proxy.result;
    } else {
      JsonElement jsonElement = JsonUtils.getPlainGson().toJsonTree(feedItem).getAsJsonObject();
      // JsonObject.add replaces any existing "data" member, and a null room is written as JSON
      // null.
      jsonElement.getAsJsonObject().add("data", JsonUtils.getPlainGson().toJsonTree(feedItem.getRoom(), Room.class));
      return jsonElement;
    }
  }
}

/*
 * Gson deserializer that parses a Room with the plain Gson from JsonUtils, using the requested
 * type, and then calls init() on it; a Robust redirect may answer instead.
 */
package g.a.a.b.json;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.base.robust.JsonUtils;

import java.lang.reflect.Type;

public class RoomAdapter implements JsonDeserializer {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    Room room;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, changeQuickRedirect,
        false, 12452);
    if (proxy.isSupported) {
      room = (Room) proxy.result;
    } else {
      // typeOfT, not Room.class, drives parsing, so its result must still cast to Room. Exceptions
      // from Gson or init() are not wrapped and reach the caller as thrown.
      room = (Room) JsonUtils.getPlainGson().fromJson(json, typeOfT);
      room.init();
    }
    return room;
  }
}

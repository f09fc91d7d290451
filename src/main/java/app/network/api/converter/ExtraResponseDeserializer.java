/*
 * Deserializes episode-list responses by status. A status_code of 0 parses the whole element into
 * the requested type. Any other value builds an EpisodeListResponse from only the status, extra
 * and data elements.
 */
package app.network.api.converter;

import app.live.sdk.base.network.api.EpisodeListResponse;
import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.network.response.RequestError;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Type;

public class ExtraResponseDeserializer extends BaseDeserializer {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ExtraResponseDeserializer(Gson gson) {
    super(gson);
  }

  @Override
  public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 28414);
    if (proxyResult.isSupported) {
      return (EpisodeListResponse) proxyResult.result;
    }
    JsonObject jsonObject = json.getAsJsonObject();
    // The element must be a JSON object with an integer status_code; a missing field makes get
    // return null, so getAsInt throws NullPointerException.
    int statusCode = jsonObject.get("status_code").getAsInt();
    if (statusCode == 0) {
      return (EpisodeListResponse) gson.fromJson(json, typeOfT);
    } else {
      // Example: status_code 5 yields statusCode 5, extra parsed from extra, error parsed from
      // data, and every other field left at its default.
      EpisodeListResponse<Object> result = new EpisodeListResponse<>();
      result.statusCode = statusCode;
      result.extra = gson.fromJson(jsonObject.get("extra"), Extra.class);
      result.error = gson.fromJson(jsonObject.get("data"), RequestError.class);
      return result;
    }
  }
}

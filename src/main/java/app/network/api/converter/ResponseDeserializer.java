/*
 * Turns a JSON response element into the requested ApiResponse type with the stored Gson. When
 * statusCode is nonzero it attaches a RequestError parsed from data.
 */
package app.network.api.converter;

import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.live.network.response.RequestError;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Type;

public class ResponseDeserializer extends BaseDeserializer {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ResponseDeserializer(Gson gson) {
    super(gson);
  }

  @Override
  public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 28410);
    if (proxyResult.isSupported) {
      return (ApiResponse) proxyResult.result;
    }
    ApiResponse result = gson.fromJson(json, typeOfT);
    // Zero counts as success, and error keeps whatever the full parse gave it. Any nonzero value,
    // negative included, triggers the data parse, which needs the element to be a JSON object.
    if (result.statusCode != 0) {
      result.error = gson.fromJson(json.getAsJsonObject().get("data"), RequestError.class);
    }
    return result;
  }
}

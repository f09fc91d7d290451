/*
 * Works as a JsonDeserializer that hands the whole element to the stored Gson, so every other
 * field still comes from normal parsing.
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

/**
 * Same rule for ApiResponse: parse everything, and add the error from "data" when the status is
 * nonzero.
 */
public class ObjectResponseDeserializer extends BaseDeserializer {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ObjectResponseDeserializer(Gson gson) {
    super(gson);
  }

  @Override
  public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 28415);
    if (proxyResult.isSupported) {
      return (ApiResponse) proxyResult.result;
    }
    // The full parse runs first, so statusCode is read from the mapped object rather than from the
    // raw JSON.
    ApiResponse result = gson.fromJson(json, typeOfT);
    if (result.statusCode != 0) {
      // Example: statusCode 3 with a data object parses that object twice, once into the declared
      // fields and again as RequestError; a missing data key gives a null error.
      result.error = gson.fromJson(json.getAsJsonObject().get("data"), RequestError.class);
    }
    return result;
  }
}

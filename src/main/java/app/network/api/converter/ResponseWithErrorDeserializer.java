/*
 * deserialize returns the hook's result when the redirect hook reports support; otherwise it
 * returns a Gson parse of the whole element with the status check layered on top.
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
 * Same envelope rule as ResponseDeserializer, applied to ApiResponse: nonzero status fills error
 * from "data".
 */
public class ResponseWithErrorDeserializer extends BaseDeserializer {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ResponseWithErrorDeserializer(Gson gson) {
    super(gson);
  }

  @Override
  public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 28411);
    if (proxyResult.isSupported) {
      return (ApiResponse) proxyResult.result;
    }
    ApiResponse result = gson.fromJson(json, typeOfT);
    if (result.statusCode != 0) {
      // getAsJsonObject throws IllegalStateException if the element is not an object, but this
      // runs only for a nonzero status, after the full parse.
      result.error = gson.fromJson(json.getAsJsonObject().get("data"), RequestError.class);
    }
    return result;
  }
}

/*
 * Implements ObjectConverter with Gson: serialize turns an object into a JSON string, and
 * deserialize reads one object of the given class from a stream. Both create the Gson instance
 * lazily on first use and share it afterwards.
 */
package g.a.a.b.p.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.net.codec.ObjectConverter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GsonJsonConverter implements ObjectConverter {
  public static ChangeQuickRedirect changeQuickRedirect;
  public Gson gson;

  @Override
  public <T> String serialize(T obj) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11997);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    if (gson == null) {
      gson = new Gson();
    }
    return gson.toJson(obj);
  }

  @Override
  public <T> T deserialize(InputStream input, Class<T> clazz) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{input, clazz}, this, changeQuickRedirect, false, 11998);
    if (proxy.isSupported) {
      return (T) proxy.result;
    }
    if (gson == null) {
      gson = new Gson();
    }
    JsonReader reader = null;
    try {
      // InputStreamReader decodes with the platform default charset.
      reader = new JsonReader(new InputStreamReader(input));
      return gson.fromJson(reader, clazz);
    } catch (JsonSyntaxException e) {
      Log.e("Tobin", "EFFECT SDK PLATFORM JsonConvertImpl ERROR : " + e.getMessage());
    } finally {
      try {
        // Closing the reader also closes the wrapped input stream, so the caller cannot reuse
        // input after this call.
        if (reader != null) {
          reader.close();
        }
      } catch (IOException closeError) {
        closeError.printStackTrace();
      }
    }
    return null;
  }
}

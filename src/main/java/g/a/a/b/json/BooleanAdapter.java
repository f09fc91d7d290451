/*
 * Gson type adapter that reads a Boolean from either a JSON boolean or a number, with any nonzero
 * integer meaning true. It writes Booleans back as JSON booleans, or as null. Both directions
 * first let a Robust redirect answer instead.
 */
package g.a.a.b.json;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;

import java.io.IOException;

public class BooleanAdapter extends TypeAdapter<Boolean> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Boolean read(JsonReader in) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false,
        12449);
    if (proxy.isSupported) {
      return (Boolean) proxy.result;
    } else {
      Boolean value = null;
      JsonToken jsonToken = in.peek();
      // The cases are Gson JsonToken ordinals: 6 is NUMBER, 7 is BOOLEAN, 8 is NULL. Anything
      // else, such as the quoted string "true", reaches the error.
      switch (jsonToken.ordinal()) {
        case 6: {
          // 2 or -1 give true and 0 gives false; a non-integral number such as 1.5 makes Gson
          // throw NumberFormatException.
          boolean fromNumber = in.nextInt() != 0;
          value = fromNumber;
          break;
        }
        case 7: {
          boolean fromBoolean = in.nextBoolean();
          value = fromBoolean;
          break;
        }
        case 8: {
          // The null token is consumed so the reader moves past it, and value stays null.
          in.nextNull();
          break;
        }
        default: {
          throw new JsonParseException(LiveUtils.concat("Expected BOOLEAN or NUMBER but was ",
              jsonToken));
        }
      }

      return value;
    }
  }

  @Override
  public void write(JsonWriter out, Boolean value) throws IOException {
    if (!PatchProxy.proxy(new Object[]{out, value}, this, changeQuickRedirect, false, 12448).isSupported) {
      if (value == null) {
        out.nullValue();
      } else {
        out.value(value.booleanValue());
      }
    }
  }
}

/*
 * Captures the generic type Map<String, String> so Gson can build string maps.
 */
package app.hybrid.debugconsole;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class StringMapTypeToken extends TypeToken<Map<String, String>> {
  public StringMapTypeToken(JsEventParamsHandler handler) {
  }
}

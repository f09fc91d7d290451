/*
 * Gson deserializer base storing the Gson instance that subclasses use to parse nested elements.
 */
package app.network.api.converter;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;

public abstract class BaseDeserializer<T> implements JsonDeserializer<T> {
  public Gson gson;

  public BaseDeserializer(Gson gson) {
    this.gson = gson;
  }
}

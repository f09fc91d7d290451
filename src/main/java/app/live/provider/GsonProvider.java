/*
 * Builds the Gson instance for the service registry. It uses underscore field naming, a Room
 * deserializer that calls init after parsing, and a Boolean adapter that also accepts numbers.
 * First a second Gson is built with the same base settings but without any response adapters. That
 * plain instance is passed to every response deserializer and converter, so they can parse a whole
 * envelope without going through these adapters again. The response deserializers check
 * status_code and, when it is nonzero, parse the data object as a RequestError.
 */
package app.live.provider;

import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.network.response.ExtraResponse;
import com.bytedance.android.live.network.response.RequestError;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.listeners.ServiceRegistry;
import live.base.robust.JsonUtils;
import core.network.converter.ApiResponse4Converter;
import core.network.converter.ExtraResponseConverter;
import core.network.converter.LinkFinishConverter;
import core.network.response.ApiResponse;
import core.network.response.ApiResponse2;
import core.network.response.ApiResponse3;
import core.network.response.ApiResponse4;
import app.live.sdk.base.network.api.EpisodeListResponse;
import app.network.api.LinkFinishResponse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Gson provider
 */
public class GsonProvider implements ServiceRegistry.ProviderConfig<Gson> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public ServiceConfig<Gson> configure(ServiceConfig<Gson> config) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 79874);
    if (result.isSupported) {
      return (ServiceConfig<Gson>) result.result;
    }
    // Java fields without @SerializedName map to lower_case_with_underscores keys, so for example
    // statusCode is read from status_code.
    GsonBuilder builder = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
    // The body always builds a fresh map, but a PatchProxy result could be null, which is why both
    // loops are guarded.
    Map<Type, Object> adapters = getExtraTypeAdapters();
    if (adapters != null) {
      for (Type type : adapters.keySet()) {
        builder.registerTypeAdapter(type, adapters.get(type));
      }
    }

    // Plain Gson used by the response deserializers, without the response adapters themselves
    GsonBuilder gsonBuilder = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
    if (adapters != null) {
      for (Type type : adapters.keySet()) {
        gsonBuilder.registerTypeAdapter(type, adapters.get(type));
      }
    }

    // Created before the response adapters are registered on builder and never given them. A
    // deserializer that calls fromJson for its own envelope type therefore parses by reflection
    // instead of re-entering itself.
    Gson gson = gsonBuilder.create();

    builder.registerTypeAdapter(ApiResponse2.class, new DataResponseDeserializer(gson));
    builder.registerTypeAdapter(ApiResponse3.class, new HeaderResponseDeserializer(gson));
    builder.registerTypeAdapter(ApiResponse.class, new ResponseDeserializer(gson));
    builder.registerTypeAdapter(EpisodeListResponse.class, new ExtraResponseDeserializer(gson));
    builder.registerTypeAdapter(LinkFinishResponse.class, new LinkFinishConverter(gson));
    builder.registerTypeAdapter(ExtraResponse.class, new ExtraResponseConverter(gson));
    builder.registerTypeAdapter(ApiResponse4.class, new ApiResponse4Converter(gson));

    // The final instance is created only after all registrations, because a built Gson does not
    // pick up adapters added later.
    config.instance = builder.create();
    config.singleton = true;
    return config;
  }

  /**
   * Boolean and boolean need separate entries because Gson matches registered types exactly, so a
   * field of either kind reaches BooleanAdapter.
   */
  private static Map<Type, Object> getExtraTypeAdapters() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 79873);
    if (result.isSupported) {
      return (Map<Type, Object>) result.result;
    }
    Map<Type, Object> map = new HashMap<>();
    map.put(Room.class, new RoomDeserializer());
    map.put(Boolean.class, new BooleanAdapter());
    map.put(boolean.class, new BooleanAdapter());
    return map;
  }

  /**
   * Parses with the Gson from JsonUtils instead of the deserialization context, then calls init on
   * the parsed Room before handing it back.
   */
  public static class RoomDeserializer implements JsonDeserializer<Room> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Gson gson = JsonUtils.getGson();

    /**
     * Private, so instances come only from getExtraTypeAdapters.
     */
    private RoomDeserializer() {
    }

    @Override
    public Room deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 79872);
      if (result.isSupported) {
        return (Room) result.result;
      }
      Room room = gson.fromJson(json, typeOfT);
      room.init();
      return room;
    }
  }

  /**
   * Parses the full envelope into ApiResponse3 with the plain Gson. Only when statusCode is
   * nonzero does it parse the data object again as RequestError and store it in error. For
   * example, status_code 5 with data {...} gets its error from that data object.
   */
  public static class HeaderResponseDeserializer extends BaseResponseDeserializer<ApiResponse3> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HeaderResponseDeserializer(Gson gson) {
      super(gson);
    }

    @Override
    public ApiResponse3 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 79871);
      if (result.isSupported) {
        return (ApiResponse3) result.result;
      }
      ApiResponse3 statusResponse = gson.fromJson(json, typeOfT);
      if (statusResponse.statusCode != 0) {
        statusResponse.error = gson.fromJson(json.getAsJsonObject().get("data"), RequestError.class);
      }
      return statusResponse;
    }
  }

  // Reads booleans also from numbers, where non-zero means true.
  public static class BooleanAdapter extends TypeAdapter<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private, so instances are created only in getExtraTypeAdapters.
     */
    private BooleanAdapter() {
    }

    /**
     * For example, 1 or -3 read as true and 0 as false. A fractional or out-of-int-range number
     * makes nextInt throw NumberFormatException, and a string such as "true" throws
     * JsonParseException.
     */
    @Override
    public Boolean read(JsonReader in) throws IOException {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 79869);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
      Boolean b = null;
      final JsonToken peek = in.peek();
      switch (peek) {
        case BOOLEAN:
          b = in.nextBoolean();
          break;
        case NUMBER:
          b = (in.nextInt() != 0);
          break;
        // nextNull consumes the token so the reader moves on, and b stays null.
        case NULL:
          in.nextNull();
          break;
        default:
          throw new JsonParseException("Expected BOOLEAN or NUMBER but was " + peek);
      }
      return b;
    }

    /**
     * Always writes a JSON boolean or null, never a number, so reading numbers does not carry over
     * to output.
     */
    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
      if (PatchProxy.proxy(new Object[]{out, value}, this, changeQuickRedirect, false, 79868).isSupported) {
        return;
      }
      if (value == null) {
        out.nullValue();
      } else {
        out.value(value);
      }
    }
  }

  /**
   * Follows the same pattern as HeaderResponseDeserializer for ApiResponse2. The whole JSON is
   * parsed first, and only a nonzero status adds a RequestError taken from data.
   */
  public static class DataResponseDeserializer extends BaseResponseDeserializer<ApiResponse2> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DataResponseDeserializer(Gson gson) {
      super(gson);
    }

    @Override
    public ApiResponse2 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 79867);
      if (result.isSupported) {
        return (ApiResponse2) result.result;
      }
      ApiResponse2 response = gson.fromJson(json, typeOfT);
      if (response.statusCode != 0) {
        response.error = gson.fromJson(json.getAsJsonObject().get("data"), RequestError.class);
      }
      return response;

    }
  }

  /**
   * Reads status_code by hand and treats a missing key as 0. A status of 0 parses the whole JSON
   * as the requested type. Any other status builds a new ApiResponse that holds only the status,
   * the RequestError parsed from data, and the parsed extra. The data payload itself is not read
   * in that case.
   */
  public static class ResponseDeserializer extends BaseResponseDeserializer<ApiResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ResponseDeserializer(Gson gson) {
      super(gson);
    }

    @Override
    public ApiResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 79866);
      if (result.isSupported) {
        return (ApiResponse) result.result;
      }
      ApiResponse response = null;
      JsonObject obj = json.getAsJsonObject();
      int statusCode = obj.get("status_code") != null ? obj.get("status_code").getAsInt() : 0;
      if (statusCode == 0) {
        response = gson.fromJson(json, typeOfT);
      } else {
        response = new ApiResponse<>();
        response.statusCode = statusCode;
        response.error = gson.fromJson(json.getAsJsonObject().get("data"), RequestError.class);
        // When typeOfT has at least two type arguments, the second gives the type of extra. For
        // example, ApiResponse<Foo, BarExtra> parses extra as BarExtra; otherwise extra is read as
        // the base Extra class.
        if (typeOfT instanceof ParameterizedType) {
          Type[] types = ((ParameterizedType) typeOfT).getActualTypeArguments();
          if (types.length > 1) {
            Type t = types[1];
            response.extra = (Extra) gson.fromJson(json.getAsJsonObject().get("extra"), t);
          } else {
            response.extra = gson.fromJson(json.getAsJsonObject().get("extra"), Extra.class);
          }
        } else {
          response.extra = gson.fromJson(json.getAsJsonObject().get("extra"), Extra.class);
        }
      }
      return response;
    }
  }

  /**
   * Uses the same success/failure split as ResponseDeserializer, but it reads status_code without
   * a default, so the key must be present. On failure, extra is always parsed as the base Extra,
   * regardless of type arguments.
   */
  public static class ExtraResponseDeserializer extends BaseResponseDeserializer<EpisodeListResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ExtraResponseDeserializer(Gson gson) {
      super(gson);
    }

    @Override
    public EpisodeListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 79870);
      if (result.isSupported) {
        return (EpisodeListResponse) result.result;
      }
      EpisodeListResponse response = null;
      JsonObject obj = json.getAsJsonObject();
      int statusCode = obj.get("status_code").getAsInt();
      if (statusCode == 0) {
        response = gson.fromJson(json, typeOfT);
      } else {
        response = new EpisodeListResponse<>();
        response.statusCode = statusCode;
        response.extra = gson.fromJson(json.getAsJsonObject().get("extra"), Extra.class);
        response.error = gson.fromJson(json.getAsJsonObject().get("data"), RequestError.class);
      }
      return response;
    }
  }

  /**
   * Holds the Gson that subclasses parse with. configure supplies the plain instance that has no
   * response adapters.
   */
  public abstract static class BaseResponseDeserializer<T> implements JsonDeserializer<T> {
    public Gson gson;

    public BaseResponseDeserializer(Gson gson) {
      this.gson = gson;
    }
  }
}

/*
 * Turns a protobuf HTTP body into one of four response wrappers, picked by the generic type given
 * to the constructor. decode checks that type, reads the outer ProtoResponse to get the header and
 * an optional payload, then points the same reader at the payload and hands off to one decode*
 * method. Each decode* method copies the status code. When the status is 0 it walks the payload
 * fields and fills empty defaults. Otherwise it builds a RequestError from the header. Any
 * exception on the way makes decode return null.
 */
package app.live.uplink;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.live.network.response.RequestError;

import app.live.uplink.GsonHolder;
import app.core.ServiceLocator;
import app.live.sdk.base.network.api.ApiResponse;
import com.bytedance.android.live.network.response.BaseResponse;
import com.bytedance.android.live.network.response.Response;
import app.live.sdk.base.network.api.EpisodeListResponse;
import app.net.response.proto.ProtoResponse;
import app.net.response.proto.ProtoHeader;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.websocket.BodyDecoder;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 请求的 Body 解析，支持的返回对象的格式见
 * {@link #decode(byte[])}
 */
public class ResponseDecoder implements BodyDecoder {
    /**
     * The full generic type, for example BaseResponse<Foo, Bar>: the raw class picks the decoder
     * and the type arguments give the data and Extra classes.
     */
    public final Type responseType;

    public ResponseDecoder(Type responseType) {
        this.responseType = responseType;
    }

    /**
     * 解析返回数据的Body，目前支持的返回对象的格式有：
     * {@link ApiResponse},
     * {@link BaseResponse},
     * {@link Response},
     * {@link EpisodeListResponse}
     *
     * @param body HTTP返回的body
     * @return 具体类型，如果有异常或者不支持的类型返回null
     */
    @Override
    public Object decode(byte[] body) {
        // A plain class such as Response.class carries no type arguments, so it cannot be decoded
        // and yields null.
        if (!(responseType instanceof ParameterizedType)) {
            return null;
        }

        ParameterizedType responseType = (ParameterizedType) this.responseType;
        Type responseRawType = responseType.getRawType();
        if (!(responseRawType instanceof Class)) {
            return null;
        }

        Type[] types = responseType.getActualTypeArguments();
        // Slot 0 holds the data or item class and slot 1 the Extra class; any slot with no
        // matching argument stays null, so BaseResponse<Foo> gives {Foo, null}.
        Class[] typeClasses = new Class[2];
        // Only concrete classes are accepted; an argument such as List<Foo> is a
        // ParameterizedType, not a Class, and makes decode return null.
        if (types.length >= 1) {
            // 第一个类型参数表示返回对象的类型
            if (types[0] instanceof Class) {
                typeClasses[0] = (Class) types[0];
            } else {
                return null;
            }
        }
        // More than two type arguments are rejected, because only the data and Extra classes have
        // a slot.
        if (types.length == 2) {
            // 第二个类型参数可缺省，表示Extra的类型
            if (types[1] instanceof Class) {
                typeClasses[1] = (Class) types[1];
            } else {
                return null;
            }
        } else if (types.length > 2) {
            return null;
        }

        // 范型匹配
        Class responseClass = (Class) responseRawType;
        // Only these four raw classes have a decode* method; any other raw type returns null
        // before any bytes are read.
        if (responseClass != Response.class &&
                responseClass != EpisodeListResponse.class &&
                responseClass != BaseResponse.class &&
                responseClass != ApiResponse.class) {
            return null;
        }

        // 解析
        ProtoReader2 reader = new ProtoReader2();
        // The reader first spans the whole body so ProtoResponse can read the header and the
        // payload bytes.
        reader.setInput(body);

        Object response = null;
        Object response2 = null;
        try {
            // 先解析HTTP Body
            ProtoResponse protoResponse = ProtoResponse.createFrom(reader);
            // 再解析Payload，payload可能为空
            if (protoResponse.payload != null) {
                // The header has already been read, so the same reader is reused for the inner
                // payload message.
                reader.setInput(protoResponse.payload);
            }
            if (protoResponse.payload == null) {
                // A null reader tells the decode* methods there is no payload, so they skip
                // parsing and go straight to their defaults.
                reader = null;
            }

            // Only one of response and response2 is set, since exactly one branch runs and each
            // decode* method returns a new object.
            if (responseClass == Response.class) {
                response = decodeSingleResponse(typeClasses[0], reader, protoResponse.header);
            } else if (responseClass == EpisodeListResponse.class) {
                response2 = decodeItemsResponse(typeClasses[0], reader, protoResponse.header);
            } else if (responseClass == BaseResponse.class) {
                response = decodeDataResponse(typeClasses[0], typeClasses[1], reader, protoResponse.header);
            } else {
                response2 = decodeListResponse(typeClasses[0], typeClasses[1], reader, protoResponse.header);
            }
        } catch (Exception ignore) {
            return null;
        }
        if (response != null) {
            return response;
        }
        return response2;
    }

    /**
     * The header's extra field is a JSON string. Null or empty text yields null; otherwise Gson
     * maps it onto extraClz.
     */
    public static <T extends Extra> T parseExtra(ProtoHeader meta, Class<T> extraClz) {
        if (TextUtils.isEmpty(meta.extra)) {
            return null;
        }
        return GsonHolder.getGson().fromJson(meta.extra, extraClz);
    }

    /**
     * Copies only the message, prompts and alert from the header; the status code is set
     * separately by each caller.
     */
    public static RequestError toRequestError(ProtoHeader responseMeta) {
        RequestError error = new RequestError();
        error.message = responseMeta.message;
        error.prompts = responseMeta.prompts;
        error.alert = responseMeta.alert;
        return error;
    }

    /**
     * Needs an accessible no-arg constructor. Any failure, including a null clz such as a missing
     * Extra type argument, prints the trace and returns null, so a default can still be null.
     */
    public static <T> T newEmptyInstance(Class<T> clz) {
        try {
            return clz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a Response whose Extra is always a new instance carrying only the header's now value;
     * the payload supplies the data alone.
     */
    public final Response decodeSingleResponse(Class<?> clazz,
                                                   ProtoReader2 reader,
                                                   ProtoHeader meta) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException {
        Response response = new Response();
        response.statusCode = meta.statusCode;

        Extra extra = new Extra();
        extra.now = meta.now;
        response.extra = extra;

        if (meta.statusCode == 0) {
            if (reader != null) {
                // The token from beginMessage must be passed to endMessage once nextTag returns
                // -1, which closes the payload message.
                long token = reader.beginMessage();
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            // Field 1 is decoded by the network service's proto decoder for the
                            // requested data class; if field 1 repeats, the last value wins.
                            response.data = ServiceLocator.getService(INetworkService.class).getProtoDecoder(clazz).decode(reader);
                            break;
                        default:
                            // Unknown fields are skipped rather than failing, so extra payload
                            // fields do not break decoding.
                            ProtoHelper.skipField(reader);
                            break;
                    }
                }
                reader.endMessage(token);
                // On success, data is only left null when the class cannot be built by
                // newEmptyInstance.
                if (response.data == null) {
                    response.data = newEmptyInstance(clazz);
                }
            } else {
                response.data = newEmptyInstance(clazz);
            }
        } else {
            // On a non-zero status, data stays null and only the error describes the failure.
            response.error = toRequestError(meta);
        }

        return response;
    }

    /**
     * Same flow as decodeSingleResponse, but field 2 carries the Extra inside the payload instead
     * of a new Extra being made.
     */
    @SuppressWarnings("unchecked")
    public final BaseResponse decodeDataResponse(Class<?> dataClass,
                                                 Class<?> extraClass,
                                                 ProtoReader2 reader,
                                                 ProtoHeader meta) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException {
        BaseResponse response2 = new BaseResponse();
        response2.statusCode = meta.statusCode;
        if (meta.statusCode == 0) {
            if (reader != null) {
                long token = reader.beginMessage();
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            response2.data = ServiceLocator.getService(INetworkService.class).getProtoDecoder(dataClass).decode(reader);
                            break;
                        case 2:
                            response2.extra = (Extra) ServiceLocator.getService(INetworkService.class).getProtoDecoder(extraClass).decode(reader);
                            // The header's now overwrites whatever now the payload Extra held, so
                            // the time always comes from the header.
                            response2.extra.now = meta.now;
                            break;
                        default:
                            ProtoHelper.skipField(reader);
                            break;
                    }
                }
                reader.endMessage(token);
                if (response2.data == null) {
                    response2.data = newEmptyInstance(dataClass);
                }
                // Each missing field gets its own default, so a payload with data but no field 2
                // still gets a new Extra.
                if (response2.extra == null) {
                    response2.extra = (Extra) newEmptyInstance(extraClass);
                }
            } else {
                response2.data = newEmptyInstance(dataClass);
                response2.extra = (Extra) newEmptyInstance(extraClass);
            }
        } else {
            response2.error = toRequestError(meta);
            // On error, the Extra comes from the header's JSON, not the payload, and is null when
            // that JSON is empty.
            response2.extra = parseExtra(meta, (Class<Extra>) extraClass);
        }
        return response2;
    }

    /**
     * Decodes a repeated item field into a list: three field-1 entries in the payload give a
     * three-element data list.
     */
    @SuppressWarnings("unchecked")
    public final ApiResponse decodeListResponse(Class<?> itemClz,
                                                Class<?> extraClz,
                                                ProtoReader2 reader,
                                                ProtoHeader meta) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException {
        ApiResponse response = new ApiResponse();
        response.statusCode = meta.statusCode;
        if (meta.statusCode == 0) {
            // The list is created before any reading, so a success with no payload still yields an
            // empty list, not null.
            response.data = new ArrayList();
            if (reader != null) {
                long token = reader.beginMessage();
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            response.data.add(ServiceLocator.getService(INetworkService.class).getProtoDecoder(itemClz).decode(reader));
                            break;
                        case 2:
                            response.extra = (Extra) ServiceLocator.getService(INetworkService.class).getProtoDecoder(extraClz).decode(reader);
                            response.extra.now = meta.now;
                            break;
                        default:
                            ProtoHelper.skipField(reader);
                            break;
                    }
                }
                reader.endMessage(token);
                if (response.extra == null) {
                    response.extra = (Extra) newEmptyInstance(extraClz);
                }
            } else {
                // With no payload there are no items, so only the Extra default has to be filled
                // in.
                response.extra = (Extra) newEmptyInstance(extraClz);
            }
        } else {
            response.error = toRequestError(meta);
            // As in decodeDataResponse, a failed call leaves data null and takes the Extra from
            // the header JSON.
            response.extra = parseExtra(meta, (Class<Extra>) extraClz);
        }
        return response;
    }

    /**
     * The Extra is always a new instance holding the header's now; field 2 is not read here and
     * falls to skipField.
     */
    public final EpisodeListResponse decodeItemsResponse(Class<?> feedClz,
                                                         ProtoReader2 reader,
                                                         ProtoHeader meta) throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException {
        EpisodeListResponse response = new EpisodeListResponse();
        response.statusCode = meta.statusCode;
        Extra extra = new Extra();
        extra.now = meta.now;
        response.extra = extra;
        if (meta.statusCode == 0) {
            // An empty list is set only on success; on a non-zero status data stays null beside
            // the error.
            response.data = new ArrayList();
            if (reader != null) {
                long token = reader.beginMessage();
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            response.data.add(ServiceLocator.getService(INetworkService.class).getProtoDecoder(feedClz).decode(reader));
                            break;
                        default:
                            ProtoHelper.skipField(reader);
                            break;
                    }
                }
                // With no payload the list stays empty, and unlike the other decoders no defaults
                // are built here.
                reader.endMessage(token);
            }
        } else {
            response.error = toRequestError(meta);
        }
        return response;
    }
}

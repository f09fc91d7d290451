/*
 * Turns a response body into a success or error wrapper. A body that is not
 * "application/x-protobuf" goes straight to fallbackConverter. A protobuf body is read as an outer
 * ProtoResponse with a header and an optional body buffer, and the same reader is then pointed at
 * that buffer. On status code 0 the buffer's fields become data and extra; any other status builds
 * the error wrapper from the header alone. responseClass picks the wrapper, checking BaseResponse,
 * LinkFinishResponse and ExtraResponse in that order.
 */
package app.net.converter

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import com.bytedance.android.live.network.response.BaseResponse
import app.network.api.LinkFinishResponse
import app.net.response.extra.ExtraErrorResponse
import app.net.response.extra.ExtraSuccessResponse
import app.net.response.legacy.ExtraResponseError
import app.net.response.legacy.ExtraResponseSuccess
import app.net.response.link.LinkErrorResponse
import app.net.response.link.LinkSuccessResponse
import app.net.response.proto.ProtoResponse
import com.bytedance.android.live.base.model.Extra
import com.bytedance.android.live.network.response.ExtraResponse
import com.bytedance.android.live.network.response.RequestError
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * rawType is decoded for each tag 1 field, and built with its no-argument constructor when none
 * appears; genericType is the extra class for tag 2 and for error extras; a non-null bodyProvider
 * makes the data a collection.
 */
class ProtoResponseConverter<F : Any?, T : Any?> constructor(
    private val reader: ProtoConverterFactory,
    private val fallbackConverter: (g.a.f0.e0.g_2) -> Any?,
    private val responseType: ParameterizedType,
    private val bodyProvider: (() -> Collection<Any?>)?,
    private val rawType: Class<*>,
    private val genericType: Type,
    private val responseClass: Class<*>
) : g.a.f0.f<g.a.f0.e0.g_2, Any?> {
    override fun a(body: g.a.f0.e0.g_2): Any? {

        val proxyResult = PatchProxy.proxy(arrayOf(body), this, changeQuickRedirect, false, 28455)
        if (proxyResult.isSupported) {
            return proxyResult.result
        }

        // The match is exact, so a content type carrying extra parameters also goes to the
        // fallback.
        if (body.a() != "application/x-protobuf") {
            return fallbackConverter(body)

        }

        // This one reader is later re-pointed at the body buffer.
        val input = reader.createReader(body.e())


        // Read outer-layer: Header && Body
        val response = ProtoResponse.createFrom(input)
        // headerReader is the same input object, or null when the outer message has no body; it
        // only gates the field loop below.
        val headerReader = response.body?.let { buffer ->
            input.apply {
                setInput(buffer)
            }
        }
        // A header is required even when a body is present.
        val header = response.header
            ?: throw IllegalArgumentException("Response missing header: $responseType")

        // Read inner-layer: <T>Response
        return when {
            // Only status 0 counts as success; every other value, negative included, takes the
            // error branch.
            header.statusCode == 0 -> {
                val data: Any
                val extra: Extra
                // The block yields a (data, extra) pair, and a patch can return that pair
                // directly.
                run {
                    val decodeProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        28454
                    )
                    if (decodeProxyResult.isSupported) {
                        return@run decodeProxyResult.result as Pair<Any, Extra>
                    }
                    var singleData: Any? = null
                    var singleExtra: Extra? = null
                    // With EmptyListProvider every tag 1 message is kept in order; with
                    // EmptySetProvider equal messages collapse into one.
                    val batchData: MutableCollection<Any?>? =
                        bodyProvider?.invoke() as MutableCollection<Any?>?

                    /*首先，我们使用提供的batchData作为数据集合(如果有),
                      如果不存在，我们将使用singleData作为数据。
                      tag为2的字段会被解码到singleExtra中*/

                    headerReader?.let {
                        // The mark returned here is handed back to endMessage when the tags run
                        // out.
                        val mark = input.beginMessage()
                        while (true) {
                            when (input.nextTag()) {
                                -1 -> {
                                    // Reset cursor to the beginning of body
                                    input.endMessage(mark)
                                    break
                                }
                                1 -> {
                                    val msg = reader.getProtoDecoder(rawType).decode(input)
                                    if (batchData != null) {
                                        batchData.add(msg)
                                    } else {
                                        // Without a collection each later tag 1 overwrites the
                                        // last, so three such fields leave only the third.
                                        singleData = msg
                                    }
                                    continue
                                }
                                2 -> {
                                    // If the extra type is plain Extra, this field is skipped.
                                    if (genericType != Extra::class.java) {
                                        // The cast assumes genericType is a plain Class.
                                        val msg = reader.getProtoDecoder(genericType as Class<*>).decode(input)
                                        singleExtra = msg as Extra
                                        continue
                                    }
                                }
                            }
                            // Reached for unknown tags and for tag 2 when the extra type is plain
                            // Extra; skipping keeps the cursor on the next field.
                            ProtoHelper.skipField(input)
                        }
                    }

                    (batchData as Any? ?: singleData ?: rawType.newInstance()) to
                            reader.fillExtra(singleExtra ?: Extra(), header)
                }.apply {
                    // Data falls back in order: the collection (even when empty), then the single
                    // message, then a new rawType instance; a body with no tag 1 and a list
                    // provider gives an empty list.
                    data = first
                    extra = second
                }
                when {
                    // The first matching check wins, and a BaseResponse success keeps only the
                    // extra and drops the data.
                    BaseResponse::class.java.isAssignableFrom(responseClass) -> {
                        ExtraSuccessResponse(extra)
                    }
                    LinkFinishResponse::class.java.isAssignableFrom(responseClass) -> {
                        LinkSuccessResponse(data, extra)
                    }
                    ExtraResponse::class.java.isAssignableFrom(responseClass) -> {
                        ExtraResponseSuccess(data, extra)
                    }
                    else -> error("Response type [$responseClass] is not supported")
                }
            }
            else -> when {
                // No body field is read here; the error and the extra both come from the header.
                BaseResponse::class.java.isAssignableFrom(responseClass) -> {
                    ExtraErrorResponse(
                        statusCode = header.statusCode,
                        error = reader.fillRequestError(RequestError(), header),
                        extra = reader.parseExtra(header, genericType as Class<*>)
                    )
                }
                LinkFinishResponse::class.java.isAssignableFrom(responseClass) -> {
                    LinkErrorResponse(
                        statusCode = header.statusCode,
                        error = reader.fillRequestError(RequestError(), header),
                        extra = reader.parseExtra(header, genericType as Class<*>)
                    )
                }
                ExtraResponse::class.java.isAssignableFrom(responseClass) -> {
                    ExtraResponseError(
                        statusCode = header.statusCode,
                        error = reader.fillRequestError(RequestError(), header),
                        extra = reader.parseExtra(header, genericType as Class<*>)
                    )
                }
                else -> error("Response type [$responseClass] is not supported")
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

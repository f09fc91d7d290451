/*
 * Decodes HTTP responses sent as protobuf into the app's response wrapper types, and hands request
 * bodies to the wrapped Gson factory. For a parameterized return type, d works out the data and
 * extra type arguments, walking generic superclasses through findTypeArgument when needed. It then
 * returns a converter that checks each body: protobuf bodies are read into a header plus payload
 * with a per-thread ProtoReader2, and other bodies go to a fallback converter. The header's status
 * code chooses between decoding payload fields and filling a RequestError. The decoded result may
 * then be echoed as JSON by passThroughJson.
 */
package app.net.converter

import live.base.robust.JsonUtils
import com.bytedance.android.live.base.model.Extra
import com.bytedance.android.live.network.NetworkSettingKeys
import com.bytedance.android.live.network.api.INetworkService
import com.bytedance.android.live.network.impl.gson.NetworkGson
import com.bytedance.android.live.network.response.ApiResponse
import app.live.sdk.base.network.api.ApiResponse as ApiResponse2
import com.bytedance.android.live.network.response.BaseResponse
import com.bytedance.android.live.network.response.ExtraResponse
import app.live.sdk.base.network.api.EpisodeListResponse
import com.bytedance.android.live.network.response.RequestError
import com.bytedance.android.live.network.response.Response
import com.bytedance.android.live.network.response.StatusResponse
import app.net.response.proto.ProtoHeader
import app.net.response.proto.ProtoResponse
import app.core.ServiceManager
import com.bytedance.android.livehostapi.foundation.IHostNetwork
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import g.a.n.a.a.c.m.d.a.a as GsonConverterFactory
import g.a.f0.f as Converter
import g.a.f0.r_2 as Retrofit
import g.a.f0.c0.h as GET
import g.a.f0.c0.s_2 as POST
import g.a.f0.e0.h as RequestBody
import g.a.f0.e0.g_2 as ResponseBody
import com.google.gson.JsonObject
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

/**
 * Converter factory that can decode protobuf-based network responses.
 */
class ProtoConverterFactory(
    val gsonConverterFactory: GsonConverterFactory
) : Converter.a() {
    // One reusable reader per thread.
    private val readerHolder = ThreadLocal<ProtoReader2>()

    override fun d(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Fallback used for every case this factory does not decode itself; it is invoked as a
        // function each time a fallback converter is needed.
        val delegate = LazyConverterSupplier(this, type, annotations, retrofit)

        // A plain class carries no type arguments to resolve the data and extra types from, so
        // protobuf decoding is not attempted for it.
        if (type !is ParameterizedType) {
            return delegate()
        }

        // ExtraResponse types are checked before the generic resolution below and get their own
        // converter, with the fallback wrapped so that converter can use it for bodies it does not
        // handle.
        if (ExtraResponse::class.java.isAssignableFrom(type.rawType as Class<*>)) {
            return createExtraResponseConverter(type, ConverterDelegate(delegate))
        }

        // A null result means the raw type is not one of the known response wrappers, or a type
        // argument could not be resolved to a class; either way the fallback handles the response.
        val (dataType, extraType) = resolveResponseTypes(type) ?: return delegate()
        val responseClass = type.rawType as? Class<*> ?: return delegate()

        // The choice is made per body, so one endpoint can return protobuf or another format and
        // still be converted.
        return Converter<ResponseBody, Any?> { typedInput ->
            if (typedInput.a() == "application/x-protobuf") {
                // The path is read only to decide whether the decoded result may be passed through
                // as JSON; without a GET or POST path the decoded object is returned directly.
                val apiPath = getApiPath(annotations)
                val response = decodeProtoResponse(responseClass, typedInput, dataType, extraType)
                if (apiPath != null) {
                    passThroughJson(response, apiPath, type, annotations, retrofit)
                } else {
                    response
                }
            } else {
                delegate().a(typedInput)
            }
        }
    }

    /**
     * Request bodies are always serialized by the Gson factory; protobuf is handled only on the
     * response side.
     */
    override fun c(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> = gsonConverterFactory.c(type, parameterAnnotations, methodAnnotations, retrofit)


    /**
     * A null or empty extra string, or JSON that Gson turns into null, yields a fresh instance
     * from the no-argument constructor; in every case the header's now value is copied in.
     */
    fun parseExtra(protoResponse: ProtoHeader, extraType: Class<*>): Extra {
        val extraJson = protoResponse.extra
        val extra = if (extraJson == null || extraJson.isEmpty()) {
            extraType.newInstance()
        } else {
            JsonUtils.getGson().fromJson(protoResponse.extra, extraType) ?: extraType.newInstance()
        } as Extra
        extra.now = protoResponse.now
        return extra
    }

    /**
     * Copies only message, prompts and alert from the header; the caller supplies a new
     * RequestError and keeps the status code separately.
     */
    fun fillRequestError(error: RequestError, protoResponse: ProtoHeader): RequestError {
        error.message = protoResponse.message
        error.prompts = protoResponse.prompts
        error.alert = protoResponse.alert
        return error
    }

    /**
     * Because the reader is reused per thread and its input is replaced here, a stream must be
     * fully read before createReader is called again on the same thread.
     */
    fun createReader(stream: InputStream): ProtoReader2 {
        var reader = readerHolder.get()
        if (reader == null) {
            reader = ProtoReader2()
            readerHolder.set(reader)
        }
        reader.setInput(stream)
        return reader
    }

    /**
     * Resolves the type argument at [targetTypeArgIndex] of one of [targetClasses],
     * walking up the generic superclasses of [type].
     */
    fun findTypeArgument(type: Type, targetClasses: Set<Class<*>>, targetTypeArgIndex: Int): ResolvedType {
        // A raw class has no type arguments, so the search restarts from its generic superclass.
        // Example: for class Foo : Response<User>, the superclass Response<User> is searched and
        // gives User at index 0.
        if (type !is ParameterizedType) {
            val superType = genericSuperclassOf(type)
                ?: throw IllegalStateException("genericSuperclass of $type must not be null")
            return findTypeArgument(superType, targetClasses, targetTypeArgIndex)
        }
        // Direct match: the requested type argument is taken as written, even if it is itself a
        // type variable.
        if (targetClasses.contains(type.rawType)) {
            return ResolvedType(
                type.rawType as Class<*>,
                type.actualTypeArguments[targetTypeArgIndex],
                targetTypeArgIndex,
                true
            )
        }
        val genericSuperclass = genericSuperclassOf(type)
            ?: throw IllegalStateException("failed to get genericSuperclass for $type")
        // A raw superclass carries no type arguments, so the search skips one more level up.
        if (genericSuperclass !is ParameterizedType) {
            val superType = genericSuperclassOf(genericSuperclass)
                ?: throw IllegalStateException("failed to get super class of $genericSuperclass")
            return findTypeArgument(superType, targetClasses, targetTypeArgIndex)
        }
        val superRawType = genericSuperclass.rawType as Class<*>
        var targetRawType = superRawType
        // argIndex is the position to read in the superclass's type arguments. It is the requested
        // index when the superclass is a target; otherwise it is the type-parameter position that
        // the recursive call reports.
        val argIndex = if (targetClasses.contains(superRawType)) {
            targetTypeArgIndex
        } else {
            val superType = genericSuperclassOf(type)
                ?: throw IllegalStateException("super class of $type must not be null")
            // Example: for Baz<User> where class Baz<X> : Bar<X> and class Bar<T> : Response<T>,
            // the recursion on Bar<X> finds T unresolved at index 0. This level then maps Bar's X
            // back to Baz's User.
            val superResult = findTypeArgument(superType, targetClasses, targetTypeArgIndex)
            if (superResult.isResolved) {
                // A concrete answer found higher up needs no mapping through this level's type
                // arguments.
                return superResult
            }
            targetRawType = superResult.rawType
            superResult.typeIndex
        }
        val typeArg = genericSuperclass.actualTypeArguments[argIndex]
        // A type variable is looked up by name among this class's type parameters, then replaced
        // by the matching actual argument of the parameterized type.
        if (typeArg is TypeVariable<*>) {
            val typeParameterIndex = (type.rawType as Class<*>).typeParameters.indexOfFirst {
                it.name == typeArg.name
            }
            // When the argument is still a type variable, the result is marked unresolved and
            // Object is used as a placeholder. Callers either map it further down the chain or
            // fail in resolve().
            val hasResult = type.actualTypeArguments[typeParameterIndex] !is TypeVariable<*>
            val resolved = if (hasResult) {
                type.actualTypeArguments[typeParameterIndex]
            } else {
                ResolvedType.OBJECT_CLASS
            }
            return ResolvedType(targetRawType, resolved, typeParameterIndex, hasResult)
        }
        check(typeArg is Class<*>) {
            "$targetTypeArgIndex of type args of genericSuperClass of $type must be class or type variable"
        }
        // A concrete class argument needs no mapping, so the index is reported as -1.
        return ResolvedType(targetRawType, typeArg, -1, true)
    }

    /**
     * Only Class and ParameterizedType are supported; any other Type, such as a wildcard, throws.
     */
    private fun genericSuperclassOf(type: Type): Type? = when (type) {
        is Class<*> -> type.genericSuperclass
        is ParameterizedType -> (type.rawType as? Class<*>)?.genericSuperclass
        else -> throw IllegalStateException("Unable to get generic super class for ${type.javaClass}")
    }

    private fun classTypeOf(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        else -> throw IllegalStateException("Unable to get classType for ${type.javaClass}")
    }

    private fun createExtraResponseConverter(
        type: ParameterizedType,
        fallback: (ResponseBody) -> Any?
    ): Converter<ResponseBody, *> {
        val responseClass = type.rawType as Class<*>
        // Only the exact ApiResponse and ExtraResponse raw types are accepted, not their
        // subclasses.
        check(setOf(ApiResponse::class.java, ExtraResponse::class.java).contains(responseClass)) {
            "Response type [$responseClass] is not supported"
        }
        // ApiResponse fixes the extra type to the base Extra class; ExtraResponse takes it from
        // its second type argument.
        val (dataType, extraType) = if (ApiResponse::class.java.isAssignableFrom(responseClass)) {
            findTypeArgument(type, setOf(ApiResponse::class.java), 0).resolve().resolved to Extra::class.java
        } else {
            findTypeArgument(type, setOf(ExtraResponse::class.java), 0).resolve().resolved to
                findTypeArgument(type, setOf(ExtraResponse::class.java), 1).resolve().resolved
        }

        // The extra type must be a plain class, so a parameterized extra type fails here before
        // classTypeOf is reached.
        check(extraType is Class<*>) { "Unsupported extra type: [$extraType]" }
        val extraClass = classTypeOf(extraType)
        check(!Collection::class.java.isAssignableFrom(extraClass)) { "Extra must not be collection: $type" }

        // The element type argument must itself be a plain class; List<List<X>> throws on this
        // cast.
        val elementClassOf = { collectionType: ParameterizedType -> collectionType.actualTypeArguments[0] as Class<*> }
        val listFactory: () -> Any = { ArrayList<Any?>() }
        val setFactory: () -> Any = { LinkedHashSet<Any?>() }

        val dataClass = classTypeOf(dataType)
        // Pairs a collection factory with the element class to decode. Example: List<User> gives
        // an ArrayList factory and User, Set<User> a LinkedHashSet factory, and a plain User gives
        // null and User.
        val (collectionFactory, elementClass) = when (dataClass) {
            List::class.java -> {
                check(dataType is ParameterizedType) { "Type [$dataType] must have one type argument." }
                listFactory to elementClassOf(dataType)
            }
            Set::class.java -> {
                check(dataType is ParameterizedType) { "Type [$dataType] must have one type argument." }
                setFactory to elementClassOf(dataType)
            }
            else -> {
                // Any other data type must be a concrete, non-generic class that is neither a
                // collection nor a map.
                check(
                    !dataClass.isInterface &&
                        !Collection::class.java.isAssignableFrom(dataClass) &&
                        !Map::class.java.isAssignableFrom(dataClass) &&
                        dataType is Class<*>
                ) { "Unsupported data type: $dataType" }
                null to dataClass
            }
        }
        @Suppress("UNCHECKED_CAST")
        return ProtoResponseConverter<Any?, Any?>(this, fallback, type, collectionFactory as (() -> Collection<Any?>)?, elementClass, extraType, responseClass)
    }

    /**
     * Every failure inside, including a type argument that is not a plain class, becomes null, so
     * the caller falls back instead of throwing.
     */
    private fun resolveResponseTypes(type: ParameterizedType): Pair<ResolvedType, ResolvedType>? = runCatching {
        val extraResponseTypes: Set<Class<*>> = setOf(BaseResponse::class.java, ApiResponse2::class.java)
        val simpleResponseTypes: Set<Class<*>> = setOf(Response::class.java, EpisodeListResponse::class.java)
        // Exact Response and EpisodeListResponse have one type argument and always use the base Extra
        // class.
        if (simpleResponseTypes.contains(type.rawType)) {
            ResolvedType(type.rawType as Class<*>, type.actualTypeArguments[0] as Class<*>, -1, true) to
                ResolvedType(type.rawType as Class<*>, Extra::class.java, -1, true)
        } else if (extraResponseTypes.contains(type.rawType)) {
            // Exact BaseResponse and ApiResponse2 take data and extra from their first and second
            // type arguments.
            ResolvedType(type.rawType as Class<*>, type.actualTypeArguments[0] as Class<*>, -1, true) to
                ResolvedType(type.rawType as Class<*>, type.actualTypeArguments[1] as Class<*>, -1, true)
        } else {
            // Subclasses are resolved through the class hierarchy. The second type argument is
            // read only when the found base is one that carries an extra type; otherwise the base
            // Extra class is used.
            val dataType = findTypeArgument(type, extraResponseTypes + simpleResponseTypes, 0).resolve()
            val extraType = if (extraResponseTypes.contains(dataType.rawType)) {
                findTypeArgument(type, extraResponseTypes + simpleResponseTypes, 1).resolve()
            } else {
                ResolvedType(dataType.rawType, Extra::class.java, -1, true)
            }
            dataType to extraType
        }
    }.getOrNull()

    // Path of the first GET or POST annotation, or null if there is none.
    private fun getApiPath(annotations: Array<Annotation>): String? {
        // An empty value on the found annotation is treated the same as having no annotation.
        var path = ""
        for (annotation in annotations) {
            if (annotation is GET) {
                path = annotation.value
                break
            }
            if (annotation is POST) {
                path = annotation.value
                break
            }
        }
        return if (path.isNotEmpty()) path else null
    }

    private fun decodeProtoResponse(
        responseClass: Class<*>,
        typedInput: ResponseBody,
        dataType: ResolvedType,
        extraType: ResolvedType
    ): Any {
        // The same per-thread reader first reads the envelope and then, if present, the payload;
        // the header is read fully before the input is switched.
        val headerReader = createReader(typedInput.e())
        val protoResponse = ProtoResponse.createFrom(headerReader)
        var reader: ProtoReader2? = null
        val payload = protoResponse.payload
        // A null payload leaves reader null, so the fill methods skip field decoding and use
        // default data.
        if (payload != null) {
            headerReader.setInput(payload)
            reader = headerReader
        }
        val response = responseClass.newInstance()
        // The first matching base class wins; a class that matches none is returned as a bare new
        // instance with no fields set.
        @Suppress("UNCHECKED_CAST")
        if (Response::class.java.isAssignableFrom(responseClass)) {
            fillResponse(response as Response<Any?>, dataType.resolved as Class<*>, reader, protoResponse.header)
        } else if (EpisodeListResponse::class.java.isAssignableFrom(responseClass)) {
            fillListResponse(response as EpisodeListResponse<Any?>, dataType.resolved as Class<*>, reader, protoResponse.header)
        } else if (BaseResponse::class.java.isAssignableFrom(responseClass)) {
            fillBaseResponse(
                response as BaseResponse<Any?, Extra>,
                dataType.resolved as Class<*>,
                extraType.resolved as Class<*>,
                reader,
                protoResponse.header
            )
        } else if (ApiResponse2::class.java.isAssignableFrom(responseClass)) {
            fillBaseListResponse(
                response as ApiResponse2<Any?, Extra>,
                dataType.resolved as Class<*>,
                extraType.resolved as Class<*>,
                reader,
                protoResponse.header
            )
        }
        return response
    }

    // Reads fields until the end of the message; fields for which handleField returns false are skipped.
    private inline fun forEachTag(reader: ProtoReader2, handleField: (tag: Int) -> Boolean) {
        // beginMessage returns a token that endMessage needs, so the two calls must stay paired
        // around the loop.
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            // A tag of -1 marks the end of the message.
            if (tag == -1) {
                reader.endMessage(token)
                break
            }
            if (!handleField(tag)) {
                // Unknown fields must still be consumed, or the next tag would be read from the
                // middle of a field.
                ProtoHelper.skipField(reader)
            }
        }
    }

    /**
     * The extra is always the base Extra class carrying only the header's now value, whatever the
     * status.
     */
    private fun fillResponse(response: Response<Any?>, dataClass: Class<*>, reader: ProtoReader2?, header: ProtoHeader) {
        response.statusCode = header.statusCode
        val extra = Extra()
        extra.now = header.now
        response.extra = extra
        if (header.statusCode == 0) {
            if (reader != null) {
                // If field 1 occurs more than once, each decode overwrites the last, so the final
                // occurrence is kept.
                forEachTag(reader) { tag ->
                    if (tag == 1) {
                        response.data = getProtoDecoder(dataClass).decode(reader)
                        true
                    } else {
                        false
                    }
                }
            }
            // A success without field 1, or without a payload, still yields a non-null data object
            // built by its no-argument constructor.
            if (response.data == null) {
                response.data = dataClass.newInstance()
            }
        } else {
            // On failure, data is left unset and only the error fields from the header are copied.
            response.error = fillRequestError(RequestError(), header)
        }
    }

    private fun fillListResponse(response: EpisodeListResponse<Any?>, dataClass: Class<*>, reader: ProtoReader2?, header: ProtoHeader) {
        response.statusCode = header.statusCode
        val extra = Extra()
        extra.now = header.now
        response.extra = extra
        if (header.statusCode == 0) {
            val list = ArrayList<Any?>()
            if (reader != null) {
                // Field 1 is repeated here: each occurrence decodes one element, so three tag-1
                // fields give a three-element list and no payload gives an empty list.
                forEachTag(reader) { tag ->
                    if (tag == 1) {
                        list.add(getProtoDecoder(dataClass).decode(reader))
                        true
                    } else {
                        false
                    }
                }
            }
            response.data = list
        } else {
            response.error = fillRequestError(RequestError(), header)
        }
    }

    private fun fillBaseResponse(
        response: BaseResponse<Any?, Extra>,
        dataClass: Class<*>,
        extraClass: Class<*>,
        reader: ProtoReader2?,
        header: ProtoHeader
    ) {
        response.statusCode = header.statusCode
        if (response.statusCode == 0) {
            if (reader != null) {
                // Field 1 holds the data and field 2 the extra; the extra's now value always comes
                // from the header, not the payload.
                forEachTag(reader) { tag ->
                    when (tag) {
                        1 -> {
                            response.data = getProtoDecoder(dataClass).decode(reader)
                            true
                        }
                        2 -> {
                            response.extra = fillExtra(getProtoDecoder(extraClass).decode(reader) as Extra, header)
                            true
                        }
                        else -> false
                    }
                }
            }
            if (response.data == null) {
                response.data = dataClass.newInstance()
            }
            // Without field 2, a default extra of the requested class is created so the response
            // never carries a null extra on success.
            if (response.extra == null) {
                val extra = extraClass.newInstance() as Extra
                extra.now = header.now
                response.extra = extra
            }
        } else {
            response.error = fillRequestError(RequestError(), header)
            // On failure, the extra is built from the header's JSON extra string, because no
            // payload fields are decoded.
            response.extra = parseExtra(header, extraClass)
        }
    }

    private fun fillBaseListResponse(
        response: ApiResponse2<Any?, Extra>,
        dataClass: Class<*>,
        extraClass: Class<*>,
        reader: ProtoReader2?,
        header: ProtoHeader
    ) {
        response.statusCode = header.statusCode
        if (response.statusCode == 0) {
            val list = ArrayList<Any?>()
            if (reader != null) {
                // Same layout as fillBaseResponse, except that each field 1 adds one element to
                // the list.
                forEachTag(reader) { tag ->
                    when (tag) {
                        1 -> {
                            list.add(getProtoDecoder(dataClass).decode(reader))
                            true
                        }
                        2 -> {
                            response.extra = fillExtra(getProtoDecoder(extraClass).decode(reader) as Extra, header)
                            true
                        }
                        else -> false
                    }
                }
            }
            response.data = list
            if (response.extra == null) {
                val extra = extraClass.newInstance() as Extra
                extra.now = header.now
                response.extra = extra
            }
        } else {
            response.error = fillRequestError(RequestError(), header)
            response.extra = parseExtra(header, extraClass)
        }
    }

    /**
     * Overwrites any now value the payload decoded with the header's value.
     */
    internal fun fillExtra(extra: Extra, header: ProtoHeader): Extra {
        extra.now = header.now
        return extra
    }

    /**
     * Decoders for every other class come from the network service; this factory keeps no cache of
     * its own.
     */
    internal fun getProtoDecoder(clazz: Class<*>): ProtoDecoder<*> = when (clazz) {
        // Object and Unit data need no payload bytes. The decoders skip the field's bytes.
        Any::class.java -> ConstantDecoder(Any())
        Unit::class.java -> UnitDecoder
        else -> ServiceManager.getService(INetworkService::class.java).getProtoDecoder(clazz)
    }

    /**
     * When the pass-through setting is on, posts the decoded response as JSON to the API path
     * on the echo endpoint; with mode 2 the endpoint's reply is decoded and returned instead.
     */
    private fun passThroughJson(
        response: Any,
        apiPath: String,
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Any? {
        // Any failure, from the setting lookup to the HTTP call or JSON parsing, yields the
        // already decoded response.
        return runCatching {
            // For StatusResponse, the error object goes in the data slot, and ExtraResponse is
            // reported with status 0. Other response types are returned without any request.
            val (statusCode, data, extra) = when (response) {
                is StatusResponse -> Triple(response.statusCode, response.error, response.extra)
                is ExtraResponse<*, *> -> Triple(0, response.data, response.extra)
                is BaseResponse<*, *> -> Triple(response.statusCode, response.data, response.extra)
                is ApiResponse2<*, *> -> Triple(response.statusCode, response.data, response.extra)
                else -> return@runCatching response
            }
            val passThroughMode = NetworkSettingKeys.USE_PB_OBJECT_JSON_PASS_THROUGH.value
            // The value is read on every call, so changing the setting affects responses decoded
            // afterwards.
            if (passThroughMode > 0) {
                val requestObject = JsonObject()
                requestObject.addProperty("status_code", statusCode)
                requestObject.add("data", NetworkGson.instance.toJsonTree(data))
                requestObject.add("extra", NetworkGson.instance.toJsonTree(extra))
                val network: IHostNetwork = ServiceManager.getService(INetworkService::class.java)
                val body = network.post(
                    "https://json-echo.example/api/json/$apiPath",
                    emptyList(),
                    "application/json",
                    NetworkGson.instance.toJson(requestObject).toByteArray(Charsets.UTF_8)
                ).execute().body
                val stream = ByteArrayInputStream(body)
                // With mode 2, the echoed JSON is parsed by the Gson converter for the same
                // declared type and replaces the protobuf result. Other positive modes send the
                // request but keep the protobuf result.
                if (passThroughMode == 2) {
                    gsonConverterFactory.d(type, annotations, retrofit)!!.a(ByteArrayTypedInput(stream))
                } else {
                    response
                }
            } else {
                response
            }
        }.getOrDefault(response)
    }

    /**
     * Consumes the field so the reader stays aligned, then returns the same fixed object on every
     * call.
     */
    class ConstantDecoder(val value: Any) : ProtoDecoder<Any> {
        override fun decode(reader: ProtoReader2): Any {
            ProtoHelper.skipField(reader)
            return value
        }
    }

    /**
     * Skips the field's bytes for Unit data, so the following tag is read from the right position.
     */
    object UnitDecoder : ProtoDecoder<Unit> {
        override fun decode(reader: ProtoReader2) {
            ProtoHelper.skipField(reader)
        }
    }

    /**
     * Result of findTypeArgument: the target base class, the resolved type or an Object
     * placeholder, the type-parameter index (-1 for a concrete class), and whether resolution
     * succeeded.
     */
    class ResolvedType(
        val rawType: Class<*>,
        val resolved: Type,
        val typeIndex: Int,
        val isResolved: Boolean
    ) {
        /**
         * Callers use this to fail loudly on an unresolved type variable instead of decoding into
         * Object.
         */
        fun resolve(): ResolvedType {
            return if (isResolved) {
                this
            } else {
                throw IllegalStateException("failed to resolve type parameter at $typeIndex")
            }
        }

        companion object {
            val OBJECT_CLASS: Class<Any> = Any::class.java
        }
    }
}

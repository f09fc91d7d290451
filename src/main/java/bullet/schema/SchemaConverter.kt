/*
 * Converts an incoming Uri into a single "bullet" Uri that wraps a kit-specific Uri for a web,
 * React Native or Lynx container. resolveUri drives the flow: it wraps plain http(s) links into a
 * webview schema, merges package names, picks the real host Uri and kit type from the authority
 * and the nested rn_schema/lynx_schema parameters, then hands off to the builder for that kit.
 * Session state is shared through globalProps, which gets a "__x_session_id" that later steps use
 * to look up the session parameter map, so that id must be set before the kit builders run. Each
 * conversion that gets past the early return is timed and reported.
 */
package bullet.schema

import android.net.Uri
import android.os.Bundle
import bullet.model.ChannelBundleModel
import bullet.model.Config2
import bullet.model.ConfigurableResolver
import bullet.model.UriResolver
import bullet.model.base.BasePopupProvider
import bullet.model.base.BulletRegistry
import bullet.model.channel.ChannelProvider
import bullet.model.session.SessionIdGenerator
import bullet.schema.params.builder.SchemaBuilder
import app.params.typed.KitType
import bullet.schema.util.ChannelNameResolver
import app.monitor.MonitorReporter
import bullet.schema.util.SchemaUtils

/**
 * SchemaConverter 的核心实现类
 */
class SchemaConverter(override val config: Config2)
    : BasePopupProvider(), ConfigurableResolver {

    /**
     * 解析入口
     *
     * @param originalUri the original Uri
     * @param globalProps Schema 附带参数
     * @param packages the dependency bundles
     * @param schemaRules 解析规则
     */
    override fun resolveUri(originalUri: Uri,
                            globalProps: Bundle,
                            packages: List<String>,
                            schemaRules: List<UriResolver>?): Uri {
        // The start time is taken before any work so that the reported duration covers the whole
        // conversion.
        val startTime = System.currentTimeMillis()

        // bullet to bullet
        if ("bullet" == originalUri.scheme && "bullet" == originalUri.authority) {
            // A Uri that is already scheme "bullet" with authority "bullet" goes back unchanged,
            // with no timing report.
            return originalUri // do nothing
        }

        // http convert
        var srcUri = originalUri
        // An http(s) link is wrapped into a webview schema, so the authority switch below maps it
        // to WEB and the original link is read back as fallback_url.
        if ("http" == originalUri.scheme || "https" == originalUri.scheme) {
            srcUri = buildFallbackSchema(originalUri)
        }

        // General params
        var kitUri = Uri.EMPTY
        val builder = SchemaBuilder()
        // Package names from the caller are kept in order, and names from the Uri's package_name
        // parameter are appended after them.
        val packageParams = mergePackageParams(packages, srcUri)
        builder.packages(packageParams)
        // res_url is preferred over surl, and the result is only used by the Lynx branch.
        val resUrl = SchemaUtils.getQueryParam(srcUri, "res_url")
                ?: SchemaUtils.getQueryParam(srcUri, "surl")
        // fallback_url is preferred over url, so a Uri carrying both falls back to fallback_url.
        val fallbackUrl = SchemaUtils.getQueryParam(srcUri, "fallback_url")
                ?: SchemaUtils.getQueryParam(srcUri, "url")
        val fallbackUri = fallbackUrl?.let { Uri.parse(fallbackUrl) }
        val schemaInfo = getRealHostUriAndType(srcUri)
        val realHostUri = schemaInfo.realHostUri
        val type = schemaInfo.type
        // This must run before the kit builders, because it creates the session id in globalProps
        // that they use to find the session parameter map.
        replenishSchemaParams(realHostUri, globalProps)

        when (type) {
            KitType.WEB -> kitUri = FallbackUrlBuilder.buildFallbackUrl(
                    fallbackUri ?: Uri.EMPTY,
                    realHostUri,
                    globalProps,
                    schemaRules
            )
            KitType.RN -> kitUri = buildRnSchema(realHostUri, fallbackUri, globalProps, schemaRules)
            KitType.LYNX -> {
                val parsedBundle = parseChannelBundle(resUrl)
                kitUri = buildLynxSchema(realHostUri, fallbackUri, globalProps, schemaRules, parsedBundle)
            }
            // For NONE, kitUri stays Uri.EMPTY and is still passed to the builder.
            KitType.NONE -> { /* ignore */ }
        }

        builder.kitUri(kitUri)
        val bulletUri = builder.buildUriBuilder().build()
        // The enum name, such as "WEB" or "LYNX", is what gets reported as the schema type.
        val schemaType = type.name

        val currentTime = System.currentTimeMillis()
        // The last argument is the elapsed time in milliseconds since startTime.
        MonitorReporter.reportSchemaConvert(bid, originalUri, bulletUri, schemaType, currentTime - startTime)
        return bulletUri
    }

    data class SchemaInfo(val realHostUri: Uri, val type: KitType)

    /**
     * The authority picks the kit, and a non-empty nested schema overrides the host Uri. Under
     * "webview", lynx_schema wins over rn_schema, so a Uri with both set yields LYNX. Unknown
     * authorities give NONE with the Uri unchanged.
     */
    private fun getRealHostUriAndType(originalUri: Uri): SchemaInfo {
        val rnSchema = SchemaUtils.getQueryParam(originalUri, "rn_schema")
        val lynxSchema = SchemaUtils.getQueryParam(originalUri, "lynx_schema")
        val hostUri = when (originalUri.authority) {
            "webview", "webview_popup", "webview_page" ->
                if (!lynxSchema.isNullOrEmpty()) {
                    val lynxUri = Uri.parse(lynxSchema)
                    SchemaInfo(lynxUri, KitType.LYNX)
                } else if (!rnSchema.isNullOrEmpty()) {
                    val rnUri = Uri.parse(rnSchema)
                    SchemaInfo(rnUri, KitType.RN)
                } else {
                    SchemaInfo(originalUri, KitType.WEB)
                }
            "lynxview", "lynxview_page", "lynxview_popup",
            "lynx_page", "lynx_popup" ->
                if (!lynxSchema.isNullOrEmpty()) {
                    val lynxUri = Uri.parse(lynxSchema)
                    SchemaInfo(lynxUri, KitType.LYNX)
                } else {
                    SchemaInfo(originalUri, KitType.LYNX)
                }
            "reactnative", "reactnative_popup", "reactnative_page" ->
                if (!rnSchema.isNullOrEmpty()) {
                    val rnUri = Uri.parse(rnSchema)
                    SchemaInfo(rnUri, KitType.RN)
                } else {
                    SchemaInfo(originalUri, KitType.RN)
                }
            else -> SchemaInfo(originalUri, KitType.NONE)
        }

        return hostUri
    }

    /**
     * Wraps an http(s) uri into a webview schema carrying it as fallback_url.
     */
    private fun buildFallbackSchema(originalUri: Uri): Uri {
        // The wrapped link is stored in encoded form as the value of fallback_url, under the
        // configured scheme.
        return Uri.Builder()
                .scheme(config.scheme)
                .authority("webview")
                .appendQueryParameter("fallback_url", originalUri.toString())
                .build()
    }

    /**
     * Without a ChannelProvider service, or when it yields null, a default model is returned, so
     * the Lynx builder never receives null.
     */
    private fun parseChannelBundle(surl: String?): ChannelBundleModel {
        var bundleModel: ChannelBundleModel? = null
        getService(ChannelProvider::class.java)?.let {
            bundleModel = it.parseChannelBundle(surl)
        }
        return bundleModel ?: ChannelBundleModel("", "", false)
    }

    /**
     * Entries that are empty after the comma split are dropped, and a name already present is not
     * added again. For example, ["a"] plus package_name "a,,b" gives ["a","b"]. Duplicates that
     * were already in from are kept.
     */
    private fun mergePackageParams(from: List<String>, uri: Uri): List<String> {
        val to = from.toMutableList()
        SchemaUtils.getQueryParam(uri, "package_name")?.split(",")?.let { strings ->
            strings.filter { it.isNotEmpty() }.forEach { s ->
                if (!to.contains(s)) {
                    to.add(s)
                }
            }
        }
        return to
    }

    /**
     * The host Uri's query parameters are copied into the session map only where a key is absent,
     * so values already stored for the session win. The method returns early when the store has no
     * map for the session or the Uri has no parameter names.
     */
    private fun replenishSchemaParams(originalUri: Uri, globalProps: Bundle) {
        var sessionID = globalProps.getString("__x_session_id")
        if (sessionID.isNullOrEmpty()) {
            sessionID = SessionIdGenerator.generate()
            globalProps.putString("__x_session_id", sessionID)
        }
        val paramMap = BulletRegistry.getSessionStore().getParamMap(sessionID) ?: return
        val paramNames = SchemaUtils.getQueryParamNames(originalUri) ?: return
        for (name in paramNames) {
            if (name == null) {
                continue
            }
            val value = SchemaUtils.getQueryParam(originalUri, name)
            if (!value.isNullOrEmpty()) {
                paramMap.putStringIfAbsent(name, value)
            }
        }
    }

    private fun buildRnSchema(originalUri: Uri, fallbackUri: Uri?, globalProps: Bundle, schemaRules: List<UriResolver>?): Uri {
        schemaRules?.forEach { }

        // 3.0. build Rn uri
        val channelName = ChannelNameResolver.findChannel(originalUri)
        val bundleName = ChannelNameResolver.findBundle(originalUri)
        // Each found name is stored under its "__x_param_" key only when that key is not set yet,
        // and only when a session map exists.
        val moduleName = SchemaUtils.getQueryParam(originalUri, "module_name")
        val channelParamsMap = globalProps.getString("__x_session_id")?.let {
            BulletRegistry.getSessionStore().getParamMap(it)
        }
        if (channelParamsMap != null) {
            channelName?.let { channelParamsMap.putStringIfAbsent("__x_param_channel", it) }
            bundleName?.let { channelParamsMap.putStringIfAbsent("__x_param_bundle", it) }
            moduleName?.let { channelParamsMap.putStringIfAbsent("__x_param_module", it) }
        }
        val builder = Uri.Builder()
                .scheme("react-native")
                .authority(channelName ?: "")
        bundleName?.apply {
            builder.path(bundleName)
        }
        moduleName?.let { builder.appendPath(it) }

        // 2.0. build appended params
        fallbackUri?.let {
            // The fallback is rebuilt through FallbackUrlBuilder against the host Uri and is then
            // carried as a single encoded query value.
            val fallbackSchemaUri =
                    FallbackUrlBuilder.buildFallbackUrl(it, originalUri, globalProps, schemaRules, true)
            builder.appendQueryParameter("fallback_url", fallbackSchemaUri.toString())
        }
        // Without parameter names, the Uri is returned with only its path and fallback.
        val paramNames = SchemaUtils.getQueryParamNames(originalUri) ?: return builder.build()
        for (key in paramNames) {
            // Routing keys are skipped because they are consumed here or set explicitly. Keeping
            // them would duplicate fallback_url or re-nest schemas.
            if (key == null ||
                    key == "package_name" ||
                    key == "fallback_url" ||
                    key == "rn_schema" ||
                    key == "lynx_schema"
            ) {
                continue
            }
            val value = SchemaUtils.getQueryParam(originalUri, key)
            builder.appendQueryParameter(key, value)
        }
        return builder.build()
    }

    private fun buildLynxSchema(
            originalUri: Uri, fallbackUri: Uri?,
            globalProps: Bundle, schemaRules: List<UriResolver>?, parsedBundle: ChannelBundleModel): Uri {
        var uri = originalUri
        // Rules of type DrawerEventListener rewrite the host Uri in list order, and each one
        // receives the previous rule's result.
        schemaRules?.forEach { rule ->
            if (rule is DrawerEventListener) {
                uri = rule.resolve(uri, globalProps)
            }
        }

        // 3.0. build Lynx uri
        val channelName = parsedBundle.channelOrNull() ?: SchemaUtils.getQueryParam(uri, "channel")
        val bundleName = parsedBundle.bundlePathOrNull() ?: SchemaUtils.getQueryParam(uri, "bundle")
        val channelParamsMap = globalProps.getString("__x_session_id")?.let {
            BulletRegistry.getSessionStore().getParamMap(it)
        }
        // Unlike the RN path, the names are also written into globalProps, overwriting earlier
        // values, but only when a session map exists.
        if (channelParamsMap != null) {
            channelName?.let {
                channelParamsMap.putStringIfAbsent("__x_param_channel", it)
                globalProps.putString("__x_param_channel", it)
            }
            bundleName?.let {
                channelParamsMap.putStringIfAbsent("__x_param_bundle", it)
                globalProps.putString("__x_param_bundle", it)
            }
        }
        val builder = Uri.Builder()
                .scheme("lynxview")
                .authority(channelName ?: "")
        bundleName?.apply {
            builder.path(bundleName)
        }
        // 2.0. build appended params
        fallbackUri?.let {
            val fallbackSchemaUri =
                    FallbackUrlBuilder.buildFallbackUrl(it, uri,
                            globalProps, schemaRules, true)
            builder.appendQueryParameter("fallback_url", fallbackSchemaUri.toString())
        }

        // The parameters are read from the rule-rewritten Uri, not from the original host Uri.
        val paramNames = SchemaUtils.getQueryParamNames(uri)
        paramNames?.forEach { key ->
            if (key == null ||
                    key == "package_name" ||
                    key == "fallback_url" ||
                    key == "rn_schema" ||
                    key == "lynx_schema"
            ) {
                return@forEach
            }
            val value = SchemaUtils.getQueryParam(uri, key)
            builder.appendQueryParameter(key, value)
        }

        var bulletUri = builder.build()

        // 3.1. let drawer listeners rebuild the Lynx uri
        schemaRules?.filterIsInstance<DrawerEventListener>()?.forEach { drawerEventListener: DrawerEventListener ->
            bulletUri = drawerEventListener.onBuildUri(bulletUri, globalProps)
        }

        return bulletUri
    }

}

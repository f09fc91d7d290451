/*
 * Redirects a webcast_redirect link to a target schema chosen by its entry parameter, with
 * default_schema as the second choice. canHandle matches links by host, and both handle overloads
 * pick the target and pass it to tryRedirect. tryRedirect rebuilds the target's query from the
 * incoming link's parameters, attaches a rebuilt fallback_url, logs a status event and dispatches
 * the result through ILiveActionHandler. When no target is found or tryRedirect fails, logFailure
 * emits status and failure events. Each handle call returns true once its body runs, so the link
 * counts as consumed even when no redirect happens.
 */
package app.live.schema.handler

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdk.schema.model.RedirectSchemaModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.live.resolver.SchemaHandler
import app.common.util.isAnyOf
import app.core.ServiceLocator
import app.logging.LogUtils
import app.event.EventLogger
import org.json.JSONObject

class WebcastRedirectHandler : SchemaHandler<BaseSchemaModel> {
    override fun canHandle(uri: Uri?): Boolean {
        // When PatchProxy reports the call as supported, its result is returned and the body below
        // is skipped; the same check opens every public method here.
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(uri),
            this,
            changeQuickRedirect,
            false,
            84669
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // Only an exact host match counts, so a null uri gives a null host and false.
        return TextUtils.equals("webcast_redirect", if (uri == null) null else uri.host)
    }

    override fun handle(context: Context?, uri: Uri, model: BaseSchemaModel?): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context, uri, model as RedirectSchemaModel?),
            this,
            changeQuickRedirect,
            false,
            84668
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        val entry = uri.getQueryParameter("entry")
        val mix = Uri.decode(uri.getQueryParameter("default_schema"))
        val primarySetting = this.resolveSetting(entry)
        // A mapped setting wins over default_schema, which is used only when the entry has no
        // mapping.
        var schema = primarySetting
        if (primarySetting == null) {
            schema = mix
        }
        try {
            if (schema == null) {
                this.logFailure(uri.toString(), entry, mix, primarySetting)
                return true
            }
            // A false result from tryRedirect, or a throw, falls through to the single failure
            // report below.
            if (this.tryRedirect(context, uri, schema, entry, mix, primarySetting)) {
                return true
            }
        } catch (ignored: Throwable) {
            // falls through to the failure report below
        }

        this.logFailure(uri.toString(), entry, mix, primarySetting)
        return true
    }

    /**
     * Same flow as the Uri overload, but entry, default_schema and the base link come from the
     * model, so base may be null.
     */
    override fun handle(context: Context?, model: BaseSchemaModel?): Boolean {
        val typedModel = model as RedirectSchemaModel?
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context, typedModel),
            this,
            changeQuickRedirect,
            false,
            84667
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        val entry = typedModel?.entry
        val mix = Uri.decode(typedModel?.defaultSchema)
        val primarySetting = this.resolveSetting(entry)
        val schema = primarySetting ?: mix
        try {
            val base = typedModel?.uri
            if (schema == null) {
                this.logFailure(base?.toString(), entry, mix, primarySetting)
                return true
            }
            if (this.tryRedirect(context, base, schema, entry, mix, primarySetting)) {
                return true
            }
        } catch (ignored: Throwable) {
            // falls through to the failure report below
        }

        this.logFailure(typedModel?.uri?.toString(), entry, mix, primarySetting)
        return true
    }

    private fun resolveSetting(entry: String?): String? {
        if (entry == null) {
            return null
        }
        // The setting is a map from entry value to target schema; a missing map or missing key
        // both yield null.
        val routeMap = LiveConfigSettingKeys.SCHEMA_ENTRY.value
            ?: return null
        return routeMap[entry]
    }

    // A schema parameter is carried over only if the incoming link doesn't set it itself.
    private fun isNewParam(base: Uri?, name: String?): Boolean {
        if (base == null || base.queryParameterNames == null) {
            return false
        }
        // With a null base every name yields false, so the target then keeps none of its own query
        // parameters.
        return !base.queryParameterNames.contains(name) && name != "fallback_url"
    }

    // Rebuilds the target schema with the incoming query parameters and dispatches it; returns false on any error.
    private fun tryRedirect(
        context: Context?,
        base: Uri?,
        schema: String,
        entry: String?,
        defaultSchema: String?,
        settingSchema: String?
    ): Boolean {
        try {
            val uri = Uri.parse(schema)
            // uri keeps the target's original query for reading below, while the builder starts
            // with an empty query.
            val uriBuilder = Uri.parse(schema).buildUpon().clearQuery()
            val fallback = uri.getQueryParameter("fallback_url")
            // A blank fallback_url counts as absent; the incoming link's own fallback_url is then
            // copied like any other parameter.
            val hasFallback = fallback != null && !fallback.isBlank()
            var fallbackUri: Uri? = null
            var fallbackBuilder: Uri.Builder? = null
            if (hasFallback) {
                fallbackUri = Uri.parse(fallback)
                fallbackBuilder = Uri.parse(fallback).buildUpon().clearQuery()
            }
            val keys = base?.queryParameterNames
            if (base != null && keys != null) {
                var key: String
                val iterator: MutableIterator<String> = keys.iterator()
                while (iterator.hasNext()) {
                    key = iterator.next()
                    // Incoming parameters go to both target and fallback. For example, incoming
                    // room=5&tab=1&entry=a with target x?room=1&page=2 gives
                    // x?room=5&tab=1&page=2, because incoming values come first and the target's
                    // room is skipped later as already present.
                    if (!key.isAnyOf("entry", "default_schema") && !(hasFallback && key == "fallback_url")) {
                        uriBuilder.appendQueryParameter(key, base.getQueryParameter(key))
                        fallbackBuilder?.appendQueryParameter(key, base.getQueryParameter(key))
                    }
                }
            }
            val schemaKeys = uri.queryParameterNames
            if (schemaKeys != null) {
                for (key in schemaKeys) {
                    if (isNewParam(base, key)) {
                        // Target parameters are appended only after the incoming ones, keeping
                        // incoming values first.
                        uriBuilder.appendQueryParameter(key, uri.getQueryParameter(key))
                    }
                }
            }
            if (fallbackUri != null) {
                val fallbackKeys = fallbackUri.queryParameterNames
                if (fallbackKeys != null) {
                    for (key in fallbackKeys) {
                        if (isNewParam(base, key)) {
                            // A fallback parameter with no value is appended as an empty string.
                            fallbackBuilder?.appendQueryParameter(key, fallbackUri.getQueryParameter(key) ?: "")
                        }
                    }
                }
            }
            if (fallbackBuilder != null) {
                // The rebuilt fallback is added as one encoded value, replacing the fallback_url
                // removed by clearQuery.
                uriBuilder.appendQueryParameter("fallback_url", fallbackBuilder.build().toString())
            }
            val result = JSONObject()
            result.put("status_code", 0)
            result.put(
                "schema_source",
                if (settingSchema != null && !settingSchema.isBlank()) "setting" else "default"
            )
            result.put(
                "entry_value",
                if (entry != null && entry.length != 0) 1 else 0
            )
            result.put(
                "default_schema_value",
                if (defaultSchema != null && defaultSchema.length != 0) 1 else 0
            )
            val extra = JSONObject().apply {
                put("origin_schema", base?.toString())
                put("setting_value", settingSchema ?: "")
                put("entry_key", entry ?: "")
            }
            // The success event is sent before dispatch, so a throw during dispatch leads to this
            // event plus a failure report from the caller.
            EventLogger.monitorEvent(
                "garvinia_url_redirect_status",
                result,
                JSONObject(),
                extra
            )
            val handler = ServiceLocator.getService(
                ILiveActionHandler::class.java
            )
            // When no ILiveActionHandler is registered nothing is dispatched, yet the method still
            // reports success.
            if (handler != null) {
                handler.handle(context, uriBuilder.build())
            }
            LogUtils.debug("WebcastRedirect",
                JSONObject().apply {
                    put("category", result)
                    put("extra", extra)
                }.toString()
            )
            return true
        } catch (throwable: Throwable) {
            return false
        }
    }

    /**
     * Reports a failed redirect with status_code 1 and schema_source "unknown", using the same
     * flag rules as the success payload.
     */
    private fun logFailure(
        originSchema: String?,
        entry: String?,
        defaultSchema: String?,
        settingSchema: String?
    ) {
        val statusCodeStore = JSONObject()
        statusCodeStore.put("status_code", 1)
        statusCodeStore.put("schema_source", "unknown")
        statusCodeStore.put(
            "entry_value",
            if (entry != null && entry.isNotEmpty()) 1 else 0
        )
        statusCodeStore.put(
            "default_schema_value",
            if (defaultSchema != null && defaultSchema.isNotEmpty()) 1 else 0
        )
        val statusExtra = JSONObject()
        statusExtra.put("origin_schema", originSchema)
        statusExtra.put("setting_value", settingSchema ?: "")
        statusExtra.put("entry_key", entry ?: "")
        EventLogger.monitorEvent(
            "garvinia_url_redirect_status",
            statusCodeStore,
            JSONObject(),
            statusExtra
        )
        val failFine = JSONObject()
        failFine.put("category", statusCodeStore)
        failFine.put("extra", statusExtra)
        // The fail event carries the same payload objects as the status event, so each failure is
        // counted under both names.
        EventLogger.monitorEvent(
            "garvinia_url_redirect_fail",
            statusCodeStore,
            JSONObject(),
            statusExtra
        )
        // failFine bundles the payload only for the debug log line.
        LogUtils.debug("WebcastRedirect", failFine.toString())
    }

    companion object {
        /**
         * Exposed as a static field and handed to every PatchProxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

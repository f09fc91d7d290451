/*
 * Looks up one typed parameter by key across three sources: a url string, a Uri and an extras
 * Bundle, each wrapped in a ParamReader. HybridParamMap asks the readers one after another, and
 * the first reader that claims the key gives the answer. The runtime type of defaultValue picks
 * how the raw value is converted and is also the fallback. SchemaOptimizeSwitch picks between two
 * paths: lookups in a query map parsed once at construction (hasQueryKey/getQueryValue) or lookups
 * against the Uri itself (hasKey/getValue). Each method first calls PatchProxy.proxy with its
 * class's changeQuickRedirect and returns that result when it is supported.
 */
package app.hybrid.param2

import android.net.Uri
import android.os.Bundle
import app.hybrid.open.QueryParser
import app.hybrid.open.SchemaOptimizeSwitch
import app.hybrid.open.UriParamHelper
import app.log.Logger2
import app.statusbar.ValueParser
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Any of uri, url or extra may be null; the matching reader is still added and simply never claims
 * a key.
 */
class HybridParamMap (uri: Uri?, url: String?, extra: Bundle?) {

    /**
     * Filled in init and not reassigned in this class, so it holds the three readers in the order
     * url, uri, extras.
     */
    var readers: MutableList<ParamReader>? = null

    init {
        readers = ArrayList()
        readers?.add(
            UrlParamReader(
                url
            )
        )
        readers?.add(
            UriParamReader(
                uri
            )
        )
        readers?.add(
            BundleParamReader(
                extra
            )
        )
    }

    // Readers are asked in order (url, uri, extras); the first one that holds the key answers.
    fun <O : Any?> getParam(key: String, defaultValue: O): O {
        // When the proxy result reports isSupported, that result is returned and the lookup below
        // is skipped; the same pattern opens every method in this class.
        val result = PatchProxy.proxy(
            arrayOf<Any?>(key, defaultValue),
            this,
            HybridParamMap.changeQuickRedirect,
            false,
            1521
        )
        if (result.isSupported) {
            return result.result as O
        }
        // Only reached if readers was replaced from outside, since init always adds three readers.
        if (readers == null || readers!!.isEmpty()) {
            return defaultValue
        }
        // The switch is read again on each call, but a reader's queryParams is only filled if the
        // switch was on when that reader was built; otherwise hasQueryKey finds nothing and the
        // default comes back.
        if (SchemaOptimizeSwitch.isSchemaPerformanceOptimized()) {
            for (reader in readers!!) {
                // Once a reader claims the key, its converted value is returned even if conversion
                // falls back to the default; later readers are not consulted.
                if (reader.hasQueryKey(key)) {
                    return reader.getQueryValue(key, defaultValue)
                }
            }
        } else {
            for (reader in readers!!) {
                if (reader.hasKey(key)) {
                    return reader.getValue(key, defaultValue)
                }
            }
        }
        // No reader holds the key.
        return defaultValue
    }
    /**
     * Reads parameters from an already parsed Uri.
     */
    class UriParamReader(val uri: Uri?) : ParamReader {
        /**
         * Stays null unless the switch was on at construction; then it holds the query parsed once
         * by QueryParser.
         */
        var queryParams: Map<String, String>? = null


        init {
            if (SchemaOptimizeSwitch.isSchemaPerformanceOptimized()) {
                queryParams = QueryParser.parseQuery(uri)
            }
        }
        override fun hasKey(key: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(key),
                this,
                changeQuickRedirect,
                false,
                1515
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            // A null uri never claims a key, so getParam moves on to the next reader.
            return uri != null && UriParamHelper.hasUriParam(uri, key)
        }

        override fun <O : Any?> getValue(key: String?, defaultValue: O): O {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(key, defaultValue),
                this,
                changeQuickRedirect,
                false,
                1514
            )
            if (result.isSupported) {
                return result.result as O
            }
            // The branch is chosen by the runtime type of defaultValue: passing 0 asks for an Int,
            // false for a Boolean, "" for a String, 0f for a Float, 0L for a Long. The raw string
            // and the default go to ValueParser for Int, Boolean and Float.
            if (defaultValue is Int) {
                return ValueParser.parseInt(
                    UriParamHelper.getUriParam(
                        uri,
                        key
                    ), (defaultValue as Int?)!!
                ) as O
            } else if (defaultValue is Boolean) {
                return ValueParser.parseBoolean(
                    UriParamHelper.getUriParam(
                        uri,
                        key
                    ), defaultValue as Boolean
                ) as O
            } else if (defaultValue is String) {
                // The default is not passed here; the looked-up string is returned as is.
                return UriParamHelper.getUriParam(uri, key) as O
            } else if (defaultValue is Float) {
                return ValueParser.parseFloat(
                    UriParamHelper.getUriParam(
                        uri,
                        key
                    ), (defaultValue as Float)
                ) as O
            } else if (defaultValue is Long) {
                // An unparsable or empty value falls back to defaultValue.
                return (UriParamHelper.getUriParam(uri, key)?.toLongOrNull() ?: defaultValue) as O
            } else {
                // Other types, such as Double or a null default, are only logged and get the
                // default back.
                Logger2.debug("HybridParsing", "type is error $defaultValue")
            }
            return defaultValue
        }

        override fun hasQueryKey(key: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(key),
                this,
                HybridParamMap.UriParamReader.Companion.changeQuickRedirect,
                false,
                1513
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            // The map was built at construction, so this check does not parse the Uri again.
            return queryParams != null && UriParamHelper.hasMapParam(queryParams!!, key)
        }

        /**
         * Mirrors getValue's type dispatch but reads from queryParams instead of the Uri.
         */
        override fun <O : Any?> getQueryValue(key: String?, defaultValue: O): O {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(key, defaultValue),
                this,
                Companion.changeQuickRedirect,
                false,
                1516
            )
            if (result.isSupported) {
                return result.result as O
            }
            if (defaultValue is Int) {
                return ValueParser.parseInt(
                    UriParamHelper.getMapParam(
                        queryParams,
                        key
                    ), (defaultValue as Int?)!!
                ) as O
            } else if (defaultValue is Boolean) {
                return ValueParser.parseBoolean(
                    UriParamHelper.getMapParam(
                        queryParams,
                        key
                    ),
                    (defaultValue as Boolean?)!!
                ) as O
            } else if (defaultValue is String) {
                // As in getValue, the looked-up string is returned without the default.
                return UriParamHelper.getMapParam(queryParams, key) as O
            } else if (defaultValue is Float) {
                return ValueParser.parseFloat(
                    UriParamHelper.getMapParam(
                        queryParams,
                        key
                    ), (defaultValue as Float)
                ) as O
            } else if (defaultValue is Long) {
                // Example: "42" gives 42L, while "4.2" makes toLongOrNull return null, so
                // defaultValue is returned.
                return (UriParamHelper.getMapParam(queryParams, key)?.toLongOrNull() ?: defaultValue) as O
            } else {
                Logger2.debug("HybridParsing", "type is error $defaultValue")
            }
            return defaultValue
        }

        /**
         * Hook read by every PatchProxy call in this reader.
         */
        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }
    /**
     * The url is parsed into a Uri once; Int, Boolean, String, Float and Long values are supported.
     */
    class UrlParamReader(url: String?) :
        ParamReader {

        /**
         * Parsed once from the url string by UriParamHelper.parseUri and used by both the switched
         * and the unswitched lookups.
         */
        val uri: Uri?
        var queryParams: Map<String, String>? = null

        init {
            uri = UriParamHelper.parseUri(url)
            // queryParams depends on uri, so it must be set after the parse above.
            if (SchemaOptimizeSwitch.isSchemaPerformanceOptimized()) {
                queryParams = QueryParser.parseQuery(uri)
            }
        }

        override fun hasKey(key: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(key),
                this,
                changeQuickRedirect,
                false,
                1519
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            // A url that gives no Uri never claims a key.
            return uri != null && UriParamHelper.hasUriParam(uri, key)
        }

        override fun <O : Any?> getValue(key: String?, defaultValue: O): O {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(key, defaultValue),
                this,
                changeQuickRedirect,
                false,
                1518
            )
            if (result.isSupported) {
                return result.result as O
            }
            // Same conversion rules as UriParamReader.getValue, applied to the Uri parsed from the
            // url.
            if (defaultValue is Int) {
                return ValueParser.parseInt(
                    UriParamHelper.getUriParam(uri, key),
                    (defaultValue as Int?)!!
                ) as O
            } else if (defaultValue is Boolean) {
                return ValueParser.parseBoolean(
                    UriParamHelper.getUriParam(uri, key),
                    (defaultValue as Boolean?)!!
                ) as O
            } else if (defaultValue is String) {
                return UriParamHelper.getUriParam(uri, key) as O
            } else if (defaultValue is Float) {
                return ValueParser.parseFloat(UriParamHelper.getUriParam(uri, key), defaultValue as Float) as O
            } else if (defaultValue is Long) {
                // A value that is empty or not a whole number, such as "12x", becomes null here
                // and falls back to defaultValue.
                return (UriParamHelper.getUriParam(uri, key)?.toLongOrNull() ?: defaultValue) as O
            } else {
                // Unsupported default types are logged and fall through to the default.
                Logger2.debug("HybridParsing", "type is error $defaultValue")
            }
            return defaultValue
        }

        override fun hasQueryKey(key: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(key),
                this,
                changeQuickRedirect,
                false,
                1517
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Returns false whenever the switch was off at construction, even if the key is
            // present in the url.
            return queryParams != null && UriParamHelper.hasMapParam(queryParams!!, key)
        }

        override fun <O : Any?> getQueryValue(key: String?, defaultValue: O): O {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(key, defaultValue),
                this,
                changeQuickRedirect,
                false,
                1520
            )
            if (result.isSupported) {
                return result.result as O
            }
            // Same type dispatch as getValue, but reads strings from the query map parsed at
            // construction.
            if (defaultValue is Int) {
                return ValueParser.parseInt(
                    UriParamHelper.getMapParam(queryParams, key),
                    (defaultValue as Int?)!!
                ) as O
            } else if (defaultValue is Boolean) {
                return ValueParser.parseBoolean(
                    UriParamHelper.getMapParam(queryParams, key),
                    (defaultValue as Boolean?)!!
                ) as O
            } else if (defaultValue is String) {
                // The looked-up string is returned without the default.
                return UriParamHelper.getMapParam(queryParams, key) as O
            } else if (defaultValue is Float) {
                return ValueParser.parseFloat(UriParamHelper.getMapParam(queryParams, key), defaultValue as Float) as O
            } else if (defaultValue is Long) {
                return (UriParamHelper.getMapParam(queryParams, key)?.toLongOrNull() ?: defaultValue) as O
            } else {
                Logger2.debug("HybridParsing", "type is error $defaultValue")
            }
            return defaultValue
        }

        /**
         * Hook read by every PatchProxy call in this reader.
         */
        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }


    }

    /**
     * Reads typed values from an extras Bundle; it has no separate query map, so both lookup paths
     * behave the same.
     */
    class BundleParamReader(val bundle: Bundle?) : ParamReader {
        override fun hasKey(key: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(key),
                this,
                changeQuickRedirect,
                false,
                1511
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            // A key stored with a null value counts as absent, so getParam returns the default
            // rather than null for it.
            return bundle?.get(key) != null
        }

        override fun <O : Any?> getValue(key: String?, defaultValue: O): O {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(key, defaultValue),
                this,
                changeQuickRedirect,
                false,
                1510
            )
            if (result.isSupported) {
                return result.result as O
            }
            // Conversion errors are caught and logged, and the default is then returned.
            try {
                if (defaultValue is Int) {
                    // A boolean extra asked for as an int reads as 1 or 0.
                    return if (bundle?.get(key) is Boolean) {
                        (if (bundle!!.getBoolean(key)) 1 else 0) as O
                    } else bundle?.getInt(
                        key, (defaultValue as Int?)!!
                    ) as O
                } else if (defaultValue is Boolean) {
                    // The Bundle getters with a default return that default when the key is
                    // missing.
                    return bundle?.getBoolean(key, (defaultValue as Boolean?)!!) as O
                } else if (defaultValue is String) {
                    return bundle?.getString(key, defaultValue as String?) as O
                } else if (defaultValue is Float) {
                    return bundle?.getFloat(key, (defaultValue as Float?)!!) as O
                } else {
                    // Long and other types return the stored object unconverted, whatever its
                    // type.
                    return bundle?.get(key) as O
                }
            } catch (e: Exception) {
                Logger2.error("HybridParsing", e)
            }
            // Only reached after an exception, because every branch of the try returns.
            Logger2.debug("HybridParsing", "type is error $defaultValue")
            return defaultValue
        }

        override fun hasQueryKey(key: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(key),
                this,
                Companion.changeQuickRedirect,
                false,
                1509
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Both lookup paths share one check, so the switch makes no difference for extras.
            return hasKey(key)
        }

        override fun <O : Any?> getQueryValue(key: String?, defaultValue: O): O {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(key, defaultValue),
                this,
                Companion.changeQuickRedirect,
                false,
                1512
            )
            if (result.isSupported) {
                return result.result as O
            }
            // Delegates to getValue, so Bundle conversion and error handling are the same on both
            // paths.
            return getValue(key, defaultValue)
        }

        /**
         * Hook read by every PatchProxy call in this reader.
         */
        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

    /**
     * Hook read by getParam's PatchProxy call; each nested reader has its own.
     */
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

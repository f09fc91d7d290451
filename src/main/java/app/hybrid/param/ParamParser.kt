/*
 * Looks up a named parameter across three sources (a URL string, a Uri and a Bundle) and converts
 * it to the type of the caller's default value. The constructor wraps each source in a ParamReader
 * and stores it in readers. getParam walks that list, takes the value from the first reader that
 * reports the key, and returns the default when none does. A global SchemaConfig flag chooses
 * between two lookup paths: querying the Uri directly, or reading a query map that the URL and Uri
 * readers parse once at construction. Every method first offers the call to PatchProxy, and when
 * the proxy reports it as supported, that result is returned instead.
 */
package app.hybrid.param

import android.net.Uri
import android.os.Bundle
import app.logging.LogUtils
import app.uri.params.SchemaConfig
import app.uri.params.UriParamHelper
import app.uri.params.UriQueryParser
import app.statusbar.ValueParser
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.ArrayList

/**
 * 统一解析类
 * 按添加顺序查找参数：url、Uri、Bundle
 */
class ParamParser(uri: Uri?, url: String?, bundle: Bundle?) {
    /**
     * The init block below fills this list, and it runs after this initializer because Kotlin
     * initializes properties and init blocks in source order. Moving the init block above this
     * declaration would make the safe-call adds skip while readers is still null. The field is
     * public and mutable, so getParam tolerates it being set to null or emptied and then returns
     * the default.
     */
    @JvmField
    var readers: MutableList<ParamReader>? =
        ArrayList()

    /**
     * Returns the first hit in reader order, so a key present in both the URL and the Bundle
     * yields the URL value and the Bundle is never consulted. When no reader has the key,
     * defaultValue comes back unchanged. The result type follows defaultValue: passing 0 asks for
     * an Int, 0L for a Long, 0f for a Float.
     */
    fun <O> getParam(key: String, defaultValue: O): O {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                key,
                defaultValue
            ),
            this,
            changeQuickRedirect,
            false,
            32671
        )
        // When the proxy reports the call as supported, its result replaces the whole lookup
        // below; the same guard opens every method in this file.
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as O
        }
        // Holds defaultValue until a reader claims the key; the break stops the search at that
        // first reader.
        var param = defaultValue
        val readers = this.readers
        if (readers != null && !readers.isEmpty()) {
            // The flag is read on every call, and it must agree with its value when the readers
            // were built. The URL and Uri readers fill params only if the flag was on at
            // construction. If it is on now but was off then, their containsCachedKey reports
            // false and only the Bundle can answer.
            if (SchemaConfig.isOptimizeSchemaPerformance()) {
                for (reader in readers) {
                    if (reader.containsCachedKey(key)) {
                        param = reader.getCachedValue(key, defaultValue)
                        break
                    }
                }
            } else {
                // Uncached path: each reader queries its source directly for every key.
                for (reader in readers) {
                    if (reader.containsKey(key)) {
                        param = reader.getValue(key, defaultValue)
                        break
                    }
                }
            }
        }
        return param
    }

    /**
     * Reader over a URL string. The string is turned into a Uri once at construction, and lookups
     * then go either to that Uri or, when the flag was on, to its pre-parsed query map.
     */
    class UrlParser(url: String?) :
        ParamReader {
        /**
         * May be null; containsKey then reports false, so getParam never reaches getValue for this
         * reader.
         */
        @JvmField
        val uri: Uri?
        @JvmField
        var params: Map<String, String>? = null

        /**
         * Answers only whether the query has the key; getParam relies on a true result here before
         * it calls getValue.
         */
        override fun containsKey(key: String): Boolean {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(key),
                this,
                changeQuickRedirect,
                false,
                32669
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            return uri != null && UriParamHelper.hasQueryParam(uri, key)
        }

        /**
         * The branch is picked by the runtime type of defaultValue, so the cast back to O matches
         * that type. For a Long default, "42" gives 42L, while "4.2" or "abc" makes toLongOrNull
         * return null and defaultValue comes back.
         */
        override fun <O> getValue(key: String, defaultValue: O): O {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf(
                    key,
                    defaultValue
                ),
                this,
                changeQuickRedirect,
                false,
                32668
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as O
            }
            // Supports Int, Boolean, String, Float and Long; any other default type is logged and
            // returned as is, even when the key is present.
            if (defaultValue is Int) {
                return ValueParser.parseInt(
                    UriParamHelper.getQueryParam(uri, key),
                    defaultValue as Int
                ) as O
            } else if (defaultValue is Boolean) {
                return ValueParser.parseBoolean(UriParamHelper.getQueryParam(uri, key), defaultValue as Boolean) as O
            } else if (defaultValue is String) {
                // Returns the raw query value with no conversion and no use of defaultValue;
                // through getParam this runs only after containsKey found the key.
                return UriParamHelper.getQueryParam(uri, key) as O
            } else if (defaultValue is Float) {
                return ValueParser.parseFloat(
                    UriParamHelper.getQueryParam(uri, key),
                    defaultValue as Float
                ) as O
            } else if (defaultValue is Long) {
                return (UriParamHelper.getQueryParam(uri, key)?.toLongOrNull() ?: defaultValue) as O
            }
            LogUtils.error("HybridParsing", "type is error $defaultValue")
            return defaultValue
        }

        /**
         * Checks the pre-parsed map instead of the Uri. params is null when the flag was off at
         * construction, and the answer is then always false.
         */
        override fun containsCachedKey(key: String): Boolean {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(key),
                this,
                changeQuickRedirect,
                false,
                32667
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            val params = this.params
            return params != null && UriParamHelper.hasMapKey(params, key)
        }

        /**
         * Mirrors getValue branch for branch, reading from params instead of the Uri, so a type
         * added to one needs adding to the other.
         */
        override fun <O> getCachedValue(key: String, defaultValue: O): O {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf(
                    key,
                    defaultValue
                ),
                this,
                changeQuickRedirect,
                false,
                32670
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as O
            }
            if (defaultValue is Int) {
                return ValueParser.parseInt(
                    UriParamHelper.getMapValue(params, key),
                    defaultValue as Int
                ) as O
            } else if (defaultValue is Boolean) {
                return ValueParser.parseBoolean(
                    UriParamHelper.getMapValue(params, key),
                    defaultValue as Boolean
                ) as O
            } else if (defaultValue is String) {
                // Like the String branch of getValue, returns the map value without falling back
                // to defaultValue.
                return UriParamHelper.getMapValue(params, key) as O
            } else if (defaultValue is Float) {
                return ValueParser.parseFloat(
                    UriParamHelper.getMapValue(params, key),
                    defaultValue as Float
                ) as O
            } else if (defaultValue is Long) {
                return (UriParamHelper.getMapValue(params, key)?.toLongOrNull() ?: defaultValue) as O
            }
            LogUtils.error("HybridParsing", "type is error $defaultValue")
            return defaultValue
        }

        /**
         * uri is assigned before params because parseQuery reads it. params is built only when the
         * flag is on at this moment.
         */
        init {
            uri = UriParamHelper.parseFromUrl(url)
            if (SchemaConfig.isOptimizeSchemaPerformance()) {
                params = UriQueryParser.parseQuery(uri)
            }
        }

        /**
         * Initialized to null and not assigned in this file; each method of this class passes it
         * to PatchProxy.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Like UrlParser, this reader also converts Float and Long defaults.
     */
    class UriParser(uri: Uri?) : ParamReader {
        /**
         * Keeps the given Uri as it is, with no string parsing, unlike UrlParser; a null Uri makes
         * containsKey report false.
         */
        @JvmField
        val uri: Uri?
        @JvmField
        var params: Map<String, String>? = null

        /**
         * Same check as UrlParser.containsKey, run against the given Uri.
         */
        override fun containsKey(key: String): Boolean {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(key),
                this,
                changeQuickRedirect,
                false,
                32665
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            return uri != null && UriParamHelper.hasQueryParam(uri, key)
        }

        /**
         * Same conversion rules as UrlParser.getValue. Int, Boolean and Float go through
         * ValueParser with defaultValue as fallback, String returns the raw value, and any other
         * type is logged and defaulted.
         */
        override fun <O> getValue(key: String, defaultValue: O): O {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf(
                    key,
                    defaultValue
                ),
                this,
                changeQuickRedirect,
                false,
                32664
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as O
            }
            if (defaultValue is Int) {
                return ValueParser.parseInt(
                    UriParamHelper.getQueryParam(uri, key),
                    defaultValue as Int
                ) as O
            } else if (defaultValue is Boolean) {
                return ValueParser.parseBoolean(UriParamHelper.getQueryParam(uri, key), defaultValue as Boolean) as O
            } else if (defaultValue is String) {
                return UriParamHelper.getQueryParam(uri, key) as O
            } else if (defaultValue is Float) {
                return ValueParser.parseFloat(
                    UriParamHelper.getQueryParam(uri, key),
                    defaultValue as Float
                ) as O
            } else if (defaultValue is Long) {
                // An unparsable or empty value falls back to defaultValue.
                return (UriParamHelper.getQueryParam(uri, key)?.toLongOrNull() ?: defaultValue) as O
            }
            LogUtils.error("HybridParsing", "type is error $defaultValue")
            return defaultValue
        }

        /**
         * Null params, from the flag being off at construction, means no key is ever reported
         * here.
         */
        override fun containsCachedKey(key: String): Boolean {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(key),
                this,
                changeQuickRedirect,
                false,
                32663
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            val params = this.params
            return params != null && UriParamHelper.hasMapKey(params, key)
        }

        /**
         * Cached twin of getValue above, reading the map built in init.
         */
        override fun <O> getCachedValue(key: String, defaultValue: O): O {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf(
                    key,
                    defaultValue
                ),
                this,
                changeQuickRedirect,
                false,
                32666
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as O
            }
            if (defaultValue is Int) {
                return ValueParser.parseInt(
                    UriParamHelper.getMapValue(params, key),
                    defaultValue as Int
                ) as O
            } else if (defaultValue is Boolean) {
                return ValueParser.parseBoolean(
                    UriParamHelper.getMapValue(params, key),
                    defaultValue as Boolean
                ) as O
            } else if (defaultValue is String) {
                return UriParamHelper.getMapValue(params, key) as O
            } else if (defaultValue is Float) {
                return ValueParser.parseFloat(
                    UriParamHelper.getMapValue(params, key),
                    defaultValue as Float
                ) as O
            } else if (defaultValue is Long) {
                // As in getValue, Long falls back to the caller's default.
                return (UriParamHelper.getMapValue(params, key)?.toLongOrNull() ?: defaultValue) as O
            }
            LogUtils.error("HybridParsing", "type is error $defaultValue")
            return defaultValue
        }

        /**
         * As in UrlParser, the Uri is stored before parseQuery reads it, and params stays null if
         * the flag is off now.
         */
        init {
            this.uri = uri
            if (SchemaConfig.isOptimizeSchemaPerformance()) {
                params = UriQueryParser.parseQuery(uri)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Reader over a Bundle. It has no pre-parsed form, so its cached methods delegate to the
     * uncached ones.
     */
    class BundleParser(@JvmField val bundle: Bundle?) :
        ParamReader {
        override fun containsKey(key: String): Boolean {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(key),
                this,
                changeQuickRedirect,
                false,
                32661
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            // A key mapped to null counts as absent, so getParam moves on. In the list built by
            // init this is the last reader, so that yields defaultValue.
            return if (bundle == null) false else bundle[key] != null
        }

        /**
         * Unlike the URI readers, values are read with Bundle's typed getters, which return the
         * given default when the key is missing or holds another type. For example, an Int default
         * with the key holding the String "5" gives defaultValue, not 5.
         */
        override fun <O> getValue(key: String, defaultValue: O): O {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf(
                    key,
                    defaultValue
                ),
                this,
                changeQuickRedirect,
                false,
                32660
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as O
            }
            // The local copy lets the smart cast to non-null work inside the branches.
            try {
                val bundle: Bundle? = bundle
                return (if (defaultValue is Int) {
                    // Boolean 值按 1 / 0 返回
                    if (bundle != null && bundle[key] is Boolean) (if (bundle.getBoolean(key)) 1 else 0) else bundle?.getInt(
                        key,
                        defaultValue as Int
                    )
                } else if (defaultValue is Boolean) {
                    bundle?.getBoolean(key, defaultValue as Boolean)
                } else if (defaultValue is String) {
                    bundle?.getString(key, defaultValue as String?)
                } else if (defaultValue is Float) {
                    bundle?.getFloat(key, defaultValue as Float)
                } else {
                    // Any other default type, Long included, returns the stored object with no
                    // conversion to the default's type. Through getParam the bundle is non-null
                    // here, since containsKey reported the key.
                    bundle?.get(key)
                }) as O
            } catch (e: Exception) {
                // Exceptions from the getters are logged here, and execution then falls through to
                // the log line and defaultValue below.
                LogUtils.errorThrowable("HybridParsing", e)
            }
            // Reached only after an exception, since every branch of the try returns.
            LogUtils.error("HybridParsing", "type is error $defaultValue")
            return defaultValue
        }

        /**
         * Same as containsKey; the Bundle is read directly in both modes.
         */
        override fun containsCachedKey(key: String): Boolean {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(key),
                this,
                changeQuickRedirect,
                false,
                32659
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            return containsKey(key)
        }

        /**
         * Delegates to getValue, so both modes give identical Bundle results.
         */
        override fun <O> getCachedValue(key: String, defaultValue: O): O {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf(
                    key,
                    defaultValue
                ),
                this,
                changeQuickRedirect,
                false,
                32662
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as O
            }
            return getValue(key, defaultValue)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Initialized to null and not assigned in this file; getParam passes it to PatchProxy.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The order of these adds sets precedence; swapping them changes which source wins when a key
     * appears in more than one.
     */
    init {
        readers?.add(UrlParser(url))
        readers?.add(UriParser(uri))
        readers?.add(BundleParser(bundle))
    }
}

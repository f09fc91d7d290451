/*
 * Stores and reads Bundle entries either directly or, when the bundle-opt switch is on, wrapped in
 * a ValueBinder and added with putBinder. Each getter first tries the plain entry under the key,
 * and only with the switch on does it then unwrap a binder, so values written either way are
 * found. A missing key, a binder of another kind or a value of another type all give null.
 */
package app.live.background2

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import app.core.ValueBinder
import com.bytedance.android.livesdk.config.LiveSettingKeys
import java.io.Serializable

/**
 * 利用LiveBundleOpt代替Bundle的存储：开关打开时将值包装为Binder放入Bundle。
 */
object LiveBundleOpt {

    /**
     * Read once when the object is first used, so later changes to the setting are not seen by
     * these methods.
     */
    private val enableBundleOpt = LiveSettingKeys.LIVE_BUNDLE_OPT_SWITCH.value

    /** 是否启用Bundle优化。 */
    @JvmStatic
    fun isBundleOptEnabled(): Boolean = enableBundleOpt

    /** 获取序列化。允许业务无需从 LiveBundleOpt 中取值。*/
    @JvmStatic
    fun getSerializable(bundle: Bundle, key: String): Serializable? {
        // A String is Serializable, so a value stored with putString in plain mode also comes back
        // from here.
        bundle.get(key).let {
            if (it is Serializable) return it
        }
        // With the switch off only plain entries count, and a binder under the key is ignored.
        if (!isBundleOptEnabled()) return null
        bundle.getBinder(key).let {
            return (it as? ValueBinder<*>)?.value as? Serializable
        }
    }

    /** 放入序列化。允许业务无需关心直接有关 LiveBundleOpt 的调用。*/
    @JvmStatic
    fun putSerializable(bundle: Bundle, key: String, value: Serializable) {
        if (!isBundleOptEnabled()) {
            bundle.putSerializable(key, value)
        } else {
            // The binder carries the value itself, and only the binder is stored under the key.
            val binder: ValueBinder<Serializable> = ValueBinder(value)
            bundle.putBinder(key, binder)
        }
    }

    /** 获取Bundle。允许业务无需从 LiveBundleOpt 中取值。*/
    @JvmStatic
    fun getBundle(bundle: Bundle, key: String): Bundle? {
        bundle.get(key).let {
            if (it is Bundle) return it
        }
        if (!isBundleOptEnabled()) return null
        bundle.getBinder(key).let {
            return (it as? ValueBinder<*>)?.value as? Bundle
        }
    }

    /** 放入Bundle。允许业务无需关心直接有关 LiveBundleOpt 的调用。*/
    @JvmStatic
    fun putBundle(bundle: Bundle, key: String, value: Bundle) {
        if (!isBundleOptEnabled()) {
            bundle.putBundle(key, value)
        } else {
            val binder: ValueBinder<Bundle> = ValueBinder(value)
            bundle.putBinder(key, binder)
        }
    }

    /** 获取SparseArray。允许业务无需从 LiveBundleOpt 中取值。*/
    @JvmStatic
    fun <T : Parcelable> getSparseArray(bundle: Bundle, key: String): SparseArray<T>? {
        bundle.get(key).let {
            // This cast is unchecked because element types are not verified, so a wrong T shows up
            // only when elements are read.
            if (it is SparseArray<*>) return it as SparseArray<T>
        }
        if (!isBundleOptEnabled()) return null
        bundle.getBinder(key).let {
            return (it as? ValueBinder<*>)?.value as? SparseArray<T>
        }
    }

    /** 获取String。允许业务无需从 LiveBundleOpt 中取值。*/
    @JvmStatic
    fun getString(bundle: Bundle, key: String): String? {
        bundle.get(key).let {
            if (it is String) return it
        }
        if (!isBundleOptEnabled()) return null
        bundle.getBinder(key).let {
            return (it as? ValueBinder<*>)?.value as? String
        }
    }

    /** 放入String。允许业务无需关心直接有关 LiveBundleOpt 的调用。*/
    @JvmStatic
    fun putString(bundle: Bundle, key: String, value: String) {
        if (!isBundleOptEnabled()) {
            bundle.putString(key, value)
        } else {
            val binder: ValueBinder<String> = ValueBinder(value)
            bundle.putBinder(key, binder)
        }
    }
}

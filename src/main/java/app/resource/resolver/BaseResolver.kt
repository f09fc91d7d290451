/*
 * Builds one CacheEntry for each source variant of an AssetsModel (Resource, H265 and H265Super)
 * and supplies the checks that gate each builder. A builder returns null exactly when its check
 * fails, so subclasses can test availability by building. Every entry carries the model's id, that
 * variant's URL list as an array, that variant's md5, the caller's priority and true.
 */
package app.resource.resolver

import android.text.TextUtils
import com.bytedance.android.live.core.resources.AssetsModel
import app.resource.cache.CacheEntry

/**
 * 提供通用构造方法。
 */
abstract class BaseResolver : Resolver {

    /**
     * Uses the model's own md5, while the two H265 builders below use the md5 of their nested
     * model; all three share model.id.
     */
    open fun buildResourceEntry(model: AssetsModel?, priority: Int): CacheEntry? {
        if (!hasResourceFiles(model)) {
            return null
        }
        val urls = model?.resourceModel?.urlList?.toTypedArray()
        return model?.let {
            CacheEntry(
                it.id,
                urls,
                it.md5,
                priority,
                true
            )
        }
    }

    open fun buildH265Entry(model: AssetsModel?, priority: Int): CacheEntry? {
        if (!hasH265Files(model)) {
            return null
        }
        // hasH265Files has already confirmed that h265ResourceModel is non-null with a non-empty
        // md5, so the !! below reads a present value.
        val urls = model?.h265ResourceModel?.resourceModel?.urlList?.toTypedArray()
        return model?.let {
            CacheEntry(
                it.id,
                urls,
                it.h265ResourceModel!!.md5,
                priority,
                true
            )
        }
    }

    open fun buildH265SuperEntry(model: AssetsModel?, priority: Int): CacheEntry? {
        if (!hasH265SuperFiles(model)) {
            return null
        }
        val urls = model?.h265SuperResourceModel?.resourceModel?.urlList?.toTypedArray()
        return model?.let {
            CacheEntry(
                it.id,
                urls,
                it.h265SuperResourceModel!!.md5,
                priority,
                true
            )
        }
    }

    /**
     * True only when the model has a non-empty md5 and a non-empty Resource URL list; a model with
     * URLs but an empty md5 gives false.
     */
    fun hasResourceFiles(model: AssetsModel?): Boolean {
        if (model == null) {
            return false
        }
        if (TextUtils.isEmpty(model.md5)) {
            return false
        }
        val resourceList = model.resourceModel?.urlList
        return !resourceList.isNullOrEmpty()
    }

    /**
     * Requires the nested H265Super model to exist with its own non-empty md5 and at least one
     * URL; the top-level md5 plays no part.
     */
    fun hasH265SuperFiles(model: AssetsModel?): Boolean {
        if (model == null) {
            return false
        }
        if (model.h265SuperResourceModel != null && !TextUtils.isEmpty(model.h265SuperResourceModel!!.md5)) {
            val resourceList = model.h265SuperResourceModel?.resourceModel?.urlList
            return !resourceList.isNullOrEmpty()
        }
        return false
    }

    /**
     * Same rule as hasH265SuperFiles, applied to the nested H265 model.
     */
    fun hasH265Files(model: AssetsModel?): Boolean {
        if (model == null) {
            return false
        }
        if (model.h265ResourceModel != null && !TextUtils.isEmpty(model.h265ResourceModel!!.md5)) {
            val resourceList = model.h265ResourceModel?.resourceModel?.urlList
            return !resourceList.isNullOrEmpty()
        }
        return false
    }
}

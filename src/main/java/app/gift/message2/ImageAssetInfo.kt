/*
 * Pairs a placeholder key with an optional mixed image as a read-only value whose text form,
 * equality and hash cover both properties, each method deferring to PatchProxy first when it
 * reports support.
 */
package app.gift.message2

import com.bytedance.android.live.base.model.ImageModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ImageAssetInfo(val placeHolderKey: String, val mixImage: ImageModel?) {
    
    override fun toString(): String {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 61952)
        if (proxy.isSupported) {
            return proxy.result as String
        } else {
            val stringBuilder = StringBuilder("ImageAssetInfo(placeHolderKey=")
            stringBuilder.append(this.placeHolderKey)
            stringBuilder.append(", mixImage=")
            stringBuilder.append(this.mixImage)
            stringBuilder.append(")")
            return stringBuilder.toString()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 61950)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else {
            // Equality needs another ImageAssetInfo with the same key and an equal image, two null
            // images counting as equal.
            this === other || other is ImageAssetInfo && this.placeHolderKey == other.placeHolderKey && this.mixImage == other.mixImage
        }
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 61949)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else {
            // placeHolderKey is non-null so its hash is used directly, while a null mixImage
            // counts as 0; a key hashing to 7 with no image gives 7*31 = 217.
            this.placeHolderKey.hashCode() * 31 + (this.mixImage?.hashCode() ?: 0)
        }
    }
}

/*
 * Wraps an optional UrlModel while itself being a UrlModel, so the URL list is read from the
 * wrapped model first and from the inherited one otherwise. Setting the list writes to both, and
 * parcelling carries only the wrapped model.
 */
package app.effect.model

import android.os.Parcel
import android.os.Parcelable
import com.ss.ugc.effectplatform.model.UrlModel
import java.io.Serializable

open class EffectUrlModel(
    @Transient
    open val urlModel: UrlModel? = null,
) : UrlModel(), Parcelable, Serializable {

    open var urlList: List<String> = ArrayList()
        get() {
            // Falls back to the inherited list only when urlModel or its url_list is null; the
            // getter never reads the backing field.
            return urlModel?.url_list?.takeIf { it != null } ?: super.url_list
        }
        set(value) {
            field = value

            urlModel?.url_list = value
            super.url_list = value
        }

    val isValid: Boolean
        get() {
            val list = urlList

            if (list == null || list.isEmpty()) {
                return false
            }

            return true
        }

    override fun toString(): String {
        return urlModel?.toString()?.takeIf { it != null } ?: super.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the wrapped model is written, and createFromParcel rebuilds the object from it
        // alone.
        parcel.writeParcelable(urlModel, flags)
    }

    companion object CREATOR : android.os.Parcelable.Creator<EffectUrlModel> {
        override fun createFromParcel(parcel: Parcel): EffectUrlModel {
            return EffectUrlModel(
                parcel.readParcelable(EffectUrlModel::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<EffectUrlModel?> = arrayOfNulls(size)

    }

}

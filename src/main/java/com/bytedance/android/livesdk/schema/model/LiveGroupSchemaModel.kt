/*
 * Schema model that is also Parcelable: writeToParcel stores group_Id and then method, and
 * ParcelCreator reads them back in the same order. The write path and the create path both first
 * pass their arguments and an id to PatchProxy, and when the result isSupported the normal body is
 * skipped. The inherited uri is not written, so an instance rebuilt from a parcel has a null uri.
 */
package com.bytedance.android.livesdk.schema.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

@Keep
class LiveGroupSchemaModel(
    @SerializedName("group_Id")
    val group_Id: String?,
    @SerializedName("method")
    val method: String?
) : BaseSchemaModel(), Parcelable {

    override fun getSchemaHost(): String = "webcast_group"
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // When PatchProxy reports the call as handled, this method writes nothing.
        if (PatchProxy.proxy(arrayOf<Any>(parcel, Integer.valueOf(flags)), this, changeQuickRedirect, false, 84807).isSupported) {
            return
        }
        // This write order must match createFromParcel, which reads group_Id first; changing the
        // order on only one side swaps the two values.
        parcel.writeString(group_Id)
        parcel.writeString(method)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        val CREATOR: Parcelable.Creator<LiveGroupSchemaModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<LiveGroupSchemaModel> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun createFromParcel(parcel: Parcel): LiveGroupSchemaModel {
            // When the proxy result isSupported, the result it carries is returned in place of a
            // freshly read instance.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(parcel), this, changeQuickRedirect, false, 84806)
            return if (result.isSupported) {
                result.result as LiveGroupSchemaModel
            } else {
                LiveGroupSchemaModel(parcel.readString(), parcel.readString())
            }
        }

        override fun newArray(size: Int): Array<LiveGroupSchemaModel?> {
            return arrayOfNulls(size)
        }
    }
}

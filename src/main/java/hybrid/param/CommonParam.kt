package hybrid.param

import android.os.Parcel
import android.os.Parcelable

/**
 * The page options that the web and Lynx containers share, read from the page's schema.
 * [renderType] picks the container that renders the page; [isPopup] is set for pages shown in a
 * popup, and [openedAsFragment] for pages opened inside a host fragment.
 */
class CommonParam(
    @JvmField var renderType: HybridRenderType = HybridRenderType.H5,
    @JvmField var isPopup: Boolean = false,
    @JvmField var openedAsFragment: Boolean = false
) : Parcelable {

    enum class HybridRenderType { H5, LYNX }

    override fun toString(): String =
        "CommonHybridParam(renderType=$renderType, isPopup=$isPopup, openedAsFragment=$openedAsFragment)"

    override fun describeContents() = 0

    /** Field order here must match createFromParcel. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(renderType.name)
        parcel.writeInt(if (isPopup) 1 else 0)
        parcel.writeInt(if (openedAsFragment) 1 else 0)
    }

    class CommonParamCreator : Parcelable.Creator<CommonParam> {
        override fun createFromParcel(parcel: Parcel): CommonParam = CommonParam(
            renderType = HybridRenderType.valueOf(parcel.readString() ?: HybridRenderType.H5.name),
            isPopup = parcel.readInt() != 0,
            openedAsFragment = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<CommonParam?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = CommonParamCreator()
    }
}

/*
 * Describes native MDL protocol options that Gson parses from JSON under the serialized names
 * shown, with value-based equals, hashCode and toString over all six fields.
 */
package app.player.mdlconfig

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, so a
 * Gson-parsed object missing a key keeps that key's default, such as ringBufferSize 1024 or
 * fileExtendSize -1.
 */
class NativeMdlProtocolConfig(
        @JvmField
        @SerializedName("mdl_protocol_enable")
        val mdlProtocolEnable: Int = 0,
        @JvmField
        @SerializedName("ring_buffer_size")
        val ringBufferSize: Int = 1024,
        @JvmField
        @SerializedName("player_medialoader_enable_file_extend_buffer")
        val playerMediaLoaderEnableFileExtendBuffer: Int = 0,
        @JvmField
        @SerializedName("file_extend_size")
        val fileExtendSize: Int = -1,
        @JvmField
        @SerializedName("player_mdl_seek_reopen")
        val playerMdlSeekReopen: Int = 0,
        @JvmField
        @SerializedName("temporary_opt_str")
        val temporaryOptStr: String? = null
) {
    override fun equals(other: Any?): Boolean {
        // Unless a patch answers, two configs are equal only when all five Ints match and
        // temporaryOptStr matches, with two nulls counting as equal.
        return PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 137727).let { if (it.isSupported) it.result as Boolean else this === other || other is NativeMdlProtocolConfig && mdlProtocolEnable == other.mdlProtocolEnable && ringBufferSize == other.ringBufferSize && playerMediaLoaderEnableFileExtendBuffer == other.playerMediaLoaderEnableFileExtendBuffer && fileExtendSize == other.fileExtendSize && playerMdlSeekReopen == other.playerMdlSeekReopen && temporaryOptStr == other.temporaryOptStr }
    }

    override fun hashCode(): Int {
        // Folds the fields in order with a multiplier of 31, wrapping on Int overflow; the
        // all-default config steps through 1024, 31744, 984063 and 30505953 to end at 945684543,
        // and a null string adds 0.
        return PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 137726).let { if (it.isSupported) it.result as Int else ((((mdlProtocolEnable * 31 + ringBufferSize) * 31 + playerMediaLoaderEnableFileExtendBuffer) * 31 + fileExtendSize) * 31 + playerMdlSeekReopen) * 31 + (temporaryOptStr?.hashCode() ?: 0) }
    }

    override fun toString(): String {
        // Prints every field by name, so a null temporaryOptStr shows as null.
        @Suppress("ConvertToStringTemplate")
        return PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 137729).let { if (it.isSupported) it.result as String else "NativeMDLProtocolConfig(" + "mdlProtocolEnable=" + mdlProtocolEnable + ", ringBufferSize=" + ringBufferSize + ", playerMediaLoaderEnableFileExtendBuffer=" + playerMediaLoaderEnableFileExtendBuffer + ", fileExtendSize=" + fileExtendSize + ", playerMdlSeekReopen=" + playerMdlSeekReopen + ", temporaryOptStr=" + temporaryOptStr + ')' }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Supplies the two-argument factory that the ProtoDefinitions cache hands to ChannelCache, turning
 * each channel name and reader into a ProtoDefinitions.
 */
package app.cache.proto

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.BufferedReader
import kotlin.jvm.internal.Lambda

object EntryFactory : Lambda<ProtoDefinitions>(2), Function2<String, BufferedReader, ProtoDefinitions> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(channel: String, reader: BufferedReader): ProtoDefinitions {
        // When a patch redirect supports this call, its result is returned instead of parsing the
        // reader.
        val patch = PatchProxy.proxy(arrayOf(channel, reader), this, changeQuickRedirect, false, 6108)
        if (patch.isSupported) {
            return patch.result as ProtoDefinitions
        }
        return ProtoDefinitions(channel, reader)
    }
}

package player.codec.policy

import android.os.Build
import com.ss.android.ugc.aweme.player.mediacodec.VideoCodecInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The rules of decoder reuse: which formats may be kept in the pool, which decoders are barred
 * after timing out, and how many timeouts in a row bar one.
 */
object CodecPolicy {

    /** Formats whose decoders may be stored for reuse; the pool is at most this large. */
    @JvmField
    val reusableCodecs: MutableList<VideoCodecInfo> = CopyOnWriteArrayList()

    /** Names of decoders that timed out too often; they are never stored again. */
    @JvmField
    val blackList: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Whether consecutive dequeue timeouts are counted at all. */
    @JvmField
    var timeoutCheckEnabled: Boolean = true

    /** More consecutive timeouts than this bar the decoder. */
    @JvmField
    var timeoutLimit: Int = 3

    object DeviceCapability {
        /**
         * Reuse needs setOutputSurface (API 23) and at least one reusable format.
         */
        @JvmStatic
        fun supportsCodecReuse(): Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && reusableCodecs.isNotEmpty()
    }
}

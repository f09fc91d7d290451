/*
 * Keeps decoders across playbacks: configure selects or creates the current codec, and afterwards
 * the caller stores it for reuse or discards it.
 */
package player.codec.pool

import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter
import player.codec.CodecWrapper
import java.io.IOException

interface CodecPool {

    fun getCurrentCodec(): CodecWrapper?

    // 销毁池中的对象
    fun releaseAll()

    // 销毁指定codec
    fun discardCodec(codec: CodecWrapper)

    // 将播放过的实例存入池中
    fun storeCodec(codec: CodecWrapper)

    // 配置参数
    @Throws(IOException::class, IllegalAccessException::class)
    fun configure(configuration: MediaCodecAdapter.Configuration)

}

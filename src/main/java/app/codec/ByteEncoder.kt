package app.codec

import java.security.MessageDigest

/**
 * Turns bytes into a short name that is safe in a file name: the lowercase hex of their MD5
 * digest (always 32 characters). The same bytes always give the same name.
 */
object ByteEncoder {
    @JvmStatic
    fun encode(bytes: ByteArray): String {
        val digest = MessageDigest.getInstance("MD5").digest(bytes)
        val out = StringBuilder(digest.size * 2)
        for (b in digest) {
            val v = b.toInt() and 0xff
            out.append(Character.forDigit(v shr 4, 16)).append(Character.forDigit(v and 0x0f, 16))
        }
        return out.toString()
    }
}

package app.cdn.common.base

/** Writes a digest as lower-case hex, two digits a byte. */
object DigestFormatter {
    @JvmStatic
    fun toHex(bytes: ByteArray): String {
        val out = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            val v = b.toInt() and 0xff
            if (v < 0x10) out.append('0')
            out.append(Integer.toHexString(v))
        }
        return out.toString()
    }
}

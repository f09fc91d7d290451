package app.ui.util

/**
 * Stand-in for the AES decryption of a paid episode's cast-screen info (EpisodeDecryptConsumer's
 * call): it decrypts nothing and answers null, so no paid episode's info is read and casting a paid
 * episode ends on the consumer's error path (the cast screen closes).
 */
object AesDecryptor {
    @JvmStatic
    fun decrypt(data: String?, key: String, iv: String): String? {
        return null
    }
}

package app.error

/**
 * An error that the stream's DNS resolution or the player reports: its code, a description and
 * extra fields (as key/value pairs) that go into the error report.
 */
class DnsError(
    @JvmField val code: Int,
    @JvmField val description: String?,
    @JvmField val info: Map<*, *>?,
)

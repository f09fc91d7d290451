package app.format.text.builder

/**
 * Joins the given parts in order into one string.
 */
object StringConcat {
    @JvmStatic
    fun concat(vararg parts: String): String {
        val builder = StringBuilder()
        for (part in parts) {
            builder.append(part)
        }
        return builder.toString()
    }
}

/*
 * Compares strings while treating null and empty as equal values.
 */
package app.io

object StringUtils2 {
    @JvmStatic
    fun equalsOrBothEmpty(a: String?, b: String?) =
        if (isEmpty(a) && isEmpty(b)) true else a == b

    @JvmStatic
    fun isEmpty(s: String?): Boolean = s == null || s.length == 0
}

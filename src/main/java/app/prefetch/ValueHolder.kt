/*
 * Wraps a raw value in a sealed holder. Two holders are equal only when their concrete classes
 * match and their values are equal.
 */
package app.prefetch

/**
 * Value 值类型，即数据的原生类型，比如 Int, Long, String, List, Map, Object，JSONObject
 */
sealed class ValueHolder<Value>(
        val value: Value) {

    override fun equals(other: Any?): Boolean {
        if (other is ValueHolder<*> && this.javaClass == other.javaClass) {
            return this.value == other.value
        }
        return false
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    interface Described {
        fun describe(): String
    }
}

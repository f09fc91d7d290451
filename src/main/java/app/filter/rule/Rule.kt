package app.filter.rule

/**
 * 判断当前 item 是否符合条件
 */
interface Rule<T> {
    /**
     * Returns true when item satisfies this rule, and false to reject it.
     */
    fun test(item: T): Boolean
}

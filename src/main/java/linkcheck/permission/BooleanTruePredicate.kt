package linkcheck.permission

import io.reactivex.functions.Predicate

/**
 * 布尔值为true的断言类
 * 用于过滤出输入值为true的元素
 */
internal object BooleanTruePredicate : Predicate<Any> {
    /**
     * 判断输入是否满足条件
     * @param input 要判断的值
     * @return 如果输入值为true则返回true，否则返回false
     */
    @Throws(Exception::class)
    override fun test(input: Any): Boolean {
        // Throws ClassCastException for any input that is not a Boolean; a null input fails as
        // well.
        return input as Boolean
    }
}

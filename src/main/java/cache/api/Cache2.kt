package cache.api

/**
 * function: 缓存接口，用法与LRU相似，get 或 remove
 */
interface Cache2<S, C>
{
    /**
     * get or remove，remove 默认为 true
     */
    fun getOrRemove(
            uniqueSchema: S,
            remove: Boolean = true
    ): C?
}

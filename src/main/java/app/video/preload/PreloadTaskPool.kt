package app.video.preload

/**
 * 预加载任务池。
 */
interface PreloadTaskPool {
    /**
     * 入池，返回是否成功。
     */
    fun offer(task: PreloadTask): Boolean

    /**
     * 是否已经在池中。
     */
    fun contains(task: PreloadTask): Boolean

    /**
     * 根据 key 判断是否存在。
     */
    fun containsKey(key: String): Boolean

    /**
     * 移除指定任务；返回是否有效移除。
     */
    fun remove(task: PreloadTask): Boolean

    /**
     * 移除指定 key 的任务。
     */
    fun remove(key: String)

    /**
     * 清空。
     */
    fun clear()

    /**
     * 是否正在等待。
     */
    fun isPending(key: String): Boolean

    /**
     * Unlike the other members, this takes a whole task rather than a key.
     */
    fun mark(task: PreloadTask)
}

package sdk.shared.hybrid.host.runtime.context.executor

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The kit's executors: network work (resource preloads) runs on a small shared pool. */
object BulletExecutors {
    private val pool: Executor by lazy { Executors.newFixedThreadPool(2) }

    @JvmStatic
    fun getNetworkExecutor(): Executor = pool
}

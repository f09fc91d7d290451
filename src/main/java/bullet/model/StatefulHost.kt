package bullet.model

import bullet.model.lifecycle.Lifecycle

/**
 * function: 提供状态数据的类，需要能提供LoadState
 */
interface StatefulHost : Lifecycle {
    /**
     * 返回LoadState
     */
    fun getState(): LoadState
}

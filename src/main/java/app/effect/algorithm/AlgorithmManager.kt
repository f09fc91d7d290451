/*
 * Holds the collaborators that the algorithm-model code shares and exposes one process-wide
 * instance through the companion. The lateinit fields throw if read before they are assigned.
 */
package app.effect.algorithm

import app.effect.BidPanel
import app.effect.cache.ResourceStore
import app.effect.store.ModelStore
import com.ss.ugc.effectplatform.algorithm.AlgorithmModelResourceFinder

class AlgorithmManager {

    lateinit var modelStore: ModelStore
    lateinit var finder: ModelFinder
    lateinit var modelCache: AlgorithmModelCache
    lateinit var resourceStore: ResourceStore
    lateinit var config: BidPanel

    fun getModelResourceFinder(): AlgorithmModelResourceFinder {
        throw NullPointerException()
    }

    companion object {
        /**
         * The current [AlgorithmManager], or null before initialization.
         */
        @JvmField
        var instance: AlgorithmManager? = null

        @JvmStatic
        fun getInstance(): AlgorithmManager {
            // There is no lazy creation here, so instance must be assigned before the first
            // getInstance call or every caller gets IllegalStateException.
            if (instance == null) {
                throw IllegalStateException("AlgorithmManager has not initialized,call AlgorithmManager#initialize first!")
            }
            return instance!!
        }
    }
}

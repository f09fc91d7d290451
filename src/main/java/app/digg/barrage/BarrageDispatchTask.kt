/*
 * Takes one queued barrage from the engine, if there is one, and hands it to a randomly picked
 * path animator.
 */
package app.digg.barrage

class BarrageDispatchTask(private val engine: BarrageEngine) : Runnable {
    override fun run() {
        engine.pollPreparedBarrage()?.let {
            val target = engine.random.nextInt(engine.barrages.size)
            engine.barrages[target].addBarrage(it, false)
        }
    }
}

/*
 * A delayed spawn that places one prepared barrage from the owner onto a random lane.
 */
package app.barrage.scroll

class SpawnTask(val owner: BarrageSpawner) : Runnable {
    override fun run() {
        val barrage = owner.takePreparedBarrage()
        if (barrage != null) {
            val whichPath = owner.random.nextInt(owner.paths.size)
            owner.paths[whichPath].addBarrage(barrage, false)
        }
    }
}

/*
 * Undoes one SubscriberCounter increment for a key, lowering both that key's count and the total.
 */
package app.live.data

class CounterResetTask(private val counter:HybridStateObserver.SubscriberCounter,private val key:String):Runnable {

    override fun run() {
        counter.total.decrementAndGet()
        counter.counts[key]?.decrementAndGet()
    }

}

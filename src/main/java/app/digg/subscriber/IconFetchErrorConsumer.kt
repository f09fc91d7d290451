/*
 * Reports a failed icon fetch as a DiggTracker event whose text ends with the throwable's message,
 * or with "null" when there is no message.
 */
package app.digg.subscriber

import app.live.doublelike.DiggTracker
import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import io.reactivex.functions.Consumer

class IconFetchErrorConsumer(private val widget: DiggWidget) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        DiggTracker.reportEvent("a100.a100.a175",
            "Fetch Icon Failed, Error: " + t.message)
    }

}

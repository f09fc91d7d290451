/*
 * Reports RxJava errors by passing them to ErrorToaster with the ScreenUtils2 context, and the
 * lazy instance lets every subscriber share one consumer.
 */
package app.live.history

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import io.reactivex.functions.Consumer

class AnnouncementErrorLogConsumer : Consumer<Throwable> {

  override fun accept(t: Throwable?) {
    ErrorToaster.showError(ScreenUtils2.getContext(), t)
  }

  companion object {

    val instance: AnnouncementErrorLogConsumer by lazy { AnnouncementErrorLogConsumer() }
  }
}

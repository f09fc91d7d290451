package live.publish.rx

import android.content.Context
import app.live.jsbridge.SaveDraftMethod.SaveDraftParams
import io.reactivex.Observable

/**
 * Builds the stream of progress values for publishing a draft.
 */
interface PublishTaskFactory {

 fun publish(
  context: Context,
  params: SaveDraftParams
 ): Observable<Int>
}

/*
 * Contract for turning draft parameters into an Observable of integer progress values.
 */
package live.publish.rx

import android.content.Context
import app.live.jsbridge.SaveDraftMethod
import io.reactivex.Observable

interface PublishTaskFactory {

 fun publish(
  context: Context,
  params: SaveDraftMethod.Params
 ): Observable<Int>
}

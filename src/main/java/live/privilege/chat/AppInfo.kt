/*
 * Holds the Android context and room view model, and disposing it disposes every subscription
 * added to its CompositeDisposable.
 */
package live.privilege.chat

import android.content.Context
import app.live.room.InteractionViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class AppInfo(
    val context: Context,
    val roomContext: InteractionViewModel,
    val disposables: CompositeDisposable = CompositeDisposable()
): Disposable by disposables

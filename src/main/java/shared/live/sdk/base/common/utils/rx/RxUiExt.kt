package shared.live.sdk.base.common.utils.rx

import app.rx.ext.RippleView
import io.reactivex.Observable

/** Delivers this observable's items on the main (UI) thread; see [RippleView.observeOnUi]. */
fun <T> Observable<T>.observeOnUi(): Observable<T> = RippleView.observeOnUi(this)

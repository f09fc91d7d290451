/*
 * Base observable type shared by the action and reducer streams.
 */
package app.state.rx

import io.reactivex.Observable

abstract class Stream2<T>() : Observable<T>()

/*
 * Source whose provide returns a settable value field, with replayLatest false.
 */
package app.live.data

abstract class ValueSource<T>(
    var value: T
) : SubjectSource<T>(false) {
    override fun provide(): T {
        return value
    }
}

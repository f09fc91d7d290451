/*
 * Unchecked exception built from a message, a cause, or both.
 */
package g.a.a.b.o.s.task

class TaskException: RuntimeException {
    constructor(msg: String?) : super(msg)
    constructor(t: Throwable) : super(t)
    constructor(msg: String?, t: Throwable) : super(msg, t)
}

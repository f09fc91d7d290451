// Stand-in for Lynx's template provider (renamed g.r.f.t.a; Lynx is not served): loads a
// template by url and answers through the callback, with the template's bytes or a failure.
package g.r.f.t

abstract class a {
    abstract fun a(url: String, callback: a?)

    /** Receives a loaded template ([b]) or a failure message ([a]). */
    interface a {
        fun b(template: ByteArray)
        fun a(message: String)
    }
}

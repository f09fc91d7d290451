/*
 * Declares a holder object whose only member is the empty nested class Flag.
 */
package app.fenrazo.monitor

object MsgFlags {

    class Flag
}

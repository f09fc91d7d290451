/*
 * A PkMessage implementation that carries no data and defines no behaviour of its own.
 */
package app.live.pk.link

class NoOpPkAction : PkMessage

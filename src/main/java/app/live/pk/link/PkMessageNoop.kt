/*
 * PkMessage implementation that carries no data and adds no behavior.
 */
package app.live.pk.link

class PkMessageNoop : PkMessage

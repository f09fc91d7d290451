/*
 * Declares an empty singleton object with no members or state.
 */
package app.live.vote.panel

object SingletonHolder

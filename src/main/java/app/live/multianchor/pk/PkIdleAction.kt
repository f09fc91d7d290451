/*
 * Empty PkEventListener implementation that has no members or state.
 */
package app.live.multianchor.pk

class PkIdleAction : PkEventListener

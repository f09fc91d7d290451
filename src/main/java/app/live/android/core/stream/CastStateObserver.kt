/*
 * An empty class with no members, state or behaviour.
 */
package app.live.android.core.stream

class CastStateObserver

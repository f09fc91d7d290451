/*
 * A DelayedLoader that adds nothing, so its start only sets isStarted.
 */
package app.live.startup

class TimedLoader : DelayedLoader()

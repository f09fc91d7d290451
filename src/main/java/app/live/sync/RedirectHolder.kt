/*
 * Declares RedirectHolder, an empty class with no members, state or behavior.
 */
package app.live.sync

class RedirectHolder

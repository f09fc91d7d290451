/*
 * Declares an empty class with no members or state.
 */
package app.effect.callback

class RedirectHolder

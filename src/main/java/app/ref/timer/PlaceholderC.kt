/*
 * Declares an empty class with no members, state or behavior.
 */
package app.ref.timer

class PlaceholderC

/*
 * Declares an empty class with no members or behavior.
 */
package live.uri

class EmptyHolder

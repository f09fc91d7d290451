/*
 * Declares a class with no members, state or behaviour.
 */
package app.ktv.placeholder

class EmptyHolder

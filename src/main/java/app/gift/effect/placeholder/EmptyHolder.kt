/*
 * Declares EmptyHolder, a class with no members and only the default constructor.
 */
package app.gift.effect.placeholder

class EmptyHolder

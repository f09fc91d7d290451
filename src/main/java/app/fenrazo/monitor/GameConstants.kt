/*
 * Declares an empty class with no members, constructor parameters or companion.
 */
package app.fenrazo.monitor

class GameConstants

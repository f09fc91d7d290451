/*
 * Class with no state or members, for places where a holder carries nothing.
 */
package app.chat.event

class EmptyHolder

/*
 * Event class that takes a single Boolean constructor argument.
 */
package app.live.event

class BooleanHolder(value: Boolean)

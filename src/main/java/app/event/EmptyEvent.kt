/*
 * Event class with no fields; an instance carries no data.
 */
package app.event

class EmptyEvent

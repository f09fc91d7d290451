/*
 * A purchase event type with no fields or members.
 */
package app.live.room.event

class PurchaseEvent

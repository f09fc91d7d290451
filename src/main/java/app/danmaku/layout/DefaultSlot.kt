/*
 * Concrete Slot2 that adds nothing, so SlotManager can create slots.
 */
package app.danmaku.layout

class DefaultSlot(index: Int, occupied: Boolean) : Slot2(index, occupied)

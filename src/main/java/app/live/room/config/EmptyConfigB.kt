/*
 * Declares a class without members; its instances carry no state.
 */
package app.live.room.config

class EmptyConfigB {
}

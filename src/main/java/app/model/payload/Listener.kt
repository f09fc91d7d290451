/*
 * Declares an empty interface that only nests another empty interface, Callback2.
 */
package app.model.payload

interface Listener {
    interface Callback2
}

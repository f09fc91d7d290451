/*
 * Single setup callback, stored by LynxContext as its lateinit initializer.
 */
package app.lynx.config

interface Initializer {
    fun init()
}

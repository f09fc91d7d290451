/*
 * Declares DrawerMarker, an empty interface that only tags implementing classes.
 */
package app.live.drawer.listener

interface DrawerMarker

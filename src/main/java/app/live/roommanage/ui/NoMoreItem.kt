/*
 * Marker item with no data that stands for the no-more-results footer row.
 */
package app.live.roommanage.ui

class NoMoreItem

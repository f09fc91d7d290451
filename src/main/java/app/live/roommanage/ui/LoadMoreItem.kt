/*
 * Marker item with no data that stands for the load-more footer row.
 */
package app.live.roommanage.ui

class LoadMoreItem

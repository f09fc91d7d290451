/*
 * Marker for the ban list view; all its methods come from LoadMoreAdminListView.
 */
package app.live.roomadmin.banlist

import app.live.admin.LoadMoreAdminListView

interface ManageListView : LoadMoreAdminListView {
}

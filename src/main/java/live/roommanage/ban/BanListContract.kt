/*
 * Declares the ban list view's contract, adding nothing to LoadMoreAdminListView.
 */
package live.roommanage.ban

import app.live.admin.LoadMoreAdminListView

interface BanListContract : LoadMoreAdminListView {
}

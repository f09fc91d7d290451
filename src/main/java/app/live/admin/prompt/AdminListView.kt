/*
 * Declares an AdminView subtype that adds no members of its own.
 */
package app.live.admin.prompt

import app.live.admin.AdminView

interface AdminListView : AdminView

/*
 * Base type combining a toolbar listener, a live message listener and an observer of KVData
 * changes, declaring no members of its own beyond the patch redirect field.
 */
package app.live.toolbar

import com.meituan.robust.ChangeQuickRedirect
import app.live.broadcast.toolbar.ToolbarManager3
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import com.bytedance.ies.sdk.widgets.KVData
import androidx.lifecycle.Observer

abstract class LiveMessageBehavior : ToolbarManager3.ToolbarListener, OnMessageListener, Observer<KVData> {
	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}

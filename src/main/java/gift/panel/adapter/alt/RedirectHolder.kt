package gift.panel.adapter.alt

import com.meituan.robust.ChangeQuickRedirect

object RedirectHolder {
  var changeQuickRedirect: ChangeQuickRedirect? = null
}

package g.a.r.b.c.b

import android.view.View
import kit.process.HostContext

/** A kit instance that runs its page in a web view ([view]). */
interface WebKitInstance : HostContext {
    val view: View?
}

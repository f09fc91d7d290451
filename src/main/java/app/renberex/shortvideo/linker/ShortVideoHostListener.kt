/*
 * A FragmentTag that ShortVideoLinkFragment builds on each setUpComponent call and hands to
 * IHostAction.setupComponent.
 */
package app.renberex.shortvideo.linker

import app.fragment.FragmentTag
import com.meituan.robust.ChangeQuickRedirect

class ShortVideoHostListener(shortVideoLinkFragment: ShortVideoLinkFragment) : FragmentTag {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

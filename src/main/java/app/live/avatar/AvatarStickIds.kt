/*
 * Holds five sticker id strings, each chosen from four literals by two checks: the host context's
 * isBoe flag and LocalTestUtils.isLocalTest2. All five are computed in the object's initializer,
 * so their values are fixed on first access and never change afterwards. Each property looks up
 * the host context service again on its own.
 */
package app.live.avatar

import com.bytedance.android.livehostapi.foundation.IHostContext
import app.common.util.LocalTestUtils
import app.core.ServiceLocator

// Sticker ids are picked by the BOE environment first, then by the local-test flag.
object AvatarStickIds {
    /**
     * For example, isBoe true with local test false gives "2388857"; isBoe false with local test
     * true gives "1120533".
     */
    val anchorStickId: String = if (ServiceLocator.getService(IHostContext::class.java).isBoe) {
        if (LocalTestUtils.isLocalTest2()) {
            "2388856"
        } else {
            "2388857"
        }
    } else {
        if (LocalTestUtils.isLocalTest2()) {
            "1120533"
        } else {
            "1120534"
        }
    }
    val maleStickId: String = if (ServiceLocator.getService(IHostContext::class.java).isBoe) {
        if (LocalTestUtils.isLocalTest2()) {
            "2388858"
        } else {
            "2388859"
        }
    } else {
        if (LocalTestUtils.isLocalTest2()) {
            "1120549"
        } else {
            "1120550"
        }
    }
    val femaleStickId: String = if (ServiceLocator.getService(IHostContext::class.java).isBoe) {
        if (LocalTestUtils.isLocalTest2()) {
            "2388860"
        } else {
            "2388861"
        }
    } else {
        if (LocalTestUtils.isLocalTest2()) {
            "1120551"
        } else {
            "1120552"
        }
    }
    /**
     * Gender returns this id and femaleBoeStickId in multi-mode scenes, and the plain male and
     * female ids otherwise.
     */
    val maleBoeStickId: String = if (ServiceLocator.getService(IHostContext::class.java).isBoe) {
        if (LocalTestUtils.isLocalTest2()) {
            "2388862"
        } else {
            "2388863"
        }
    } else {
        if (LocalTestUtils.isLocalTest2()) {
            "1069275"
        } else {
            "1209124"
        }
    }
    val femaleBoeStickId: String = if (ServiceLocator.getService(IHostContext::class.java).isBoe) {
        if (LocalTestUtils.isLocalTest2()) {
            "2388864"
        } else {
            "2388865"
        }
    } else {
        if (LocalTestUtils.isLocalTest2()) {
            "1235503"
        } else {
            "1235504"
        }
    }
}

/*
 * Orders cache entries by File.lastModified so that CacheTrimmer can decide which entries are
 * deleted first.
 */
package app.ktv.download

import app.common.util.CoroutineUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File

class LastModifiedComparator<T> : Comparator<T> {
    companion object{
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
    override fun compare(o1: T, o2: T): Int {
        val redirect4 = PatchProxy.proxy(arrayOf<Any?>(o1, o2), this, changeQuickRedirect, false, 73287)
        if (redirect4.isSupported) {
            return redirect4.result as Int
        }
        // T is unchecked, so any element that is not a File throws ClassCastException here.
        return CoroutineUtils.compareValues((o1 as File).lastModified(), (o2 as File).lastModified())
    }
}

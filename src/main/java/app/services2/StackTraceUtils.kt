/*
 * Turns a Throwable into its full printed stack trace text, which the Lynx error reports attach.
 */
package app.services2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.PrintWriter
import java.io.StringWriter

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Prints into a StringWriter through a PrintWriter, so the text matches printStackTrace output,
 * including causes; PatchProxy gets null as its instance.
 */
fun Throwable.stacktraceString(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 27464)
        if (result.isSupported) {
            return result.result as String
        } else {
            val stringWriter = StringWriter()
            printStackTrace(PrintWriter(stringWriter))
            return stringWriter.toString()
        }
    }

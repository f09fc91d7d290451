/*
 * Rewrites a resource url to a local or base-relative uri, and reports each attempt to a
 * MonitorSession. For http or https urls, rewrite first tries to map the url under a project asset
 * prefix. It then tries relative urls against the directory of the base uri, and the first
 * non-null answer wins. Both routes reject files that resolve outside their base directory, using
 * isWithin on canonical paths. monitorSession must be set before rewrite receives a non-empty
 * path, because the getter throws while it is unset.
 */
package app.lynx.bridge2

import android.net.Uri
import app.resource.base.time.TimeCounter
import app.resource.monitor.MonitorSession
import app.resource.rewrite.RewriteInfo
import app.resource.rewrite.UrlRewriter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File
import java.io.IOException

open class FileUrlRewriter : UrlRewriter {
    /**
     * Backing field for monitorSession; it is null until the setter runs.
     */
    private var session: MonitorSession? = null

    override var monitorSession: MonitorSession
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 117782)
            if (result.isSupported) {
                return result.result as MonitorSession
            }
            // Acts like a lateinit property: reading it before any assignment throws instead of
            // returning null.
            return session
                    ?: throw UninitializedPropertyAccessException("lateinit property monitorSession has not been initialized")
        }
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 117786).isSupported) {
                return
            }
            session = value
        }

    /**
     * Returns the rewritten uri, or null when neither route finds a match.
     */
    override fun rewrite(rewriteInfo: RewriteInfo, path: String?): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(rewriteInfo, path), this, changeQuickRedirect, false, 117784)
        if (result.isSupported) {
            return result.result as String?
        }
        // Null or empty input returns early, before monitorSession is touched, so no start or
        // report is recorded.
        if (path.isNullOrEmpty()) {
            return null
        }
        // Each return after this point is preceded by exactly one reportRewrite. An IOException
        // from a canonicalPath call ends the attempt without a report.
        monitorSession.startRewrite(path)
        val startTime = TimeCounter.start()
        val report = ImageReport(url = path)
        val url = Uri.parse(path)
        var fileUrl: String? = null
        // The scheme check is an exact, case-sensitive match.
        if (url.scheme == "http" || url.scheme == "https") {
            fileUrl = rewriteProjectAssetsPath(rewriteInfo, path)
            if (null != fileUrl) {
                val currentSession = monitorSession
                report.result = "success"
                report.path = fileUrl
                report.duration = TimeCounter.elapsed(startTime)
                currentSession.reportRewrite(report)
                return fileUrl
            }
        }
        // An absolute http url that missed the asset mapping is not relative, so it falls through
        // to the failure report. A url such as "img/a.png" has no scheme and is tried here.
        if (url.isRelative) {
            fileUrl = resolveFilePath(rewriteInfo, path)
            if (null != fileUrl) {
                val currentSession = monitorSession
                report.result = "success"
                report.path = fileUrl
                report.duration = TimeCounter.elapsed(startTime)
                currentSession.reportRewrite(report)
                return fileUrl
            }
        }
        // Failure report: only the duration is filled in, so result and path keep ImageReport's
        // defaults.
        val currentSession = monitorSession
        report.duration = TimeCounter.elapsed(startTime)
        currentSession.reportRewrite(report)
        return null
    }

    // Maps a remote url under one of the project asset prefixes to a local file
    private fun rewriteProjectAssetsPath(rewriteInfo: RewriteInfo, path: String): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(rewriteInfo, path), this, changeQuickRedirect, false, 117783)
        if (result.isSupported) {
            return result.result as String?
        }
        val projectAssetsPath = rewriteInfo.projectAssetsPath ?: return null
        // The first matching prefix in list order wins, so a shorter prefix listed earlier shadows
        // a longer one.
        val prefix = projectAssetsPath.firstOrNull { path.startsWith(it) } ?: return null
        val filePath = path.substring(prefix.length).substringBefore('?')
        // "/img/a.png" becomes "./img/a.png". Without this, File.resolve treats a rooted path as
        // absolute and ignores baseDir.
        val filePathWithPrefix = if (filePath.startsWith(File.separatorChar)) ".$filePath" else filePath
        val untrustedAppDir = rewriteInfo.untrustedAppDir
        val localPath = untrustedAppDir?.let {
            val baseDir = File(it)
            // The file must lie inside untrustedAppDir and also exist; otherwise localPath is
            // null.
            baseDir.resolve(filePathWithPrefix).takeIf { file -> isWithin(baseDir, file) }?.canonicalPath
        }?.takeIf { File(it).exists() }
        if (localPath != null) {
            val uri = Uri.Builder()
                    .scheme("file")
                    .path(localPath)
                    .build()
            return uri.toString()
        }
        // Falls back to base-uri resolution using the stripped path, not the full url.
        return resolveFilePath(rewriteInfo, filePathWithPrefix)
    }

    // Resolves the path against the directory of the base uri
    @Throws(IOException::class)
    fun resolveFilePath(rewriteInfo: RewriteInfo, path: String): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(rewriteInfo, path), this, changeQuickRedirect, false, 117785)
        if (result.isSupported) {
            return result.result as String?
        }
        // Example: a base path of "/d/card/main.js" gives the context directory "/d/card", so
        // "img/a.png" resolves to "/d/card/img/a.png". "../x" resolves outside it and yields null.
        val baseUri = rewriteInfo.baseUri
        val basePath = baseUri?.path
        val contextDir = if (null != basePath) File(basePath).parentFile else null
        val targetFile = if (null == baseUri || null == basePath || null == contextDir) {
            null
        } else {
            contextDir.resolve(path).normalize().takeIf { isWithin(contextDir, it) }
        }

        // The result keeps the base uri's scheme, with the canonical file path.
        return if (null != baseUri && null != targetFile) {
            Uri.Builder()
                    .scheme(baseUri.scheme)
                    .path(targetFile.canonicalPath)
                    .build()
                    .toString()
        } else {
            null
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks. The appended separator stops "/a/bc" from
     * counting as inside "/a/b"; the base directory itself counts as within.
     */
    private fun isWithin(baseDir: File, target: File): Boolean {
        val basePath = baseDir.canonicalPath
        val targetPath = target.canonicalPath
        return targetPath == basePath ||
                targetPath.startsWith(basePath.trimEnd(File.separatorChar) + File.separator)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            setOf("http", "https", "file", "content", "res", "data", "asset")
        }
    }
}

/*
 * Resolves a CDN resource URL to a local cached file, downloading it when needed and reporting
 * through a LoadCallback. load validates the application and URL, and names the cache file from
 * the URL's MD5 hex digest plus the path's extension (default "jsbundle"). It uses the __dev flag,
 * debug state and config to decide whether an existing copy may be kept, and in local-only mode
 * answers straight from disk. It then calls downloadResource, which can swap the host for one of
 * the config's fallback hosts and retries with the next host index after a failure. The listener
 * holds the callback weakly, so a callback that has been garbage-collected receives no result.
 */
package app.cdn.offline

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.cdn.common.base.DigestFormatter
import app.cdn.common.base.host.HostEnv
import app.cdn.common.base.source.CacheManager
import app.cdn.common.base.source.CdnSourceConfig
import app.cdn.engine.api.resource.loader.FileResult
import app.cdn.engine.api.resource.loader.LoadCallback
import app.cdn.engine.api.resource.loader.ResourceConfig
import app.cdn.engine.api.resource.loader.ResourceLoader
import app.download.callback.DownloadRequestBuilder
import app.download.callback.DownloadService
import app.download.error.DownloadException
import app.download.listener.BaseDownloadListener
import app.download.model.AdContext
import app.downloader.util.IoUtils
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

/**
 * 资源下载库
 */
class OfflineResourceLoader : ResourceLoader {

  override fun load(
    sourceUrl: String,
    force: Boolean,
    config: ResourceConfig,
    callback: LoadCallback
  ) {
    // Without an application there is no cache directory, so the load fails at once.
    val context: Application = HostEnv.getInstance().application ?: run {
      callback.onFailed("cdn application null")
      return
    }

    if (!sourceUrl.isEmpty()) {

      // Every resource shares this directory, which is also the save path handed to the
      // downloader.
      val parent = File(context.cacheDir, "rl_resource_offline")
      if (!parent.exists()) {
        parent.mkdirs()
      }

      val uri = Uri.parse(sourceUrl)
      // getQueryParameter throws on opaque URIs, so those are rejected before any query lookups.
      if (!uri.isHierarchical) {
        callback.onFailed("cdn Url is not Hierarchical")
        return
      }

      // 以源地址的MD5作为缓存文件名
      val sourceHash: String? = try {
        // If digesting fails, sourceHash is null and the file name starts with the literal text
        // "null".
        if (sourceUrl.length > 0) {
          val digest = MessageDigest.getInstance("MD5")
          digest.update(sourceUrl.toByteArray(Charset.forName("UTF-8")))
          DigestFormatter.toHex(digest.digest())
        } else {
          null
        }
      } catch (ex: Exception) {
        null
      }

      val path = uri.encodedPath
      val file = if (path != null) {
        // The extension comes from the last path segment: "/a/main.js" gives "js", while
        // "/a/bundle" gives empty, which becomes null and falls back to "jsbundle".
        val name = File(path).extension
        if (TextUtils.isEmpty(name)) null else name
      } else {
        null
      }

      val fileName = "$sourceHash.${file ?: "jsbundle"}"

      var clearCache: Boolean
      val destination = File(parent, fileName)
      var onlyLocal: Boolean
      // clearCache true means an existing file may be reused. With no __dev value, reuse is
      // allowed unless the service context reports debug. "__dev=0" allows reuse, and any other
      // value such as "1" forbids it.
      uri.getQueryParameter("__dev").let {
        clearCache = if (it.isNullOrEmpty()) {
          !(config.token?.getServiceContext()?.isDebug() ?: false)
        } else {
          "0" == it
        }
      }
      if (clearCache && config is CdnSourceConfig && config.skipLocalCache) {
        clearCache = false
      }
      // When reuse is forbidden, the old file is deleted so the download below fetches a fresh
      // copy.
      if (!clearCache && destination.exists()) {
        destination.delete()
      }

      if (config.onlyLocal || "1" == uri.getQueryParameter("onlyLocal")) {
        onlyLocal = true
      } else {
        // Without an explicit flag, local-only applies only to forced loads made on the main
        // thread.
        onlyLocal = Looper.myLooper() == Looper.getMainLooper() && force
      }

      if (onlyLocal) {
        // A cached copy answers only if reuse is allowed, the file exists, the download service
        // marks it downloaded, and IoUtils does not flag it invalid.
        val downloadEntity = DownloadService.getInstance(context).getDownloadInfo(sourceUrl, parent.path)
        if (clearCache && destination.exists()
          && downloadEntity.isDownloaded() && !IoUtils.isFileInvalid(downloadEntity)
        ) {
          val absolutePath = destination.absolutePath
          callback.onSuccess(FileResult(absolutePath, true))
        } else {
          callback.onFailed("cdn: only local")
        }
      }

      // Local-only mode does not return here. The download still runs with background set, so its
      // outcome is not reported to the callback a second time.
      try {
        val parentPath = parent.path
        // The directory is recreated if it has vanished since it was first created. An IOException
        // is reported with its message, or with empty text.
        val exists = if (TextUtils.isEmpty(parentPath)) false else File(parentPath).exists()
        if (!exists) {
          CacheManager.makeDirs(parent.path, false)
        }
      } catch (ex: IOException) {
        val e: String = ex.message ?: ""
        callback.onFailed(e)
        return
      }

      downloadResource(
        context,
        sourceUrl,
        config,
        parent.path,
        fileName,
        onlyLocal,
        destination,
        0,
        callback
      )
    } else {
      callback.onFailed("cdn Surl Empty")
    }
  }

  fun downloadResource(
    context: Application,
    sourceUrl: String,
    config: ResourceConfig,
    parent: String,
    fileName: String,
    background: Boolean,
    destination: File,
    edgeIndex: Int,
    callback: LoadCallback
  ) {
    var requestUrl = sourceUrl
    var backupUrl = ""
    if (config is CdnSourceConfig) {
      val sourceUri = Uri.parse(sourceUrl)
      if (config.fallbackMode == 1) {
        val targetHost: String = config.fallbackHosts.get(edgeIndex)
        if (!sourceUrl.contains(targetHost)) {
          val targetUri = Uri.Builder()
          requestUrl = targetUri
            .scheme(sourceUri.getScheme())
            .authority(targetHost)
            .encodedQuery(sourceUri.getEncodedQuery())
            .path(sourceUri.getPath()).toString()
        }
        // backupUrl is only a marker that another host remains. With two hosts, index 0 sets it
        // and index 1 leaves it empty, which ends the retry chain.
        if (edgeIndex + 1 < config.fallbackHosts.size) {
          backupUrl = Uri.Builder()
            .scheme(sourceUri.getScheme())
            .authority(config.fallbackHosts.get(edgeIndex))
            .query(sourceUri.getQuery())
            .path(sourceUri.getPath()).toString()
        }
      }
    }

    val listener = object : BaseDownloadListener() {
      // Both references point to the same callback.
      private val failureCallbackRef = WeakReference(callback)
      private val callbackRef = WeakReference(callback)

      override fun onSuccessed(entity: AdContext) {
        Log.d("res-DownloaderDepend", "download success\uff0c" + entity.name)
        // The listener is removed on each outcome so it is not called again for that download id.
        DownloadService.getInstance(context).removeListener(entity.getDownloadId(), this)

        // Background downloads only refresh the cache without notifying anyone.
        if (!background) {
          val wp = callbackRef.get()
          if (wp != null) {
            val absolutePath = destination.absolutePath
            val fromCache = entity.fromCache
            wp.onSuccess(FileResult(absolutePath, fromCache))
          }
        }
      }

      override fun onFailed(entity: AdContext, e: DownloadException) {
        val errorCode = e.errorCode
        val errorMsg = e.errorMessage
        Log.d("res-DownloaderDepend", "download failed,errorCode:$errorCode;errorMsg:$errorMsg")
        DownloadService.getInstance(context).removeListener(entity.getDownloadId(), this)

        // The retry keeps the same file name and destination and recomputes the host from
        // edgeIndex + 1.
        if (backupUrl.length > 0) {
          downloadResource(
            context,
            sourceUrl,
            config,
            parent,
            fileName,
            background,
            destination,
            edgeIndex + 1,
            callback
          )
        } else {
          if (background) {
            return
          }

          val wp: LoadCallback? = failureCallbackRef.get()
          if (wp != null) {
            wp.onFailed("Download Failed:reason $errorCode")
          }
        }
      }
    }

    // A non-empty cdn_negotiate query value overrides the config: "1" enables negotiation, and any
    // other text disables it.
    val cdnNegotiate: String? = Uri.parse(requestUrl).getQueryParameter("cdn_negotiate")
    val negotiate: Boolean = if (CacheManager.hasText(cdnNegotiate)) {
      cdnNegotiate == "1"
    } else {
      config.cdnNegotiate
    }

    // Downloads are resumable, silent, allowed to retry, and use a 20-second connect timeout.
    val requestBuilder = DownloadRequestBuilder.with(context).url(requestUrl).name(fileName).savePath(parent)
      .enableResume(true)
      .enableHttpsDowngrade(false)
      .extra(config.downloadExtra)
    requestBuilder.silent = true
    requestBuilder
      .connectTimeout(TimeUnit.SECONDS.toMillis(20L))
      .cdnNegotiate(negotiate)
      .enableRetry(true)
      .listener(listener)
      .download()
  }
}

/*
 * Copies a file into the app's cache directory under its own name and returns a Response holding
 * the destination path. copyFile rejects missing or non-regular sources with a failed Response,
 * then delegates to copyFullyOrThrow. That method validates both paths, streams the bytes in 4 KB
 * chunks, syncs them to disk, checks that the lengths match and copies the modification time.
 * Failures inside copyFullyOrThrow surface as IOException rather than as a Response.
 */
package app.statusbar

import android.content.Context
import app.file.NormalizedFile
import app.file.StorageUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object FileCopier {

  @JvmStatic
  fun copyFileByPath(context: Context, sourceFilePath: String): Response {
    return copyFile(context, File(sourceFilePath))
  }

  @JvmStatic
  fun copyFile(context: Context, sourceFile: File): Response {
    if (!sourceFile.exists()) {
      // Only these two checks produce a failed Response; any later failure propagates to the
      // caller as an exception.
      return Response(false, "source file not exists")
    }
    if (!sourceFile.isFile) {
      return Response(false, "source file is not a file")
    }
    val cacheDir = context.cacheDir.canonicalPath
    // A cache file with the same name is overwritten.
    val output =
      context.cacheDir.absolutePath + File.separator + sourceFile.name
    val outputFile = File(output)

    copyFullyOrThrow(sourceFile, outputFile)

    return Response(true, output)
  }

  fun copyFullyOrThrow(srcFile:File, destFile:File) {
    val srcFile: NormalizedFile =
      srcFile as? NormalizedFile ?: NormalizedFile(srcFile.path)
    val destFile: NormalizedFile = NormalizedFile(destFile.path)
    if (!srcFile.exists()) {
      val message = "Failed to copy from->$srcFile" +
          "to->$destFile" +
          "because of srcFile not exist"
      throw FileNotFoundException(message)
    }
    // Copying a file onto itself is rejected because opening the output stream would truncate the
    // source before it is read.
    if (srcFile.canonicalPath == destFile.canonicalPath) {
      throw IOException("Failed to copy same path from->$srcFile" + " to->$destFile")
    }
    if (destFile.parentFile != null && !destFile.parentFile.exists()
        && !destFile.parentFile.mkdirs()
    ) {
      throw IOException(
        "Failed to copy from->$srcFile" +
            " to->$destFile because of dest parent mkdir failed"
      )
    }
    if (destFile.exists() && !destFile.canWrite()) {
      throw IOException(
        "Failed to copy from->$srcFile" +
            " to->$destFile" + "because of destFile cant write!"
      )
    }

    val fileLen = srcFile.length()
    if (fileLen == -1L) {
      throw IOException("Failed to copy from->$srcFile" + " to->$destFile fileLen=-1")
    }
    var `in`: FileInputStream? = null
    var out: FileOutputStream? = null
    try {
      val buffer = ByteArray(4 * 1024)
      `in` = FileInputStream(srcFile)
      out = FileOutputStream(destFile)
      var c: Int
      // read returns -1 at end of stream, which ends the loop, and each write passes only the c
      // bytes actually read.
      while (`in`.read(buffer).also { c = it } >= 0) {
        out.write(buffer, 0, c)
      }
      out.flush()

      // Sync current content to disk
      out.fd.sync()
    } finally {
      // Close errors are swallowed separately so that a failure closing one stream does not skip
      // closing the other.
      try {
        `in`?.close()
      } catch (ignored: IOException) {
      }
      try {
        out?.close()
      } catch (ignored: IOException) {
      }
    }

    // Verify that copy was a success
    if (srcFile.length() != destFile.length()) {
      // A mismatch means a short copy; the partial destination file is left in place.
      throw IOException(
        ("Failed to copy full contents from->$srcFile " +
            "to->$destFile")
      )
    }

    // Copy the lastModified timestamp over
    destFile.setLastModified(srcFile.lastModified())
    return
  }
}

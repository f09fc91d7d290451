/*
 * Loads a native library by name, first through the system loader. If that fails, it loads a copy
 * of the library extracted from the installed APK into the path that IoUtils gives. extractLibrary
 * opens the APK, finds the entry for the first supported ABI that has the library, and copies it
 * with retries. Its failures are silent, so any problem surfaces as the error from the final
 * System.load.
 */
package app.nativeloader

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.io2.IoUtils
import com.ss.android.ugc.aweme.app.AwemeApplication
import nativelib.loader.api.spi.LibraryLoader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object NativeLibraryLoader : LibraryLoader {

    override fun loadLibrary(libName: String) {
        val context: Context? = AwemeApplication.getApplication()
        if (context == null) {
            throw IllegalArgumentException("Given context is null")
        }
        if (TextUtils.isEmpty(libName)) {
            throw IllegalArgumentException("Given library is either null or empty")
        }
        try {
            System.loadLibrary(libName)
        } catch (e: UnsatisfiedLinkError) {
            // Fall back to extracting the library from the APK and loading it by path
            val libraryFile = IoUtils.getLibraryFile(context, libName)
            // An existing file is reused without being checked, so extraction happens only when no
            // copy is on disk.
            if (!libraryFile.exists()) {
                extractLibrary(context, libName)
            }
            System.load(libraryFile.absolutePath)
        }
    }

    private fun extractLibrary(context: Context, libName: String) {
        var zipFile: ZipFile? = null
        val applicationInfo = context.applicationInfo
        // Opening the APK is tried up to five times, and if every attempt fails nothing is
        // extracted.
        for (attempt in 0 until 5) {
            try {
                zipFile = ZipFile(File(applicationInfo.sourceDir), ZipFile.OPEN_READ)
                break
            } catch (e: IOException) {
            }
        }
        if (zipFile == null) {
            return
        }
        try {
            for (attempt in 0 until 5) {
                // Look up the library for the first supported ABI packed in the APK
                var entry: ZipEntry? = null
                // SUPPORTED_ABIS lists ABIs in device preference order. For example, with
                // arm64-v8a then armeabi-v7a and the name foo, lib/arm64-v8a/libfoo.so is tried
                // first.
                for (abi in Build.SUPPORTED_ABIS) {
                    entry = zipFile.getEntry("lib/" + abi + "/" + System.mapLibraryName(libName))
                    if (entry != null) {
                        break
                    }
                }
                // When no ABI has the library, extraction stops without writing a file.
                if (entry == null) {
                    break
                }
                val outputFile = IoUtils.getLibraryFile(context, libName)
                // Any partial copy from an earlier attempt is cleared before the file is
                // recreated.
                outputFile.delete()
                try {
                    if (!outputFile.createNewFile()) {
                        continue
                    }
                } catch (e: IOException) {
                    continue
                }
                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null
                try {
                    inputStream = zipFile.getInputStream(entry)
                    outputStream = FileOutputStream(outputFile)
                    IoUtils.copy(inputStream, outputStream)
                } catch (e: IOException) {
                    // The finally block closes the streams before the next attempt starts.
                    continue
                } finally {
                    IoUtils.closeQuietly(inputStream)
                    IoUtils.closeQuietly(outputStream)
                }
                // The file becomes readable and executable by all users and writable by the owner
                // only.
                outputFile.setReadable(true, false)
                outputFile.setExecutable(true, false)
                outputFile.setWritable(true)
                break
            }
        } finally {
            try {
                zipFile.close()
            } catch (e: IOException) {
            }
        }
    }
}

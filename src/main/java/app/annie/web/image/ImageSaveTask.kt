/*
 * Copies a downloaded image file into a new image URI from the media file helper, then asks the
 * media scanner to index it and deletes the source file. It runs as the body of an Observable
 * subscribed on an IO thread, and failures end in a toast posted to the main thread.
 */
package app.annie.web.image

import android.content.Context
import android.content.Intent
import com.bytedance.android.annie.R
import com.bytedance.common.utility.DigestUtils
import app.file.BdMediaFileSystem
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream

internal class ImageSaveTask<T>(
    private val context: Context,
    private val url: String,
    private val filePath: String
) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        val loadingContext = context
        val targetUrl = url
        val sourcePath = filePath
        // The name is a digest of the URL plus .png, so saving the same URL twice yields the same
        // name.
        val targetUri = BdMediaFileSystem.createImageUri(
            loadingContext, DigestUtils.md5Hex(targetUrl) + ".png"
        )

        var saveStatus = false
        var outStream: OutputStream? = null
        var fileInput: FileInputStream? = null
        try {
            outStream = loadingContext.contentResolver.openOutputStream(targetUri)
            fileInput = FileInputStream(sourcePath)
            var buffer: Int
            // Copies one byte per read until read returns -1 at end of file.
            while (true) {
                buffer = fileInput.read()
                if (buffer == -1) {
                    break
                }
                outStream!!.write(buffer)
            }
            // Set only after the whole file was copied; any exception leaves it false and takes
            // the failure branch.
            saveStatus = true
        } catch (throwable: Throwable) {
            // Reported below through the failure toast.
        } finally {
            if (saveStatus) {
                try {
                    outStream?.close()
                } catch (throwable: Throwable) {
                }
                try {
                    fileInput?.close()
                } catch (throwable: Throwable) {
                }

                // The cache file is deleted only on this success branch, so a failed save leaves
                // it in place.
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = targetUri
                loadingContext.sendBroadcast(intent)
                val cacheFile = File(sourcePath)
                if (cacheFile.exists() && cacheFile.isFile) {
                    cacheFile.delete()
                }
            } else {
                try {
                    // The nested finally closes the streams even if posting the toast throws.
                    ToastHelper.showToastOnMain(loadingContext, R.string.annie_web_save_image_failed)
                } finally {
                    try {
                        outStream?.close()
                    } catch (throwable: Throwable) {
                    }
                    try {
                        fileInput?.close()
                    } catch (throwable: Throwable) {
                    }
                }
            }
        }
    }
}

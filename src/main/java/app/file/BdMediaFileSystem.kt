package app.file

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap

/**
 * Makes new entries in the device's shared media store for files that the app saves (images,
 * audio, other downloads); the caller writes the content through the returned uri.
 */
object BdMediaFileSystem {

    @JvmStatic
    fun createImageUri(context: Context, fileName: String): Uri =
        insert(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileName)

    @JvmStatic
    fun createAudioUri(context: Context, fileName: String): Uri =
        insert(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, fileName)

    @JvmStatic
    fun createFileUri(context: Context, fileName: String): Uri =
        insert(context, MediaStore.Files.getContentUri("external"), fileName)

    /** The mime type follows the name's extension; the store refuses a name it cannot take. */
    private fun insert(context: Context, collection: Uri, fileName: String): Uri {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        val extension = MimeTypeMap.getFileExtensionFromUrl(fileName)
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)?.let {
            values.put(MediaStore.MediaColumns.MIME_TYPE, it)
        }
        return context.contentResolver.insert(collection, values)
            ?: throw IllegalStateException("media store refused $fileName")
    }
}

package app.file

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap

/**
 * Makes new entries in the device's shared media store for files that the app saves (images,
 * audio, other downloads); the caller writes the content through the returned uri. Also finds an
 * entry stored earlier under a file name.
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

    /** The entry of an image already stored under this file name, or null when there is none. */
    @JvmStatic
    fun findImage(context: Context, fileName: String): Uri? =
        find(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileName)

    @JvmStatic
    fun findAudio(context: Context, fileName: String): Uri? =
        find(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, fileName)

    @JvmStatic
    fun findFile(context: Context, fileName: String): Uri? =
        find(context, MediaStore.Files.getContentUri("external"), fileName)

    /** Looks the name up in the collection; the first matching entry wins. */
    private fun find(context: Context, collection: Uri, fileName: String): Uri? {
        context.contentResolver.query(
            collection,
            arrayOf(MediaStore.MediaColumns._ID),
            MediaStore.MediaColumns.DISPLAY_NAME + "=?",
            arrayOf(fileName),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                return ContentUris.withAppendedId(collection, cursor.getLong(0))
            }
        }
        return null
    }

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

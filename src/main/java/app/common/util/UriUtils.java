/*
 * Resolves document, content and file URIs to filesystem paths, and reads, decodes and strips
 * query parameters. getPath picks a branch from the URI's document status, then its authority or
 * scheme. Most branches end in getDataColumn, which returns the _data column of the first matching
 * row. getIntQueryParam builds on getQueryParam. Each method first asks PatchProxy and, when the
 * reply reports isSupported, returns that result instead of running its own body.
 */
package app.common.util;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.Set;

public class UriUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a path string or null. For a primary external-storage document it builds the path
     * directly. Downloads, media and other content URIs resolve through a content query. File URIs
     * return their path. Any other URI returns null.
     */
    @TargetApi(19)
    public static String getPath(Context context, Uri uri) {
        boolean isMediaDocument;
        boolean isDownloadsDocument;
        boolean isExternalStorageDocument;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 9609);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Document URIs are told apart by authority. Non-document URIs are told apart by scheme.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            PatchProxyResult externalResult = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 9602);
            if (externalResult.isSupported) {
                isExternalStorageDocument = ((Boolean) externalResult.result).booleanValue();
            } else {
                isExternalStorageDocument = "com.android.externalstorage.documents".equals(uri.getAuthority());
            }
            if (isExternalStorageDocument) {
                String docId = DocumentsContract.getDocumentId(uri);
                // The document id has the form type:relative-path. Only the "primary" type is
                // mapped, onto the external storage directory, and any other volume falls through
                // to null.
                String[] split = docId.split(":");
                String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else {
                PatchProxyResult downloadsResult = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 9604);
                if (downloadsResult.isSupported) {
                    isDownloadsDocument = ((Boolean) downloadsResult.result).booleanValue();
                } else {
                    isDownloadsDocument = "com.android.providers.downloads.documents".equals(uri.getAuthority());
                }
                if (isDownloadsDocument) {
                    String id = DocumentsContract.getDocumentId(uri);
                    // A downloads id that is not numeric yields null.
                    try {
                        // The numeric document id is appended to the public downloads content URI.
                        // That row is then queried with no selection.
                        return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id).longValue()), null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }
                PatchProxyResult mediaResult = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 9610);
                if (mediaResult.isSupported) {
                    isMediaDocument = ((Boolean) mediaResult.result).booleanValue();
                } else {
                    isMediaDocument = "com.android.providers.media.documents".equals(uri.getAuthority());
                }
                if (isMediaDocument) {
                    String docId2 = DocumentsContract.getDocumentId(uri);
                    String[] split2 = docId2.split(":");
                    String type2 = split2[0];
                    // The media document id is type:rowId. The row id becomes the single argument
                    // of the _id selection against the matching MediaStore table.
                    Uri contentUri = null;
                    if ("image".equals(type2)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type2)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type2)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    // For a media type other than image, video or audio, contentUri stays null and
                    // null is returned.
                    if (contentUri == null) {
                        return null;
                    }
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split2[1]});
                }
            }
        } else {
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                boolean isGooglePhotosUri = false;
                PatchProxyResult photosResult = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 9605);
                if (photosResult.isSupported) {
                    isGooglePhotosUri = ((Boolean) photosResult.result).booleanValue();
                } else if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                    isGooglePhotosUri = true;
                }
                // For this authority the last path segment is returned as it is, without querying
                // a provider.
                if (isGooglePhotosUri) {
                    return uri.getLastPathSegment();
                }
                // Any other content URI is queried directly for its _data column.
                return getDataColumn(context, uri, null, null);
            }
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        // Reached by a non-primary storage document, a document of an unrecognised authority, or a
        // scheme other than content or file.
        return null;
    }

    /**
     * Queries uri projecting only _data, with the given selection and arguments. Returns the value
     * from the first row, or null when the cursor is null or empty.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri, selection, selectionArgs}, null, changeQuickRedirect, true, 9603);
        if (result.isSupported) {
            return (String) result.result;
        }
        Cursor cursor = null;
        String column = "_data";
        String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                String string = cursor.getString(index);
                return string;
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Parses the decoded parameter as an int. A missing parameter (null) or non-numeric text ends
     * in the catch and yields defaultValue.
     */
    public static int getIntQueryParam(Uri uri, String key, int defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 9607);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        String strParam = getQueryParam(uri, key, null);
        try {
            return Integer.parseInt(strParam);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 当前方法代替 Uri 原有的方法来获取到源值
     *
     * @return 源值
     */
    public static String getQueryParam(Uri uri, String key, String defaultValue) {
        String value;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, key, defaultValue},
                null, changeQuickRedirect, true, 9606);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null uri returns defaultValue without reading any parameter.
        if (uri == null) {
            return defaultValue;
        }
        // If the parameter is absent, getQueryParameter gives null and defaultValue is returned.
        value = defaultValue;
        try {
            value = uri.getQueryParameter(key);
            if (value == null) {
                return defaultValue;
            }
            // The value from getQueryParameter is passed through URLDecoder once more. Plus signs
            // become spaces and %xx sequences are decoded again.
            value = URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
        }
        // If decoding throws, value still holds the undecoded parameter, and that is returned.
        return value;
    }

    /**
     * Returns a copy of uri without every occurrence of param. When param is absent the same
     * instance is returned unchanged, and a null uri gives null.
     */
    public static Uri removeQueryParam(Uri uri, String param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, param},
                null, changeQuickRedirect, true, 9608);
        if (result.isSupported) {
            return (Uri) result.result;
        }
        if (uri == null) {
            return null;
        }
        Set<String> set = uri.getQueryParameterNames();
        if (set == null) {
            return uri;
        }
        if (!set.contains(param)) {
            return uri;
        }
        Uri.Builder builder = uri.buildUpon();
        // The query is cleared and rebuilt from the remaining names, so their order follows the
        // name set's iteration order.
        builder.clearQuery();
        Iterator<String> it = set.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            if (!key.equals(param)) {
                // Every value of a repeated key is kept.
                for (String v : uri.getQueryParameters(key)) {
                    builder.appendQueryParameter(key, v);
                }
            }
        }
        return builder.build();
    }
}

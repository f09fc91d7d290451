package com.bytedance.android.live.network.api;

import com.bytedance.android.livehostapi.foundation.IHostNetwork;

import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.view.View;

import com.bytedance.android.livehostapi.foundation.depend.HostCall;

import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import app.common.image.ImageLoader;
import app.live.base.model.NameValuePair;
import com.bytedance.android.live.base.model.ImageModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.live.room.config.StreamResponse;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;

/**
 * The live SDK's network service: the host's network (requests, domain, web sockets) plus the
 * protobuf decoders of the response models, which the modules inject at start-up.
 */
public interface INetworkService extends IHostNetwork {
    /** Adds every decoder of the given set; a later set wins for a class that two sets name. */
    void injectProtoDecoders(ProtoDecodersInjector injector);

    /** The decoder registered for the model class, or null when none is. */
    <T> ProtoDecoder<T> getProtoDecoder(Class<T> clazz);

    /**
     * Loads the image as a nine-patch and sets it as the view's background, scaled against a
     * density of 3 and mirrored in right-to-left layouts when rtl is set. onLoaded then runs on the
     * main thread, so the caller can check the view still shows what the image was loaded for. A
     * failed load, or an image without nine-patch data, leaves the background as it was.
     */
    default void loadNinePatchDrawable(ImageModel imageModel, View view, boolean rtl, Runnable onLoaded) {
        ImageLoader.loadBitmap(imageModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    float scale = view.getResources().getDisplayMetrics().density / 3.0f;
                    NinePatchDrawable drawable = ImageLoader.createScaledNinePatch(bitmap, scale, true, true);
                    if (drawable == null) {
                        return;
                    }
                    drawable.setAutoMirrored(rtl);
                    view.setBackground(drawable);
                    if (onLoaded != null) {
                        onLoaded.run();
                    }
                }, throwable -> { });
    }

    /** The common request parameters (the device's ids and system, and the app's extras), as text. */
    Map<String, String> getCommonParams();

    /**
     * Uploads a file as the request body: the given bytes, else the file at path from offset on.
     * The file type and crc token are the hybrid page's; the host's plain post carries the bytes.
     */
    default HostCall<StreamResponse> uploadFile(int fileType, String url, List<NameValuePair> headers, String path,
            byte[] body, long offset, String crcToken) {
        return () -> {
            byte[] content = body;
            if (content == null && path != null) {
                try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
                    long start = Math.max(0L, Math.min(offset, file.length()));
                    content = new byte[(int) (file.length() - start)];
                    file.seek(start);
                    file.readFully(content);
                }
            }
            return post(url, headers, "application/octet-stream", content).execute();
        };
    }

    /**
     * Downloads the url with GET (method 0) or POST (the body as text or bytes), with the common
     * parameters added to the url when asked; the whole body arrives in the response.
     */
    default HostCall<StreamResponse> downloadFile(boolean requireCommonParams, int method, String url,
            List<NameValuePair> headers, Object body) {
        String fullUrl = url;
        if (requireCommonParams) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : getCommonParams().entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            fullUrl = builder.build().toString();
        }
        if (method == 0) {
            return get(fullUrl, headers);
        }
        byte[] bytes = body instanceof byte[] ? (byte[]) body
                : body != null ? body.toString().getBytes(StandardCharsets.UTF_8) : null;
        return post(fullUrl, headers, null, bytes);
    }

    /** As downloadFile: the host's network hands over the whole body at once. */
    default HostCall<StreamResponse> downloadFileStreaming(boolean requireCommonParams, int method, String url,
            List<NameValuePair> headers, Object body) {
        return downloadFile(requireCommonParams, method, url, headers, body);
    }
}

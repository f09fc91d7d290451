// Replaces the hybrid-container SDK's network service interface
// (com.bytedance.android.annie.service.network.IAnnieNetworkService): the requests the container
// hands to the host app. Its supplier and response types are the app's own renamed copies
// (app.io.loader.IoSupplier, app.io.loader.HttpResponse).
package com.bytedance.android.annie.service.network;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import com.google.gson.JsonObject;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import app.io.loader.HttpResponse;
import app.io.loader.IoSupplier;
import app.service2.Service2;

public interface IAnnieNetworkService extends Service2 {
    IoSupplier<HttpResponse> get(String url, List<Pair<String, String>> headers);

    IoSupplier<HttpResponse> post(String url, List<Pair<String, String>> headers, String mediaType, byte[] body);

    IoSupplier<HttpResponse> uploadFile(int mode, String url, List<Pair<String, String>> headers, String mediaType,
            byte[] body, long length, String md5Stub);

    IoSupplier<HttpResponse> downloadFile(boolean enableStream, int taskId, String url,
            List<Pair<String, String>> headers, Object extraInfo);

    IoSupplier<HttpResponse> downloadFileStreaming(boolean enableStream, int taskId, String url,
            List<Pair<String, String>> headers, Object extraInfo);

    InputStream doPost(String url, String contentType, Map<String, String> headers, Map<String, Object> params);

    Map<String, String> getCommonParams();

    String getHostDomain();

    String getNetworkAccessType();

    void handleFetchError(View view, String url, String method, Throwable throwable);

    void handleStatusCodeInterception(JsonObject response, Context context);
}

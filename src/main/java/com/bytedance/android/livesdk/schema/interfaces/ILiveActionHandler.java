package com.bytedance.android.livesdk.schema.interfaces;

import android.content.Context;
import android.net.Uri;

import app.live.Marker;
import app.live.resolver.SchemaHandler;

/**
 * The live SDK's schema router: hands a schema to the SDK's handler that can take it, else to the
 * host. Found through app.core.ServiceLocator (LiveActionHandler).
 */
public interface ILiveActionHandler extends Marker {

    /** Handles the schema, by the SDK's handlers or else the host; false when neither took it. */
    boolean handle(Context context, String schema);

    boolean handle(Context context, Uri uri);

    /** Handles the schema by the SDK's handlers only. */
    boolean handleWithoutHost(Context context, String schema);

    /** The SDK's handler that can take the uri, or null. */
    SchemaHandler<?> getHandler(Uri uri);
}

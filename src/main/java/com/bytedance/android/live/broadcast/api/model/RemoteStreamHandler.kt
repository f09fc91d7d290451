package com.bytedance.android.live.broadcast.api.model

/**
 * The party that applies a resolution switched on the server to the running stream;
 * AnchorVideoResolutionManager keeps the active one (weakly) in activeRef.
 */
interface RemoteStreamHandler

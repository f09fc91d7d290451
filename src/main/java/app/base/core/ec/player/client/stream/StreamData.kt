package app.base.core.ec.player.client.stream

/**
 * The stream that an e-commerce live player client is asked to play
 * (com.bytedance.android.ec.adapter.api.player.IECLivePlayerClient.stream). No client of it is in
 * the app, and nothing reads members of it yet.
 */
class StreamData

package com.ss.android.ugc.aweme.discovery.network

import app.net.retrofit.ClientFactory

/** The host the discovery feeds are served from, as the Fifa and hotspot loaders use it. */
private const val DISCOVERY_HOST = "https://www.video-host.example/"

/** A client for the learning feed; each call builds a new one, as the loaders keep theirs. */
fun DiscoveryLearningApi.Companion.create(): DiscoveryLearningApi =
    ClientFactory.createRetrofit(DISCOVERY_HOST).create(DiscoveryLearningApi::class.java)

/** A client for a channel's feed. */
fun DiscoveryChannelApi.Companion.getInstance(): DiscoveryChannelApi =
    ClientFactory.createRetrofit(DISCOVERY_HOST).create(DiscoveryChannelApi::class.java)

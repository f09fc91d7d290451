package app.live.sdk.room.player

import app.player3.PlayerCore

/**
 * The network client that PlayerBuilder hands the streaming engine (its builder's "mNetworkClient").
 * The engine makes its requests through it; the engine here is a stand-in that makes none, so
 * nothing is called on it.
 */
class PairUserAdapter : PlayerCore.NetworkClient

package liveplayer.net

import android.content.Context

/**
 * Stand-in for the player SDK's network monitor (outside code, liveplayer.net): the DNS optimizer
 * creates it and the player builder hands it to the stream engine stand-in, which resolves nothing.
 * It only keeps its context.
 */
class PlayerNetworkMonitor(val context: Context)

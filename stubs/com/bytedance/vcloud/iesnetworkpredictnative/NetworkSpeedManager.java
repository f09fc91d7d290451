// Replaces the network speed predictor's manager (com.bytedance.vcloud.iesnetworkpredictnative
// .NetworkSpeedManager): an engine. The app's listeners only hold a reference to it.
package com.bytedance.vcloud.iesnetworkpredictnative;

public class NetworkSpeedManager {
}

// Replaces the video engine's gear (bit-rate) strategy listener type
// (com.ss.ttvideoengine.selector.strategy.IGearStrategyListener). The app only stores and hands
// on such a listener, so the type carries no methods.
package com.ss.ttvideoengine.selector.strategy;

public interface IGearStrategyListener {
}

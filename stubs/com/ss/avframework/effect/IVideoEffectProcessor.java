// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// a processor that renders video effects.
package com.ss.avframework.effect;

public interface IVideoEffectProcessor {
}

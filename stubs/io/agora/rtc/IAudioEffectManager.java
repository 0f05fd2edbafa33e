/* Stand-in for the Agora RTC engine's audio-effect manager interface (io.agora.rtc). */
package io.agora.rtc;

/**
 * Empty here; Agora's interface declares the effect methods.
 */
public interface IAudioEffectManager {
}

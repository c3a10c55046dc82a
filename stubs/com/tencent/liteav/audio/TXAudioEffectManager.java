/* Stand-in for the live SDK's TXAudioEffectManager (not served; no audio is processed): keeps the capture volume and ear-monitor switch. */
package com.tencent.liteav.audio;

public class TXAudioEffectManager {
    public int captureVolume = 100;
    public boolean earMonitor;

    public void setVoiceCaptureVolume(int volume) { captureVolume = volume; }
    public void enableVoiceEarMonitor(boolean enable) { earMonitor = enable; }
}

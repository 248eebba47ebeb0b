// Stand-in for the B4A Audio library's Beeper: a sine tone played through android.media.AudioTrack.
package anywheresoftware.b4a.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import anywheresoftware.b4a.BA;

public class Beeper {
    private static final int SAMPLE_RATE = 22050;
    private int durationMs;
    private byte[] pcm;

    /** Builds the tone: 16-bit mono PCM, little endian. */
    public void Initialize(int durationMs, int frequency) {
        this.durationMs = durationMs;
        int samples = SAMPLE_RATE * durationMs / 1000;
        pcm = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            short v = (short) (Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE) * Short.MAX_VALUE * 0.8);
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
    }

    /** Plays the tone once; the track is released when it has played. */
    @SuppressWarnings("deprecation")
    public void Beep() {
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, pcm.length, AudioTrack.MODE_STATIC);
        track.write(pcm, 0, pcm.length);
        track.play();
        BA.handler.postDelayed(track::release, durationMs + 100L);
    }
}

// Stand-in for the B4A TTS library (package name as the app imports it): text to speech through
// android.speech.tts.TextToSpeech; the engine's status is raised as <event>_ready(success).
package anywheresoftware.b4a.obejcts;

import android.speech.tts.TextToSpeech;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.Locale;

public class TTS extends AbsObjectWrapper<TextToSpeech> {
    public void Initialize(BA ba, String eventName) {
        String event = eventName.toLowerCase(BA.cul) + "_ready";
        setObject(new TextToSpeech(ba.context, status -> ba.raiseEventFromDifferentThread(this, null, 0, event,
                false, new Object[]{status == TextToSpeech.SUCCESS})));
    }

    public void Speak(String text, boolean clearQueue) {
        getObject().speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, "b4a");
    }

    /** True if the engine has the language (country may be empty). */
    public boolean SetLanguage(String language, String country) {
        return getObject().setLanguage(new Locale(language, country)) >= TextToSpeech.LANG_AVAILABLE;
    }
}

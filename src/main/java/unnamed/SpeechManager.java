package unnamed;

import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;

/** Voice input through Android's speech recognizer. */
public class SpeechManager {

    private final Context context;

    private SpeechManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SpeechManager getInstance(Context context) {
        return new SpeechManager(context);
    }

    /** True when Android reports a recognizer for speech input (the intent the voice icon starts). */
    public boolean isSupportSpeech() {
        return context.getPackageManager().resolveActivity(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0) != null;
    }
}

package unnamed;

import android.content.Context;
import android.speech.SpeechRecognizer;

/** Voice input through Android's speech recognizer. */
public class SpeechManager {

    private final Context context;

    private SpeechManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SpeechManager getInstance(Context context) {
        return new SpeechManager(context);
    }

    /** True when Android reports a speech recognizer. */
    public boolean isSupportSpeech() {
        return SpeechRecognizer.isRecognitionAvailable(context);
    }
}

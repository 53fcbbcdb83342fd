package unnamed;

/** Android's recognizer ({@link SpeechManager}) needs no credential file in the app. */
public class SpeechSupportUtils {

    public static boolean requiresCredential() {
        return false;
    }
}

package unnamed;

import android.os.Message;

/** Another name of {@link MessageUtil}. */
public class MessageUtils {

    public static Message createMessage(int what, Object obj) {
        return MessageUtil.getMessage(what, obj);
    }
}

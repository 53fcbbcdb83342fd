/*
 * Builds Messages from the shared pool with a what code and an object; the result and error
 * variants wrap either data or an error code with its text in a Result.
 */
package unnamed;

import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;

/** Message factories for presenter handlers; MessageUtils is its other name. */
public class MessageUtil {

    public static Message getMessage(int what) {
        return getMessage(what, null);
    }

    public static Message getMessage(int what, Object obj) {
        // obtain takes a pooled Message instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        return msg;
    }

    public static Message getResultMessage(int what, Object data) {
        return getMessage(what, new Result(data));
    }

    public static Message getErrorMessage(int what, String errorCode, String error) {
        return getMessage(what, new Result(errorCode, error));
    }
}

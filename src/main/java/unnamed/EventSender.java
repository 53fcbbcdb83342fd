/*
 * Static helpers that wrap a value in the matching event object and pass it to the inherited post
 * method. Text and string lists both become a StringListEvent, so a receiver tells them apart by
 * which getter is non-null; postEmpty sends an EmptyEvent with no data.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

public class EventSender extends EventPoster {

    public static void postCode(int code) {
        post(new CodeBundleEvent(code));
    }

    public static void postCodeWithBundle(int code, Bundle bundle) {
        post(new CodeBundleEvent(code, bundle));
    }

    public static void postText(String text) {
        post(new StringListEvent(text));
    }

    public static void postStringList(List<String> items) {
        post(new StringListEvent(items));
    }

    public static void postName(String name) {
        post(new ConfigNameEvent(name));
    }

    public static void postPassword(String password) {
        post(new ConfigPasswordEvent(password));
    }

    public static void postEmpty() {
        post(new EmptyEvent());
    }
}

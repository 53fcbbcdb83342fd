package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.tuya.smart.sdk.TuyaSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventSenderTest {

    /** EventBus 2 calls the public onEvent methods of a public class. */
    public static class Subscriber {
        final List<String> got = new ArrayList<>();

        public void onEvent(CodeBundleEvent e) {
            got.add("code " + e.getCode() + " " + (e.getBundle() == null ? null : e.getBundle().getString("k")));
        }

        public void onEvent(StringListEvent e) {
            got.add("list " + e.getItems() + " " + e.getText());
        }

        public void onEvent(ConfigNameEvent e) {
            got.add("name " + e.getName());
        }

        public void onEvent(ConfigPasswordEvent e) {
            got.add("password " + e.getPassword());
        }

        public void onEvent(EmptyEvent e) {
            got.add("empty");
        }
    }

    @Test
    public void postsReachSubscriberOnTheAppBus() {
        Subscriber subscriber = new Subscriber();
        TuyaSdk.getEventBus().register(subscriber);
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        EventSender.postCode(3);
        EventSender.postCodeWithBundle(4, bundle);
        EventSender.postText("t");
        EventSender.postStringList(Arrays.asList("a", "b"));
        EventSender.postName("n");
        EventSender.postPassword("p");
        EventSender.postEmpty();
        TuyaSdk.getEventBus().unregister(subscriber);
        assertEquals(Arrays.asList("code 3 null", "code 4 v", "list null t", "list [a, b] null", "name n", "password p", "empty"),
                subscriber.got);
    }
}

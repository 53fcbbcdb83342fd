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
            got.add(e.getCode() + " " + e.getBundle().getString("k"));
        }

        public void onEvent(StringListEvent e) {
            got.add(String.valueOf(e.getItems()));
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
        EventSender.postCodeWithBundle(4, bundle);
        EventSender.postStringList(Arrays.asList("a", "b"));
        EventSender.postEmpty();
        TuyaSdk.getEventBus().unregister(subscriber);
        assertEquals(Arrays.asList("4 v", "[a, b]", "empty"), subscriber.got);
    }
}

/*
 * Launches one activity under Robolectric, runs its queued main-thread work, then prints the
 * visible view tree and draws the window's decor view into a PNG under target/. The screen system
 * property picks the activity; when it is empty, the app's launcher activity is used.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start command (README), kept out of the normal run by its name: prints a screen's views, writes its PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen", "");
        // An empty property asks the package manager for this app's launcher intent, which can be
        // null; otherwise the property must be a fully qualified activity class name in this app.
        Intent intent = screen.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, screen);
        if (intent == null) {
            System.out.println("No launcher yet. Usage: mvn -B -q test -Dtest=StartScreen -Dscreen=<activity class>");
            return;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and becoming visible, so the
        // decor view is attached and laid out before it is printed and drawn.
        View root = Robolectric.buildActivity(type, intent).setup().get().getWindow().getDecorView();
        // Runs messages already posted to the main looper, such as callbacks answered later, so
        // their results show in the printed views and the image.
        shadowOf(Looper.getMainLooper()).idle();
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = "target/screen-" + type.getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Image: " + png);
    }

    /**
     * Walks the tree depth-first, indenting two spaces per level. A view that is not VISIBLE is
     * skipped together with all its children. A line reads, for example, TextView #title "Hi": the
     * id's entry name appears only for a positive id, and quoted text only for a TextView.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() == View.VISIBLE) {
            System.out.println(indent + view.getClass().getSimpleName()
                    + (view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "")
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

/*
 * createMask returns a Mask whose show inflates the bean's layout into the target activity's
 * content frame; tapping the mask removes it and then calls the dismiss listener.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.uispecs.component.mask.bean.MaskBean;
import com.tuya.smart.uispecs.component.mask.listener.DismissListener;

/** Full-screen guide masks: the mask's layout laid over the activity's content; a tap removes it. */
public class MaskManager {

    /** A mask ready to show. */
    public interface Mask {
        void show(Activity activity);
    }

    private static final MaskManager INSTANCE = new MaskManager();

    public static MaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * The activity passed here is not used; the mask goes over whichever activity show receives.
     */
    public Mask createMask(Activity activity, final MaskBean bean, final DismissListener listener) {
        return new Mask() {
            @Override
            public void show(Activity target) {
                final ViewGroup content = target.findViewById(android.R.id.content);
                // With attachToRoot false, content only supplies layout params, so the single
                // addView below is what attaches the mask.
                final View mask = LayoutInflater.from(target).inflate(bean.getLayoutRes(), content, false);
                mask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        content.removeView(mask);
                        listener.onDismiss();
                    }
                });
                content.addView(mask);
            }
        };
    }
}

package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.tuya.smart.uispecs.component.mask.bean.MaskBean;
import com.tuya.smart.uispecs.component.mask.listener.DismissListener;

/** Full-screen guide masks: the mask's layout over the screen; a tap closes it. */
public class MaskManager {

    /** A mask ready to show. */
    public interface Mask {
        void show(Activity activity);
    }

    private static final MaskManager INSTANCE = new MaskManager();

    public static MaskManager getInstance() {
        return INSTANCE;
    }

    public Mask createMask(Activity activity, final MaskBean bean, final DismissListener listener) {
        return target -> {
            final Dialog dialog = new Dialog(target, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(bean.getLayoutRes());
            dialog.setCancelable(bean.isCancelable());
            dialog.findViewById(android.R.id.content).setOnClickListener(v -> dialog.dismiss());
            dialog.setOnDismissListener(d -> listener.onDismiss());
            dialog.show();
        };
    }
}

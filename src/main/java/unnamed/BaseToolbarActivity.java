/*
 * Adds to BaseActivity a helper that puts a red save label at the toolbar's end, wires its click,
 * and returns it.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/** An activity whose toolbar can carry a "save" action on its right. */
public abstract class BaseToolbarActivity extends BaseActivity {

    public TextView setDisplayRightRedSave(View.OnClickListener listener) {
        TextView save = new TextView(this);
        save.setText(R.string.action_save);
        save.setTextColor(getResources().getColor(R.color.save_red));
        save.setGravity(Gravity.CENTER_VERTICAL);
        // This padding is in raw pixels, not dp.
        save.setPadding(24, 0, 24, 0);
        save.setOnClickListener(listener);
        // mToolBar is set only by initToolbar, so that must run first and find the toolbar, or
        // this throws. Each call adds another label.
        mToolBar.addView(save, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        return save;
    }
}

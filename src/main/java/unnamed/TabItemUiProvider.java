/*
 * A singleton hands out fresh tab widgets, each a vertical LinearLayout holding an icon above a
 * centered title, along with the default title colors. Changing tabs needs no extra code for the
 * selected look: the icon's StateListDrawable and the title's ColorStateList follow the content
 * view's selected state, which View.setSelected passes down to the children.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.api.tab.bar.ITabItemUi;

/** Makes the bottom tabs' widgets: an icon over a title, each with a normal and a selected look. */
public class TabItemUiProvider {

    private static final TabItemUiProvider INSTANCE = new TabItemUiProvider();

    public static TabItemUiProvider getInstance() {
        return INSTANCE;
    }

    public ITabItemUi createTabItemUi(Context context) {
        return new TabItemUi(context);
    }

    /**
     * Opaque ARGB colors, with 0xFF as the alpha in the top byte.
     */
    public int getNormalTitleColor() {
        return 0xFF8A8E91;
    }

    public int getSelectedTitleColor() {
        return 0xFF1989FA;
    }

    /** Shows the selected look while its view is selected (View.setSelected). */
    private static class TabItemUi implements ITabItemUi {

        private final LinearLayout view;
        private final ImageView icon;
        private final TextView title;

        TabItemUi(Context context) {
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
            view.setGravity(Gravity.CENTER);
            icon = new ImageView(context);
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            // Child order sets the layout: adding the icon first puts it above the title.
            view.addView(icon);
            view.addView(title);
        }

        @Override
        public void setTitle(String text) {
            title.setText(text);
        }

        @Override
        public void setIcons(int normalRes, int selectedRes) {
            StateListDrawable states = new StateListDrawable();
            // States are checked in order, so the selected entry must come before the empty-state
            // entry, which matches every state.
            states.addState(new int[]{android.R.attr.state_selected}, view.getContext().getDrawable(selectedRes));
            states.addState(new int[0], view.getContext().getDrawable(normalRes));
            icon.setImageDrawable(states);
        }

        @Override
        public void setTitleColors(int normalColor, int selectedColor) {
            // The same order rule applies: the first matching state set wins, and the empty set {}
            // is the fallback to normalColor.
            title.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{selectedColor, normalColor}));
        }

        @Override
        public View getContentView() {
            return view;
        }
    }
}

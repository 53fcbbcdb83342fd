package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The app's activity base: a toolbar from the layout ({@code R.id.toolbar_top_view}) that shows the
 * screen's title, an up arrow that finishes the screen, and the page name of each screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected View mPanelTopView;
    protected Toolbar mToolBar;

    public void initToolbar() {
        mToolBar = findViewById(R.id.toolbar_top_view);
        mPanelTopView = mToolBar;
        if (mToolBar != null) {
            mToolBar.setTitle(getTitle());
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mToolBar != null) {
            mToolBar.setTitle(title);
        }
    }

    public void setDisplayHomeAsUpEnabled() {
        if (mToolBar != null) {
            mToolBar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public void finishActivity() {
        finish();
    }

    public boolean needLogin() {
        return true;
    }

    public abstract String getPageName();
}

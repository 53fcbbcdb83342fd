/*
 * Maps each home toolbar icon to its drawable resource id, which getResId returns for the view to
 * show.
 */
package unnamed;

/** The home page's toolbar icons. */
public enum IconType {
    IPC(R.drawable.homepage_ic_ipc),
    VOICE(R.drawable.homepage_ic_voice),
    ADD_PRIMARY_COLOR(R.drawable.homepage_ic_add);

    private final int resId;

    IconType(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}

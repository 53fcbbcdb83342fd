/*
 * Stands between the home page presenter and the page bound through bindView: every view call is
 * passed on unchanged to that page, with no checks or changes. bindView must come before any view
 * call, since each call goes straight to the bound page.
 */
package unnamed;

import com.tuya.smart.homepage.view.api.IHomeListView;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.HomeProperty;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.util.List;

/** Hands the presenter's view calls to the bound page. */
public class HomeListViewDelegate implements IHomeListView {

    /**
     * The page that receives every call; a later bindView replaces it, so calls then go to the
     * newest page only.
     */
    private IHomeListView view;

    /** Binds the page; index and extra are unused by the single-page home. */
    public void bindView(int index, IHomeListView view, Object extra) {
        // Only the page is kept; index and extra are dropped here.
        this.view = view;
    }

    @Override
    public void loadStart() {
        view.loadStart();
    }

    @Override
    public void loadFinish() {
        view.loadFinish();
    }

    @Override
    public void showToast(String msg) {
        view.showToast(msg);
    }

    @Override
    public void showToast(int resId) {
        view.showToast(resId);
    }

    @Override
    public void showUpdateBt(boolean show) {
        view.showUpdateBt(show);
    }

    @Override
    public void updateToolbar(boolean showFamilyManager) {
        view.updateToolbar(showFamilyManager);
    }

    @Override
    public void updateDashboard(boolean show) {
        view.updateDashboard(show);
    }

    @Override
    public void updateHeadPic() {
        view.updateHeadPic();
    }

    @Override
    public void onFamilyUpdated() {
        view.onFamilyUpdated();
    }

    @Override
    public void updateFamilyName(String familyName) {
        view.updateFamilyName(familyName);
    }

    @Override
    public void clearUICache() {
        view.clearUICache();
    }

    @Override
    public void updateNoneDataByError() {
        view.updateNoneDataByError();
    }

    @Override
    public void updateData(HomeProperty property, List<RoomUIBean> rooms, List<HomeItemUIBean> items) {
        // The property, rooms and items go to the page as the same objects, so the page sees the
        // caller's lists, not copies.
        view.updateData(property, rooms, items);
    }

    @Override
    public void showNetWorkTipView(int textResId) {
        view.showNetWorkTipView(textResId);
    }

    @Override
    public void hideNetWorkTipView() {
        view.hideNetWorkTipView();
    }

    @Override
    public void setIpcPreviewVisible(boolean show) {
        view.setIpcPreviewVisible(show);
    }

    @Override
    public void startDeviceDiscovery() {
        // Discovery is started by the page itself; this delegate only forwards the request.
        view.startDeviceDiscovery();
    }
}

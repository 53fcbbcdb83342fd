package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.homepage.device.list.base.IPullView;
import com.tuya.smart.homepage.view.bean.Style;

/**
 * The list part of the group page: the "manage home" entry, the list (room bar and group rows, one
 * column, or two in the grid style) and the empty view, whose button adds a device.
 */
public class GroupPagePresenter {

    private final View contentView;
    private final View familyUpdateView;
    private final RecyclerView listView;
    private final View emptyView;
    private final GridLayoutManager layoutManager;
    private HomePagePresenter homePresenter;
    private BaseRoomDevAdapter adapter;

    public GroupPagePresenter(Activity activity, IPullView pullView) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.homepage_group_page, null);
        familyUpdateView = contentView.findViewById(R.id.tv_family_update);
        listView = contentView.findViewById(R.id.rv_group_list);
        emptyView = contentView.findViewById(R.id.ll_group_empty);
        layoutManager = new GridLayoutManager(activity, 1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == BaseRoomDevAdapter.TYPE_ROOMS ? layoutManager.getSpanCount() : 1;
            }
        });
        listView.setLayoutManager(layoutManager);
        familyUpdateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePresenter.openFamilySettings();
            }
        });
        contentView.findViewById(R.id.btn_group_add_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePresenter.showDeviceCheckTips();
            }
        });
    }

    public void setHomePresenter(HomePagePresenter homePresenter) {
        this.homePresenter = homePresenter;
    }

    public void setAdapter(BaseRoomDevAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public View getContentView() {
        return contentView;
    }

    public View getListView() {
        return listView;
    }

    /** The first fully visible row (0: the list is at its top). */
    public int getListState() {
        return layoutManager.findFirstCompletelyVisibleItemPosition();
    }

    public void setListVisibility(int visibility) {
        listView.setVisibility(visibility);
    }

    public void setEmptyViewVisible(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFamilyUpdateVisible(boolean visible) {
        familyUpdateView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The first data of a home: show the list from its top. */
    public void onDataFirstLoaded() {
        listView.scrollToPosition(0);
    }

    /** Lays the list out in the adapter's style. */
    public void refreshView() {
        int columns = adapter != null && adapter.getStyle() == Style.GRID ? 2 : 1;
        if (layoutManager.getSpanCount() != columns) {
            layoutManager.setSpanCount(columns);
        }
    }

    public void clearData() {
        setEmptyViewVisible(false);
    }

    public void onDestroy() {
        listView.setAdapter(null);
    }
}

/*
 * Drives a RecyclerView from two lists its caller fills. While any room is kept, the rooms become
 * one horizontal bar at position 0, and each group fills one row after it, so group positions are
 * shifted by roomRows. The update and clear methods only replace data, so the caller must call
 * refreshItems to redraw. Taps go to the HomePagePresenter given to setHomePresenter, which
 * onDestroy clears.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.homepage.view.bean.Style;
import com.tuya.smart.homepage.view.classic.manager.SwipeSlideManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The group page's list: a room bar (row 0, while there are rooms), then one row per group. A
 * room tap goes to the presenter's room handling, a group tap opens the group.
 */
public class BaseRoomDevAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns this only for position 0, and only while rooms is not empty.
     */
    static final int TYPE_ROOMS = 0;
    private static final int TYPE_GROUP = 1;

    private final Activity activity;
    private final List<RoomUIBean> rooms = new ArrayList<>();
    private final List<HomeItemUIBean> items = new ArrayList<>();
    private Style style = Style.LIST;
    /**
     * This is null until it is set and again after onDestroy, yet both click handlers call it
     * without a check.
     */
    private HomePagePresenter homePresenter;

    public BaseRoomDevAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setHomePresenter(HomePagePresenter homePresenter) {
        this.homePresenter = homePresenter;
    }

    /** Tells the listener whenever the list's content changes. */
    public void setSwipeSlideListener(final SwipeSlideManager.SlideListener listener) {
        // The listener fires only for full notifications such as refreshItems, not for range
        // changes. Each call registers another observer.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                listener.onSlide();
            }
        });
    }

    /** Keeps the rooms; true when they differ from the kept ones (ids or names). */
    public boolean updateRooms(List<RoomUIBean> newRooms) {
        // Rooms are compared position by position. For example, kept [A, B] and new [A, C] differ
        // at index 1, which gives true; a reordering also counts as a change. TextUtils.equals
        // accepts nulls.
        boolean changed = newRooms.size() != rooms.size();
        for (int i = 0; !changed && i < rooms.size(); i++) {
            changed = !TextUtils.equals(rooms.get(i).getId(), newRooms.get(i).getId())
                    || !TextUtils.equals(rooms.get(i).getName(), newRooms.get(i).getName());
        }
        // The rooms are replaced even when nothing changed, and no redraw is requested here.
        rooms.clear();
        rooms.addAll(newRooms);
        return changed;
    }

    public void updateItems(List<HomeItemUIBean> groups, Style style) {
        items.clear();
        items.addAll(groups);
        // The style is only stored for getStyle, and the rows do not use it.
        this.style = style;
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    public Style getStyle() {
        return style;
    }

    public void clearData() {
        rooms.clear();
        items.clear();
    }

    public int getCount() {
        return getItemCount();
    }

    /** The room bar above the groups is in full view while the list is at its top. */
    public boolean isHideAreaExpanded(int firstVisiblePosition) {
        // Both 0 and -1 (RecyclerView's no-position value, for example when the list is empty)
        // count as expanded.
        return firstVisiblePosition <= 0;
    }

    public void onDestroy() {
        homePresenter = null;
    }

    private int roomRows() {
        // However many rooms there are, they take at most one row.
        return rooms.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // For example, 3 rooms and 5 groups give 1 + 5 = 6 rows.
        return roomRows() + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < roomRows() ? TYPE_ROOMS : TYPE_GROUP;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ROOMS) {
            HorizontalScrollView bar = new HorizontalScrollView(activity);
            // onBind finds this inner LinearLayout as child 0 of the scroll view and fills it with
            // room names.
            bar.addView(new LinearLayout(activity));
            view = bar;
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.homepage_item_group, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ROOMS) {
            LinearLayout bar = (LinearLayout) ((ViewGroup) holder.itemView).getChildAt(0);
            // Holders are recycled, so old names are removed first; otherwise rebinding would add
            // the names again.
            bar.removeAllViews();
            int padding = DisplayUtils.dip2px(activity, 12);
            for (final RoomUIBean room : rooms) {
                TextView name = new TextView(activity);
                name.setText(room.getName());
                name.setPadding(padding, padding, padding, padding);
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The room is passed with false, unchanged, to the presenter's room
                        // handling.
                        homePresenter.onRoomItemClick(room, false);
                    }
                });
                bar.addView(name);
            }
            return;
        }
        // For example, with rooms, position 1 maps to items[0]; with no rooms, position 0 does.
        final HomeItemUIBean item = items.get(position - roomRows());
        ((TextView) holder.itemView.findViewById(R.id.tv_group_name)).setText(item.getTitle());
        ((SimpleDraweeView) holder.itemView.findViewById(R.id.iv_group_icon)).setImageURI(item.getIconUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePresenter.onItemClick(item);
            }
        });
    }
}

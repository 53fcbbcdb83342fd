/*
 * Lists the devices of the first group-creation step, one row per bean, inflating the given layout
 * only when no recycled view is offered. Each row is filled by bindRow, which is static and
 * public, so it can fill a row of that layout without an adapter instance. setData swaps the whole
 * row list at once.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.group.bean.GroupStep1UIbean;

import java.util.List;

/** The device rows of the first group-creation step: icon, name, room and home. */
public class GroupStep1DeviceAdapter extends ArrayAdapter<GroupStep1UIbean> {

    private final int layout;

    public GroupStep1DeviceAdapter(Context context, int layout, List<GroupStep1UIbean> devices) {
        super(context, layout, devices);
        this.layout = layout;
    }

    /** Replaces the rows (null leaves none). */
    public void setData(List<GroupStep1UIbean> devices) {
        clear();
        if (devices != null) {
            addAll(devices);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered; bindRow overwrites all three texts and the
        // icon, so nothing from the old row shows.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        GroupStep1UIbean bean = getItem(position);
        bindRow(view, bean.getIconUrl(), bean.getName(), bean.getRoomBelong(), bean.getHomeBelong());
        return view;
    }

    /** Fills a device row of R.layout.panel_list_group_device_item. */
    public static void bindRow(View row, String iconUrl, String name, String room, String home) {
        ((SimpleDraweeView) row.findViewById(R.id.group_device_icon)).setImageURI(iconUrl);
        ((TextView) row.findViewById(R.id.group_device_name)).setText(name);
        // Room "Kitchen" and home "My home" give "Kitchen · My home"; an empty room gives the home
        // alone, and an empty home with a room gives the room alone.
        String place = TextUtils.isEmpty(room) ? home : TextUtils.isEmpty(home) ? room : room + " · " + home;
        ((TextView) row.findViewById(R.id.group_device_place)).setText(place);
    }
}

/*
 * Shows the preset group icons, one cell per bean with its image, label and check mark, and makes
 * a tapped icon the only checked one. The beans' checked flags are the only selection state, and
 * they live in the list given to setData, so the caller can read the choice back from that list.
 * Each tap rewrites every flag and redraws every cell.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.group.bean.GroupIconBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The preset group icons: each cell shows the icon and its name, and a tap checks that icon alone.
 */
public class GroupIconAdapter extends RecyclerView.Adapter<GroupIconAdapter.IconHolder> {

    private List<GroupIconBean> data = new ArrayList<>();

    /**
     * The list is held as given, not copied, so taps change the caller's beans, and a later
     * setData replaces it.
     */
    public void setData(List<GroupIconBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IconHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.group_item_group_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final IconHolder holder, int position) {
        GroupIconBean bean = data.get(position);
        holder.icon.setImageResource(bean.getIcon());
        holder.name.setText(bean.getIconStr());
        // INVISIBLE rather than GONE keeps the mark's space, so a cell's layout does not shift
        // when it becomes checked.
        holder.checked.setVisibility(bean.isChecked() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                // Reads the position at tap time rather than the bound position, since the holder
                // may have been rebound since binding.
                int tapped = holder.getAdapterPosition();
                for (int i = 0; i < data.size(); i++) {
                    // Tapping the third cell sets index 2 to checked and clears every other bean,
                    // including the one checked before.
                    data.get(i).setChecked(i == tapped);
                }
                // Redraws the whole grid because the previously checked cell can be anywhere in
                // the list.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class IconHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final View checked;

        IconHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_group_icon);
            name = itemView.findViewById(R.id.tv_group_icon_name);
            checked = itemView.findViewById(R.id.iv_group_icon_checked);
        }
    }
}

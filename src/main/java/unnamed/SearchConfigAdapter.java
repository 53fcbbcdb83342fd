/*
 * RecyclerView adapter that lists devices found during a scan, one row per DeviceScanConfigBean in
 * the order added. Callers append beans with addConfig and rename them with updateConfigName, and
 * both refresh the whole list. Each row shows an icon taken from the bean's URL or picked by
 * device type, and the bean's name or a default text.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean;

import java.util.ArrayList;
import java.util.List;

public class SearchConfigAdapter extends RecyclerView.Adapter<SearchConfigAdapter.ConfigViewHolder> {

    private List<DeviceScanConfigBean> configs = new ArrayList<>();
    private Context context;

    public SearchConfigAdapter(Context context) {
        this.context = context;
    }

    public void addConfig(DeviceScanConfigBean config) {
        configs.add(config);
        // Refreshes the whole list rather than just the inserted row, so every visible row
        // rebinds.
        notifyDataSetChanged();
    }

    public void updateConfigName(String id, String name) {
        // Every bean with a matching id is renamed, not just the first; with no match nothing
        // changes, but the list still refreshes.
        for (DeviceScanConfigBean bean : configs) {
            if (bean.getDeviceConfigId().equals(id)) {
                bean.setDeviceConfigName(name);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ConfigViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ConfigViewHolder(LayoutInflater.from(context).inflate(R.layout.config_item_search_config, null));

    }

    @Override
    public void onBindViewHolder(ConfigViewHolder viewHolder, int position) {
        DeviceScanConfigBean config = configs.get(position);
        // An icon URL takes precedence. Otherwise a background is chosen by device type, and types
        // not listed show none. A recycled holder's image and background are cleared first.
        viewHolder.icon.setImageURI((Uri) null);
        viewHolder.icon.setBackgroundResource(0);
        if (!TextUtils.isEmpty(config.getDeviceConfigIcon())) {
            Uri uri = Uri.parse(config.getDeviceConfigIcon());
            viewHolder.icon.setImageURI(uri);
        } else {
            switch (config.getDeviceType()) {
                case 2:
                case 4:
                case 5:
                case 6:
                case 7:
                    viewHolder.icon.setBackgroundResource(R.drawable.bluetooth_device_icon);
                    break;
                case 3:
                    viewHolder.icon.setBackgroundResource(R.drawable.config_bitmap);
                    break;
            }
        }
        // A null or empty name falls back to a default: type 3 shows the gateway text, any other
        // type the new-device text.
        if (!TextUtils.isEmpty(config.getDeviceConfigName())) {
            viewHolder.nameText.setText(config.getDeviceConfigName());
        } else {
            if (config.getDeviceType() == 3) {
                viewHolder.nameText.setText(R.string.smart_gateway);
            } else {
                viewHolder.nameText.setText(R.string.config_new_device);
            }
        }
    }

    @Override
    public int getItemCount() {
        return configs.size();
    }

    public static class ConfigViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView icon;
        public TextView nameText, countText;
        public View retryTip;
        public ImageView finishTip;
        public LottieAnimationView configLottieAnimator;

        /**
         * Looks up the row's views once per inflated row, so binding reuses them instead of
         * searching the layout again.
         */
        public ConfigViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.swIcon);
            countText = itemView.findViewById(R.id.tv_config_count);
            nameText = itemView.findViewById(R.id.tvName);
            retryTip = itemView.findViewById(R.id.ll_config_retry_tip);
            finishTip = itemView.findViewById(R.id.iv_config_finish_tip);
            configLottieAnimator = itemView.findViewById(R.id.config_lottieAnimator);
        }
    }
}

/*
 * Pager adapter that builds one reset-step fragment per step up front and serves them by position.
 * Each fragment gets its own step and position flags, plus the video URL and link type shared by
 * all steps.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tuya.smart.activator.guide.api.bean.LinkModeStepBean;
import com.tuya.smart.deviceconfig.base.fragment.ResetDeviceSingleStepFragment;

import java.util.ArrayList;
import java.util.List;

public class ResetStepPagerAdapter extends BaseFragmentPagerAdapter {

    private List<ResetDeviceSingleStepFragment> fragments = new ArrayList<>();

    public ResetStepPagerAdapter(FragmentManager fm, List<LinkModeStepBean> steps, String videoUrl,
                                 int linkType) {
        super(fm);
        for (int i = 0; i < steps.size(); i++) {
            LinkModeStepBean model = steps.get(i);
            ResetDeviceSingleStepFragment fragment = new ResetDeviceSingleStepFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", model);
            // With a single step both isFirst and isLast are true; an empty list yields an adapter
            // with no pages.
            bundle.putBoolean("isFirst", (i == 0));
            bundle.putBoolean("isLast", (i == steps.size() - 1));
            bundle.putString("video_url", videoUrl);
            bundle.putInt("link_mode", linkType);
            fragment.setArguments(bundle);
            fragments.add(i, fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance, so each position maps to the same fragment every time.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


}

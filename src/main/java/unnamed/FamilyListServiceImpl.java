package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.familylist.api.AbsFamilyListService;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

/** The home switcher: a list of the user's homes; choosing one makes it current (the family service tells the page). */
public class FamilyListServiceImpl extends AbsFamilyListService {

    @Override
    public void showFamilyList(Context context, Activity activity) {
        final AbsFamilyService family = (AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName());
        final List<HomeBean> homes = family.getHomeList();
        String[] names = new String[homes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = homes.get(i).getName();
        }
        FamilyDialogUtils.showSingleChooseDialog(activity, names, new FamilyDialogUtils.SingleChooseListener() {
            @Override
            public void onChoose(int index) {
                family.switchHome(homes.get(index).getHomeId());
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    /** The list is a dialog of the activity; nothing to release. */
    @Override
    public void onDestroy() {
    }
}

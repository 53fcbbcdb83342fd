/*
 * Base presenter for device binding screens: it reads the SSID, password and token from the
 * fragment's arguments, reports bind results to an IBindDeviceView and asks the user before
 * stopping. onSuccess and onFailure share the errors list, and each view callback fires only while
 * no failure has been recorded. Subclasses supply onStopConfirmed, which runs when the user
 * confirms the stop dialog.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.base.contract.IBindDeviceView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseConfigPresenter extends BasePresenter {
    protected final IBindDeviceView view;
    protected final Activity activity;
    protected String ssid;
    protected String password;
    protected String token;
    protected boolean running = true;
    protected boolean hasError;
    /**
     * Messages of the failures seen so far, in order; once it holds any entry, onSuccess,
     * showError and onFailure stop calling the view.
     */
    protected List<String> errors;

    public BaseConfigPresenter(Activity activity, Fragment fragment, IBindDeviceView view) {
        this.view = view;
        this.activity = activity;
        errors = new ArrayList<>();
        readArguments(fragment);
    }

    /**
     * Without arguments the three fields stay null, so onSuccess stores no password.
     */
    private void readArguments(Fragment fragment) {
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            ssid = bundle.getString("INTENT_CONFIG_DEV_SSID");
            password = bundle.getString("INTENT_CONFIG_DEV_PASSWORD");
            token = bundle.getString("INTENT_CONFIG_DEV_TOKEN");
        }
    }

    /**
     * Stops at once and notifies the view, without the confirmation dialog that confirmStop shows.
     */
    public void cancel() {
        running = false;
        view.onBindStopped();
    }

    public abstract void onStopConfirmed();

    protected void showError(String errorMessage) {
        if (errors.isEmpty()) {
            view.showError(errorMessage);
        }
    }

    protected void onSuccess(String errorMessage) {
        // The password is stored under a key that includes the SSID, so each network gets its own
        // entry; an empty or null SSID skips storing.
        if (!TextUtils.isEmpty(ssid)) {
            RedDotHelper.put("TY_WIFI_PASSWD" + ssid, password);
        }
        if (errors.isEmpty()) {
            view.onBindSucceeded();
        }
    }

    /**
     * Order matters: on the first failure, errors is still empty, so onBindSucceeded, showError
     * and onBindFailed all reach the view. Adding to errors afterwards keeps later failures from
     * repeating them, while the password is still stored and saved each time.
     */
    protected void onFailure(String errorMessage) {
        onSuccess(errorMessage);
        showError(errorMessage);
        if (errors.isEmpty()) {
            view.onBindFailed();
        }
        errors.add(errorMessage);
        WifiConfigSaver.save(activity, ssid, password);
    }

    public void confirmStop() {
        FamilyDialogUtils.showConfirmAndCancelDialog(
                activity,
                activity.getString(R.string.ty_simple_confirm_title),
                activity.getString(R.string.ty_add_stop),
                activity.getString(R.string.ty_confirm),
                activity.getString(R.string.cancel),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // The subclass's stop work runs before the activity finishes; cancelling
                        // the dialog does nothing in this code.
                        onStopConfirmed();
                        activity.finish();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }
}

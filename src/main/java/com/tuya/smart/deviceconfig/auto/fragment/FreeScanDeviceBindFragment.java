/*
 * Shows how binding goes for devices that a free-scan search finds. The subclass's presenter
 * reports through the IBindDeviceView methods: each found device adds a row to the adapter, and
 * each bound device renames its row. Every end state (failed, succeeded, stopped) goes through
 * showEnd, which sets the state text and turns off the back-press guard. Success also asks the
 * room model for rooms, which come back as a message on roomHandler and are listed one per line.
 * While the guard is on, Back calls the presenter's confirmStop instead of leaving the page.
 */
package com.tuya.smart.deviceconfig.auto.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean;
import com.tuya.smart.deviceconfig.base.contract.IBindDeviceView;
import com.tuya.smart.deviceconfig.base.model.interfaces.IBindDeviceSucModel;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuyasmart.stencil.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseConfigPresenter;
import unnamed.R;
import unnamed.RoomListModel;
import unnamed.SearchConfigAdapter;
import unnamed.ToastHelper;

/**
 * The free-scan bind page: one row per device its presenter finds, and the state of the binding;
 * once bound, the current home's rooms. Back while binding asks before stopping.
 */
public abstract class FreeScanDeviceBindFragment extends BaseFragment implements IBindDeviceView {

    /** RoomListModel's result code. */
    private static final int MSG_ROOMS = 5;

    private BaseConfigPresenter presenter;
    private SearchConfigAdapter adapter;
    private TextView stateView;
    private TextView roomsView;
    /**
     * Room results from RoomListModel arrive here as messages; onRooms returns false for any other
     * message code, so those are left unhandled.
     */
    private final SafeHandler roomHandler = new SafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return onRooms(msg);
        }
    });
    private IBindDeviceSucModel sucModel;
    /**
     * Enabled from the start, so Back is caught from view creation until showEnd switches it off;
     * it is registered against the view lifecycle, so it goes away with the view.
     */
    private final OnBackPressedCallback stopOnBack = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            presenter.confirmStop();
        }
    };

    /**
     * Called once in onViewCreated; the presenter it returns drives this page through the
     * IBindDeviceView methods and is destroyed in onDestroy.
     */
    protected abstract BaseConfigPresenter createPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.config_fragment_free_scan_bind, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        stateView = view.findViewById(R.id.tv_bind_state);
        roomsView = view.findViewById(R.id.tv_bind_rooms);
        RecyclerView list = view.findViewById(R.id.rv_bind_devices);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchConfigAdapter(getContext());
        list.setAdapter(adapter);
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), stopOnBack);
        sucModel = new RoomListModel(getContext(), roomHandler);
        // Built last, so a presenter that reports at once already finds the adapter, text views
        // and room model in place.
        presenter = createPresenter();
    }

    @Override
    public void addDevice(DeviceScanConfigBean config) {
        adapter.addConfig(config);
    }

    @Override
    public void onDeviceBound(String devId, String name) {
        adapter.updateConfigName(devId, name);
    }

    @Override
    public void showError(String msg) {
        ToastHelper.showToast(getContext(), msg);
    }

    @Override
    public void onBindFailed() {
        // Rooms asked for by onBindSucceeded() on the same failure are not shown.
        roomHandler.removeCallbacksAndMessages(null);
        roomsView.setText(null);
        showEnd(R.string.config_bind_failed);
    }

    @Override
    public void onBindSucceeded() {
        showEnd(R.string.config_bind_succeeded);
        // The state text is set first; the room reply comes back later on roomHandler and fills
        // roomsView in onRooms.
        sucModel.requestRooms();
    }

    @Override
    public void onBindStopped() {
        showEnd(R.string.config_bind_stopped);
    }

    /**
     * text is a string resource id; whichever end state arrives, Back stops being intercepted from
     * here on.
     */
    private void showEnd(int text) {
        stateView.setText(text);
        stopOnBack.setEnabled(false);
    }

    @SuppressWarnings("unchecked")
    private boolean onRooms(Message msg) {
        // Only the room-list result code is handled; returning false leaves other messages to
        // normal handler dispatch.
        if (msg.what != MSG_ROOMS) {
            return false;
        }
        List<String> names = new ArrayList<>();
        for (RoomBean room : (List<RoomBean>) msg.obj) {
            names.add(room.getName());
        }
        // Example: rooms named Kitchen and Bedroom show as two lines, Kitchen above Bedroom; an
        // empty list sets empty text.
        roomsView.setText(TextUtils.join("\n", names));
        return true;
    }

    /** Closes the host screen. */
    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending room messages so none reaches a torn-down view; presenter is null-checked
        // because it is only built in onViewCreated.
        roomHandler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }
}

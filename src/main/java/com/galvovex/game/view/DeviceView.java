package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.DeviceModel;
import com.galvovex.game.model.MyDeviceModel;

import java.util.List;

public interface DeviceView extends BaseView {
    void showControlError(String message);
    void showUnbindError(String message);
    void showDevice(String macAddress);
    void showDeviceOffline(String msg);
    void showBindError(String message);
    void showDeviceStatusError(String message);
    void showDeviceList(List<DeviceModel> deviceList);
    void showMyDevice(MyDeviceModel myDeviceModel);
    void showDeviceFailure(String error);
    void showDeviceRemoved(String message);
    void showDeviceWarning(String message);
    void showConnectError(String message);
    void showRenameError(String message);
    void showDeviceHint(String message);
    void showDeviceError(String upImgUrl);
}

/*
 * Callbacks for device management. Most operations (add device, add drone, bind part, remove
 * device, remove drone, unbind part) come as a success and error pair. Separate callbacks deliver
 * the device list, the user's device and an uploaded image URL.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.DeviceModel;
import com.galvovex.game.model.MyDeviceModel;

import java.util.List;

public interface DeviceView extends BaseView {
    void onDeviceAdded(String message);
    void showAddDeviceError(String message);
    void onDroneAdded(String message);
    void showAddDroneError(String msg);
    void onPartBound(String message);
    void showBindPartError(String message);
    void showDeviceList(List<DeviceModel> deviceList);
    void showMyDevice(MyDeviceModel myDeviceModel);
    void onDeviceRemoved(String message);
    void showRemoveDeviceError(String message);
    void onDroneRemoved(String message);
    void showRemoveDroneError(String message);
    void onPartUnbound(String message);
    void showUnbindPartError(String message);
    void onImageUploaded(String upImgUrl);
}

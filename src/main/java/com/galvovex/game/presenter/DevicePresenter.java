package com.galvovex.game.presenter;

import android.util.Log;

import com.galvovex.game.base.BaseObserver;
import com.galvovex.game.base.BasePresenter;
import com.galvovex.game.model.DeviceModel;
import com.galvovex.game.model.MyDeviceModel;
import com.galvovex.game.view.DeviceView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 赛事发起地管理 设备管理
 */

public class DevicePresenter extends BasePresenter<DeviceView> {

    /**
     * Device management presenter; every method issues one request and reports through a
     * success/error pair on DeviceView.
     */
    public DevicePresenter(DeviceView view) {
        super(view);
    }

    /**
     * 绑定设备
     * @param deviceIndex 设备序号(deviceIndex)
     * @param macAddress 设备mac
     * @param deviceType 设备类型
     * @param imgUrl 图片url
     */
    public void bindDevice(Long deviceIndex, String macAddress, String deviceType,String imgUrl) {
        // The four fields go to the server as given. Both outcomes reach the view, and failures
        // are also logged.
        subscribe(apiService.addDevice(deviceIndex,macAddress,deviceType,imgUrl), new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String data) {
                view.onDeviceAdded(data);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====DeviceP======", "bindDevice onError: " + message);
                view.showAddDeviceError(message);
            }
        });
    }

    /**
     * 添加无人机
     * @param deviceIndex 设备序号(deviceIndex)
     * @param droneName 无人机名称
     */
    public void addDrone(Long deviceIndex, String droneName) {
        // Adds a drone by device index and name. A failure goes to showAddDroneError
        // without being logged.
        subscribe(apiService.addDrone(deviceIndex,droneName), new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String data) {
                view.onDroneAdded(data);
            }

            @Override
            public void onError(int code, String message) {
                view.showAddDroneError(message);
            }
        });
    }

    /**
     * 编辑设备
     * @param macAddress 设备mac
     * @param relateType 绑定类型(FSC/TD)
     * @param relatePart 绑定部位
     * @param deviceIndex 设备序号(deviceIndex)
     */
    public void bindDevicePart(String macAddress,String relateType , String relatePart,Long deviceIndex) {
        // relateType and relatePart are sent as strings exactly as supplied; nothing here parses or
        // range-checks them.
        subscribe(apiService.bindDeviceRelate(macAddress,relateType,relatePart,deviceIndex), new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String data) {
                view.onPartBound(data);
            }

            @Override
            public void onError(int code, String message) {
                view.showBindPartError(message);
            }
        });
    }


    /**
     * 获取设备列表
     * @param deviceIndex 设备序号(deviceIndex)
     * @param type 绑定类型(FSC/TD)
     */
    public void getDeviceList(long deviceIndex, String type){
        // A failure is only logged. The view gets neither a list nor an error callback.
        subscribe(apiService.getDeviceList(deviceIndex,type), new BaseObserver<List<DeviceModel>>(view) {
            @Override
            public void onSuccess(List<DeviceModel> data) {
                view.showDeviceList(data);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====SportsP======", "getDeviceList onError: "+message);
            }
        });
    }

    /**
     * 获取绑定的设备信息
     * @param deviceIndex 设备序号(deviceIndex)
     */
    public void getMyDevices(long deviceIndex) {
        // The result is a single MyDeviceModel, not a list. A failure is only logged.
        subscribe(apiService.getDeviceByIndex(deviceIndex), new BaseObserver<MyDeviceModel>(view) {
            @Override
            public void onSuccess(MyDeviceModel bean) {
                view.showMyDevice(bean);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("=====DeviceP======", "getMyDevices onError: " + message);
            }
        });
    }

    /**
     * 移除设备
     * @param deviceIndex 设备序号(deviceIndex)
     * @param macAddress 设备mac
     */
    public void removeDevice(Long deviceIndex, String macAddress) {
        // Removes the device with this MAC at this device index. Success and failure both go
        // straight to the view, and neither is logged.
        subscribe(apiService.removeDevice(deviceIndex,macAddress), new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String data) {
                view.onDeviceRemoved(data);
            }

            @Override
            public void onError(int code, String message) {
                view.showRemoveDeviceError(message);
            }
        });
    }

    /**
     * 删除无人机
     * @param partId 无人机的partId
     */
    public void removeDrone(long partId) {
        // Removes the drone by its part id, which goes in the request path.
        subscribe(apiService.removeDrone(partId), new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String data) {
                view.onDroneRemoved(data);
            }

            @Override
            public void onError(int code, String message) {
                view.showRemoveDroneError(message);
            }
        });
    }

    /**
     * 解除设备与部位的绑定
     * @param macAddress 设备mac
     * @param relateType 绑定类型(FSC/TD)
     * @param relatePart  绑定部位
     * @param deviceIndex 设备序号(deviceIndex)
     */
    public void unbindDevicePart(String macAddress,String relateType,String relatePart,Long deviceIndex){
        // Unbinds the device with this MAC from the part of this type at this device index, each
        // value forwarded unchanged.
        subscribe(apiService.unbindDeviceRelate(macAddress, relateType, relatePart, deviceIndex), new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String data) {
                view.onPartUnbound(data);
            }

            @Override
            public void onError(int code, String message) {
                view.showUnbindPartError(message);
            }
        });
    }

    /**
     * 上传图片
     * @param file 图片路径
     */
    public void uploadImage(String file){
        // Uploads one image as a single-part list under the form field "files", as
        // CreateTeamPresenter.uploadFile does.
        List<MultipartBody.Part> filePaths = new ArrayList<>();
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("image/*"), new File(file));
        // The filename is the path after the last '/', so "/data/x/pic.png" gives "pic.png".
        MultipartBody.Part part = MultipartBody.Part.createFormData("files",
                file.substring(file.lastIndexOf("/") + 1), requestBody);
        filePaths.add(part);
        subscribe(apiService.uploadFiles(filePaths), new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String data) {
                view.onImageUploaded(data);
            }

            @Override
            public void onError(int code, String message) {
                // A failed upload is only logged. onImageUploaded is not called and the view gets
                // no error.
                Log.e("=====DeviceP======", "uploadFiles onError: "+message);
            }
        });
    }
}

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
     * @param eventTypeId 赛事类型id
     * @param equipmentType 设备类型
     * @param name 设备名称
     * @param number 设备sn id
     */
    public void bindDevice(Long eventTypeId, String equipmentType, String name,String number) {
        // The four fields go to the server as given. Both outcomes reach the view, and failures
        // are also logged.
        subscribe(apiService.addDevice(eventTypeId,equipmentType,name,number), new BaseObserver<String>(view) {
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
     * @param activityId 设备序号(deviceIndex)
     * @param mac 无人机名称
     */
    public void unbindDevice(Long activityId, String mac) {
        // Adds a drone by device index and name. A failure goes to showAddDroneError
        // without being logged.
        subscribe(apiService.addDrone(activityId,mac), new BaseObserver<String>(view) {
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
     * @param name 设备名称
     * @param electric 电量
     * @param gps gps
     * @param deviceActivityId 设备列表id
     */
    public void bindDevicePart(String name,String electric , String gps,Long deviceActivityId) {
        // electric and gps are sent as strings exactly as supplied; nothing here parses or
        // range-checks them.
        subscribe(apiService.bindDeviceRelate(name,electric,gps,deviceActivityId), new BaseObserver<String>(view) {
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
     * @param teamId 团队id
     * @param eventName 赛事名称
     */
    public void getDeviceList(long teamId, String eventName){
        // A failure is only logged. The view gets neither a list nor an error callback.
        subscribe(apiService.getDeviceList(teamId,eventName), new BaseObserver<List<DeviceModel>>(view) {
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
     * @param teamId 用户id
     */
    public void getMyDevices(long teamId) {
        // The result is a single MyDeviceModel, not a list. A failure is only logged.
        subscribe(apiService.getDeviceByIndex(teamId), new BaseObserver<MyDeviceModel>(view) {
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
     * @param deviceActivityId 设备序号(deviceIndex)
     * @param name 设备mac
     */
    public void updateDeviceName(Long deviceActivityId, String name) {
        // Removes the device with this MAC at this device index. Success and failure both go
        // straight to the view, and neither is logged.
        subscribe(apiService.removeDevice(deviceActivityId,name), new BaseObserver<String>(view) {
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
     * @param mac 无人机的partId
     */
    public void deleteDevice(long mac) {
        // Removes the drone by its part id, which goes in the request path.
        subscribe(apiService.removeDrone(mac), new BaseObserver<String>(view) {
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
     * @param deviceName 设备mac
     * @param name 绑定类型(FSC/TD)
     * @param electric  绑定部位
     * @param deviceActivityId 设备序号(deviceIndex)
     */
    public void updateDeviceInfo(String deviceName,String name,String electric,Long deviceActivityId){
        // Unbinds the device with this MAC from the part of this type at this device index, each
        // value forwarded unchanged.
        subscribe(apiService.unbindDeviceRelate(deviceName, name, electric, deviceActivityId), new BaseObserver<String>(view) {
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

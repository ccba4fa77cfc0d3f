/*
 * Plain mutable pair of ints, a device model and a power level. Both are required by the only
 * constructor, each can be replaced later through its setter, and no range checks apply.
 */
package com.galvovex.game.model.message;

public class HeartBeatMessage {
    private int deviceModel;
    private int powerLevel;

    public HeartBeatMessage(int deviceModel,int powerLevel){
        this.deviceModel = deviceModel;
        this.powerLevel = powerLevel;
    }

    public int getDeviceModel() {
        return deviceModel;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setPowerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
    }
}

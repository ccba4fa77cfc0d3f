/*
 * Holds one device's shooting result: its id, name, MAC address, a list of Long times and an
 * animation flag for display. The constructor sets all but the flag, which starts false until
 * setAnim is called.
 */
package com.galvovex.game.model;

import java.util.ArrayList;
import java.util.List;

/**
 *射击成绩
 */

public class DroneShotModel {
    /**
     * Fields have package access, so classes in this package can read or change them without the
     * accessors.
     */
    int deviceId;
    String name;
    String macAddress;
    List<Long> timeList;
    /**
     * Not set by the constructor, so it starts false.
     */
    boolean isAnim ;

    public DroneShotModel(int deviceId,String name,String macAddress,List<Long> timeList){
     this.deviceId=deviceId;
     this.name=name;
     this.macAddress=macAddress;
     this.timeList=timeList;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        return name;
    }

    public List<Long> getTimeList() {
        // A null list yields a fresh empty ArrayList each call, so callers never see null, but
        // anything added to that fresh list is not kept; call setTimeList to store a list.
        return timeList == null ? new ArrayList<>() : timeList;
    }

    public boolean isAnim() {
        return isAnim;
    }

    public void setAnim(boolean anim) {
        isAnim = anim;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimeList(List<Long> timeList) {
        this.timeList = timeList;
    }
}

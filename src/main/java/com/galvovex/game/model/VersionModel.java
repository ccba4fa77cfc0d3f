/*
 * Upgrade check reply: whether to upgrade, whether the upgrade is forced, where to download it and
 * a description. versionCode uses the same dotted form that PackageUtils.getVersionName returns.
 */
package com.galvovex.game.model;

/**
 * 版本升级信息. versionCode is the dotted version name, e.g. 1.2.0.
 */
public class VersionModel {

    private boolean isUpgrade;
    private boolean isForce;
    private String versionCode;
    private String downloadUrl;
    private String funDesc;

    public boolean getIsUpgrade() {
        return isUpgrade;
    }

    public boolean getIsForce() {
        return isForce;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFunDesc() {
        return funDesc;
    }
}

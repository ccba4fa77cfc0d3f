// Stand-in for AppUpdate 2.x's UpdateConfiguration (com.azhon.appupdate): stores the settings the app gives.
package com.azhon.appupdate.config;

public class UpdateConfiguration {
    /**
     * Nothing here reads these flags, while AppUpdate applies them to its dialog, notification and
     * install step.
     */
    private boolean enableLog, forcedUpgrade, jumpInstallPage, showBgdToast, showNotification;

    public UpdateConfiguration setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }
}

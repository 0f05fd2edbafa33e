// Stand-in for the app-update library's settings (imported as com.network.client.core), which no registry here serves.
package com.network.client.core.config;

import com.app.core.common.network.engine.OkHttpEngine;

public class NetworkClientConfig {
    /** Told when the update notification is clicked. */
    public interface ClickListener {
    }

    /** Told how far a download has come. */
    public interface ProgressListener {
    }

    public boolean logEnabled;
    public boolean showNotification;
    public int notificationIcon;
    public int interval;
    public ClickListener clickListener;
    public ProgressListener progressListener;
    public boolean forced;
    public boolean showToast;
    public OkHttpEngine httpEngine;

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public void setNotificationIcon(int notificationIcon) {
        this.notificationIcon = notificationIcon;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    public void setHttpEngine(OkHttpEngine httpEngine) {
        this.httpEngine = httpEngine;
    }
}

/*
 * Immutable event holding one status string, set at construction and read by getStatus.
 */
package com.huawei.weplayer.event;

public class PlayerStatusEvent {
    private String status;

    public PlayerStatusEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}

/*
 * Immutable event holding one float speed, fixed at construction and returned by getSpeed.
 */
package com.huawei.weplayer.event;

public class SetSpeedEvent {
    private float speed;

    public SetSpeedEvent(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }
}

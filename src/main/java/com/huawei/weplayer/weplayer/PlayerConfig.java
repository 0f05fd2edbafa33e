package com.huawei.weplayer.weplayer;

/**
 * How a WeVideoView plays: built once with {@link Builder} and handed to setPlayerConfig.
 */
public class PlayerConfig {
    /** Follow the device's orientation in full screen. */
    public final boolean mAutoRotate;
    /** Start again from the beginning when the video ends. */
    public final boolean mLooping;

    private PlayerConfig(Builder builder) {
        mAutoRotate = builder.autoRotate;
        mLooping = builder.looping;
    }

    public static final class Builder {
        private boolean autoRotate;
        private boolean looping;

        public Builder autoRotate() {
            autoRotate = true;
            return this;
        }

        public Builder setLooping() {
            looping = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}

package com.huawei.weplayer.weplayer;

/**
 * How a WeVideoView plays: built once with {@link Builder} and handed to setPlayerConfig.
 */
public class PlayerConfig {
    /** Follow the device's orientation in full screen. */
    public final boolean mAutoRotate;
    /** Start again from the beginning when the video ends. */
    public final boolean mLooping;
    /** Play a copy kept in the video cache when there is one, and keep a copy of what is streamed. */
    public final boolean mEnableCache;
    /** Connect again by itself when playback fails, going on from where it stopped. */
    public final boolean mAutoContact;

    /**
     * The fields are final, so a config never changes after build. Later Builder calls only affect
     * configs built afterwards.
     */
    private PlayerConfig(Builder builder) {
        mAutoRotate = builder.autoRotate;
        mLooping = builder.looping;
        mEnableCache = builder.enableCache;
        mAutoContact = builder.autoContact;
    }

    /**
     * Every flag starts false, and each method can only turn one on. To drop a flag, start a new
     * Builder.
     */
    public static final class Builder {
        private boolean autoRotate;
        private boolean looping;
        private boolean enableCache;
        private boolean autoContact;

        public Builder autoRotate() {
            autoRotate = true;
            return this;
        }

        public Builder setLooping() {
            looping = true;
            return this;
        }

        public Builder enableCache() {
            enableCache = true;
            return this;
        }

        public Builder enableAutoContact() {
            autoContact = true;
            return this;
        }

        /**
         * Each call returns a new config holding the flags as they are now.
         */
        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}

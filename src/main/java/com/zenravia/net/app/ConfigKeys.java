package com.zenravia.net.app;

/**
 * Keys of the app configuration map (app.config2.AppConfig.sValues).
 */
public enum ConfigKeys {
    API_HOST, APPLICATION_CONTEXT, CONFIG_READY
}

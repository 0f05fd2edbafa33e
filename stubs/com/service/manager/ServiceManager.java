// Stand-in for the service-manager library MyApp sets up (imported as com.service.manager), which no registry here serves.
package com.service.manager;

public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();
    private ServiceListener listener;

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public void setListener(ServiceListener listener) {
        this.listener = listener;
    }
}

// Stand-in for the service-manager library MyApp sets up (imported as com.service.manager), which no registry here serves.
package com.service.manager;

/** Told of the app's services; the app's listener keeps the defaults. */
public abstract class ServiceListener {
}

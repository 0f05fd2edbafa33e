// Stand-in for the FloatWindow library (imported as com.floatwindow.core), which no registry here serves.
package com.floatwindow.core;

public interface FloatPermissionListener {
    void onSuccess();

    void onFail();
}

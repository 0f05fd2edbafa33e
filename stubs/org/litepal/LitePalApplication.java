// Stand-in for LitePal (org.litepal), which no registry here serves: the Application base that hands LitePal its context.
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }
}

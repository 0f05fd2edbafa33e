// Stand-in for LitePal's LitePalApplication (org.litepal, not served). Core wrote only this member
// before the start part's LitePal stand-in landed: take that one on merge.
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {
}

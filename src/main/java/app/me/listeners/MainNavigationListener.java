/*
 * Routes bottom-navigation selections to MainActivity. Message shows fragment index 1. Order, me
 * and the add button go through MainActivity.handleTabClick with codes 2, 3 and 11. Home shows
 * fragment 0 after counting quick repeated taps. The home path reads and writes timing and counter
 * fields on the activity, so it shares that state with any other code using those fields.
 * Returning true marks the item as selected: home and message always do, add always returns false,
 * and order and me return whatever handleTabClick reports.
 */
package app.me.listeners;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.MimeNixRvEntity;
import com.jalsara.mbdh.main.MainActivity;

import java.util.List;

import app.config.ServerConfig;
import app.net.util.RequestFactory;
import app.util.Helpers;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MainNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    @Override
    public final boolean onNavigationItemSelected(@NotNull MenuItem menuItem) {
        if (menuItem != null) {
            int itemId = menuItem.getItemId();
            if (itemId != R.id.menu_home) {
                if (itemId != R.id.menu_message) {
                    if (itemId != R.id.menu_order) {
                        if (itemId != R.id.menu_me) {
                            if (itemId != R.id.navigation_add) {
                                // Unknown item ids are ignored and not shown as selected.
                                return false;
                            }
                            MainActivity mainActivity = this.activity;
                                MainActivity mainActivity2 = this.activity;
                                // The add button never becomes the selected item, whatever
                                // handleTabClick does.
                                MainActivity.handleTabClick(mainActivity, mainActivity2, 11);
                                return false;
                        } else {
                            MainActivity mainActivity3 = this.activity;
                                MainActivity mainActivity4 = this.activity;
                                return MainActivity.handleTabClick(mainActivity3, mainActivity4, 3);
                        }
                    } else {
                        MainActivity mainActivity5 = this.activity;
                            MainActivity mainActivity6 = this.activity;
                            return MainActivity.handleTabClick(mainActivity5, mainActivity6, 2);
                    }
                } else {
                    this.activity.showFragment(1, -1);
                }
                return true;
            }
                    MainActivity mainActivity7 = this.activity;
                    List<MimeNixRvEntity> list = MainActivity.selectedMedia;
                    mainActivity7.getMActivity();
                    long currentTimeMillis = System.currentTimeMillis();
                    // lastPermissionRequestTime is not updated while counting, so the window is
                    // measured from the first tap of a run. For example, with maxDisplayCount 5,
                    // the fifth quick tap after the first resets the count, logs the current base
                    // URL and records shakeWindowStart.
                    if (currentTimeMillis - mainActivity7.lastPermissionRequestTime < mainActivity7.idleTimeout) {
                        int i2 = mainActivity7.retryCount + 1;
                        mainActivity7.retryCount = i2;
                        if (i2 >= mainActivity7.maxDisplayCount) {
                            mainActivity7.retryCount = 0;
                            StringBuilder r = Helpers.newStringBuilderFrom("===当前接口地址=");
                            r.append(ServerConfig.baseUrl);
                            r.append("===");
                            RequestFactory.logError(r.toString());
                            mainActivity7.shakeWindowStart = System.currentTimeMillis();
                        }
                    } else {
                        // A tap after the timeout restarts the run from this moment with a zero
                        // count.
                        mainActivity7.retryCount = 0;
                        mainActivity7.lastPermissionRequestTime = System.currentTimeMillis();
                    }
        // Fragment 0 is shown on every home tap, whether or not the log fired.
        this.activity.showFragment(0, -1);
            return true;
        }
        Intrinsics.checkNotNullParameter(null, "menuItem");
        throw null;
    }

    public MainNavigationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

/*
 * Shared, stateless insets listener. It first lets the view apply the insets itself, then returns
 * a copy with the top system window inset set to zero; for example, (0, 72, 0, 48) becomes (0, 0,
 * 0, 48).
 */
package player.insets;

import android.view.View;
import android.view.WindowInsets;

import com.huawei.weplayer.activity.PlayerActivity;

public final class WindowInsetsHandler implements View.OnApplyWindowInsetsListener {

    public static final WindowInsetsHandler INSTANCE = new WindowInsetsHandler();

    @Override
    public final WindowInsets onApplyWindowInsets(View decorView, WindowInsets insets) {
        String livePlayList = PlayerActivity.LIVE_PLAY_LIST;
        WindowInsets defaultInsets = decorView.onApplyWindowInsets(insets);
        return defaultInsets.replaceSystemWindowInsets(defaultInsets.getSystemWindowInsetLeft(), 0,
                defaultInsets.getSystemWindowInsetRight(), defaultInsets.getSystemWindowInsetBottom());
    }

}

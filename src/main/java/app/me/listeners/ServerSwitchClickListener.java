/*
 * Reveals the hidden server address editor after a burst of taps, using the fragment's timestamp,
 * counter, timeoutMs and maxItems as shared state. A tap outside the window resets the count,
 * restarts the window and hides the editor again.
 */
package app.me.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.config.ServerConfig;
import app.res.ids.ViewIds;

import com.jalsara.mbdh.main.LuxuryFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ServerSwitchClickListener implements View.OnClickListener {
    public final LuxuryFragment fragment;

    @Override
    public final void onClick(View v) {
        LuxuryFragment fragment = this.fragment;
        // taps within timeoutMs of the first tap are counted; enough of them reveal the server address switch
        if (System.currentTimeMillis() - fragment.timestamp < fragment.timeoutMs) {
            // Example with maxItems 5: a first tap outside any window resets counter to 0 and
            // starts the window, then taps two to six inside it raise counter to 5, so the sixth
            // tap reveals the editor.
            fragment.counter += 1;
            if (fragment.counter >= fragment.maxItems) {
                ((EditText) fragment.requireView().findViewById(ViewIds.serverEt)).setText(ServerConfig.baseUrl);
                ConstraintLayout constraintLayout = (ConstraintLayout) fragment.requireView().findViewById(ViewIds.serverSwitchLayout);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "serverSwitchLayout");
                constraintLayout.setVisibility(View.VISIBLE);
                ((EditText) fragment.requireView().findViewById(ViewIds.serverEt)).addTextChangedListener(new ServerAddressWatcher(fragment));
                return;
            }
            return;
        }
        fragment.counter = 0;
        fragment.timestamp = System.currentTimeMillis();
        ConstraintLayout constraintLayout = (ConstraintLayout) fragment.requireView().findViewById(ViewIds.serverSwitchLayout);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "serverSwitchLayout");
        constraintLayout.setVisibility(View.GONE);
    }

    public ServerSwitchClickListener(LuxuryFragment luxuryFragment) {
        this.fragment = luxuryFragment;
    }
}

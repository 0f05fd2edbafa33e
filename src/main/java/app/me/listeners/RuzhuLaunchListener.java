/*
 * When MeFragment confirms, starts RuzhuActivity from the fragment's host activity with the int
 * extra "intent_int" set to 3.
 */
package app.me.listeners;

import android.content.Context;
import android.content.Intent;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalsara.mbdh.main.MeFragment;
import com.jalsara.mbdh.ruzhu.RuzhuActivity;

import app.ui.fragment.LazyLoadFragment;

public final class RuzhuLaunchListener implements MeFragment.ConfirmCallback {
    public final MeFragment fragment;

    public RuzhuLaunchListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override // com.jalsara.mbdh.main.MeFragment.ConfirmCallback
    public void onConfirm() {
        RuzhuActivity.Companion companion = RuzhuActivity.Companion;
        LazyLoadFragment fragment2 = this.fragment;
        SlidingTabLayout slidingTabLayout = MeFragment.Companion.getTabLayout();
        Context hostActivity = fragment2.getHostActivity();
        Intent intent = new Intent(hostActivity, RuzhuActivity.class);
        intent.putExtra("intent_int", 3);
        // When the fragment has no host activity, the intent is built but never started, so
        // confirming has no effect.
        if (hostActivity != null) {
            hostActivity.startActivity(intent);
        }
    }
}

/*
 * Click handler in MeMyZuoPing3TabFragment that navigates through ARouter to the
 * /shortvideo/MyShortVideoEdit route, passing a Bundle with visitMethod 1001 and limitMediaCount
 * -1 as extras.
 */
package app.me.listeners2;

import com.alibaba.android.arouter.launcher.ARouter;

import android.os.Bundle;
import android.view.View;

import app.ui.fragment.BaseFragment;

import com.jalsara.mbdh.me.MeMyZuoPing3TabFragment;

public final class ShortVideoEditClickListener implements View.OnClickListener {
    public final MeMyZuoPing3TabFragment fragment;

    public ShortVideoEditClickListener(MeMyZuoPing3TabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment fragment = this.fragment;
        fragment.getHostActivity();

        Bundle bundle = new Bundle();
        // Both values travel as extras via with(bundle); the target screen decides what they mean.
        bundle.putInt("visitMethod", 1001);
        bundle.putInt("limitMediaCount", -1);
        ARouter.getInstance()
                .build("/shortvideo/MyShortVideoEdit")
                .with(bundle)
                .navigation();
    }
}

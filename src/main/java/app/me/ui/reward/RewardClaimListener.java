/*
 * Handles clicks in the reward dialog of YaoQianShuActivity. A click on the tv_lingqu view sets
 * the activity's state to 10 and shows the iv_lingqu_gif view. It then has Glide load the
 * get_coin3 drawable as a GIF into that view, through an ImageLoadListener that holds the inner
 * Callback. When the Callback runs, it adds the entity's reward to the balance shown in
 * tv_top_right_yue_dou, writes the result back, sets state to 11 and hides the GIF view. The
 * activity's state field thus moves from 10 to 11 across the two steps.
 */
package app.me.ui.reward;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.math.MathUtils;
import app.res.ids.ViewIds;
import app.share.wechat.AppUtils;
import app.share.wechat.ImageLoadListener;
import app.util.Helpers;
import app.ui.dialog.RewardDialog;

import com.bumptech.glide.Glide;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.YaoYiYaoEntity;
import com.jalsara.mbdh.me.yaoyiyao.YaoQianShuActivity;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public final class RewardClaimListener implements RewardDialog.RewardDialogClickListener {
    public final YaoQianShuActivity activity;

    /**
     * Supplies the reward amount that the Callback adds to the displayed balance.
     */
    public final YaoYiYaoEntity entity;

    public final class Callback implements AppUtils.Callback {
        // Runs once the coin animation has finished: adds the reward to the shown balance and hides the animation
        @Override
        public final void onCallback() {
            TextView textView = (TextView) activity.findViewById(ViewIds.tv_top_right_yue_dou);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_top_right_yue_dou");
            // Double.parseDouble throws NumberFormatException if the shown text is not a number,
            // for example an empty string.
            double parseDouble = Double.parseDouble(textView.getText().toString());
            double reward = entity.getReward();
            // The sum goes to MathUtils.round with 0 as its second argument. The result is then
            // formatted with the pattern ending in 0.00, which writes two decimal places.
            BigDecimal rounded = MathUtils.round(parseDouble + reward, 0);
            TextView textView2 = (TextView) activity.findViewById(ViewIds.tv_top_right_yue_dou);
            String formatted = Helpers.formatDecimal(String.valueOf(rounded), new DecimalFormat("##################0.00"));
            // A null from the formatter becomes an empty string, so the view is cleared instead of
            // showing null.
            if (formatted == null) {
                formatted = "";
            }
            if (textView2 != null) {
                textView2.setText(!TextUtils.isEmpty(formatted) ? formatted : "");
            }
            Objects.requireNonNull(activity);
            YaoQianShuActivity yaoQianShuActivity = activity;
            // 11 is set only here, after the GIF callback; 10 is set when the claim click starts.
            yaoQianShuActivity.state = 11;
            ImageView imageView = (ImageView) yaoQianShuActivity.findViewById(ViewIds.iv_lingqu_gif);
            Intrinsics.checkNotNullExpressionValue(imageView, "iv_lingqu_gif");
            // 8 is View.GONE, so the GIF view is hidden and takes no layout space.
            imageView.setVisibility(8);
        }
    }

    public RewardClaimListener(YaoQianShuActivity yaoQianShuActivity, YaoYiYaoEntity yaoYiYaoEntity) {
        this.activity = yaoQianShuActivity;
        this.entity = yaoYiYaoEntity;
    }

    @Override
    public void onClick(@Nullable RewardDialog rewardDialog, @Nullable View view) {
        // Only clicks on tv_lingqu are handled. A null view or any other id leaves everything
        // unchanged.
        if (view != null && view.getId() == R.id.tv_lingqu) {
            YaoQianShuActivity yaoQianShuActivity = this.activity;
            yaoQianShuActivity.state = 10;
            ImageView imageView = (ImageView) this.activity.findViewById(ViewIds.iv_lingqu_gif);
            Intrinsics.checkNotNullExpressionValue(imageView, "iv_lingqu_gif");
            // 0 is View.VISIBLE. The view is shown before the GIF is loaded into it.
            imageView.setVisibility(0);
            AppUtils appUtils = AppUtils.INSTANCE;
            Activity mActivity = this.activity.getMActivity();
            Integer num = R.drawable.get_coin3;
            ImageView imageView2 = (ImageView) this.activity.findViewById(ViewIds.iv_lingqu_gif);
            Intrinsics.checkNotNullExpressionValue(imageView2, "iv_lingqu_gif");
            Callback callback = new Callback();
            // Without a host activity Glide is never started, so the Callback never runs. State
            // then stays 10 and the GIF view stays visible.
            if (mActivity != null) {
                // The listener receives both the target view and the Callback. The balance update
                // happens only if it invokes the Callback.
                Glide.with(mActivity).asGif().load(num).listener(new ImageLoadListener(imageView2, callback)).into(imageView2);
            }
        }
    }
}

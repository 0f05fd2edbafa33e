/*
 * Opens the search screen from the main activity on click, using the context returned by
 * getMActivity as the starting point.
 */
package app.capture;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalsara.mbdh.luxuryshadow.ShadowMainActivity;
import com.jalsara.mbdh.luxuryshadow.ShadowMainSearchActivity;

import org.jetbrains.annotations.Nullable;

public final class SearchOpenListener implements View.OnClickListener {
    public final ShadowMainActivity activity;
    public SearchOpenListener(ShadowMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(@Nullable View it) {
        Context context = activity.getMActivity();
        Intent intent = new Intent(context, ShadowMainSearchActivity.class);
        // A null context leaves nothing to start from, so the click then does nothing instead of
        // failing.
        if (context != null) {
            context.startActivity(intent);
        }
    }
}

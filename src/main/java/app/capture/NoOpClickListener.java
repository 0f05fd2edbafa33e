/*
 * Click listener whose onClick does nothing, so a null view causes no harm.
 */
package app.capture;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public final class NoOpClickListener implements View.OnClickListener {

    public final void onClick(@Nullable View it) {
    }

}

/*
 * Closes the stored ShadowMainSearchActivity when a view is clicked; types 0 and 1 behave the same
 * and any other type throws.
 */
package unnamed;

import android.view.View;

import com.jalsara.mbdh.luxuryshadow.ShadowMainSearchActivity;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Held as Object and cast inside finish, so a value of the wrong type fails only at click
     * time.
     */
    public final Object activity;

    public FinishActivityClickListener(int type, Object activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                finish();
                return;
            case 1:
                finish();
                return;
            default:
                throw null;
        }
    }

    private final void finish() {
        ((ShadowMainSearchActivity) this.activity) . finish();
    }
}

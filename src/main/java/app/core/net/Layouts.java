package app.core.net;

import com.jalsara.mbdh.R;

/**
 * The net module's layouts (NetMainActivity).
 */
public final class Layouts {
    /**
     * Holds the app's R id, so net code needs no R import of its own.
     */
    public static final int net_main_activity = R.layout.net_main_activity;
}

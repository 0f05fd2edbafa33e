package app.ui.adapter;

import app.home.TikTokStaggeredAdapter;

/**
 * Staggered video grid used by DynamicFragment and VideoOpenTagActivity: the TikTok staggered
 * adapter, plus payloadCode, the payload callers send after a follow change.
 */
public class StaggeredVideoAdapter extends TikTokStaggeredAdapter {
    /**
     * This is the parent's payloadFollow value under the name callers use.
     */
    public final int payloadCode = payloadFollow;
}

package app.listener;

import app.ui.adapter.GiftAdapter;

/**
 * Bridges adapter selection to the fragment's gift listener, read at call time so a later-set
 * listener still gets events.
 */
public final class GiftSelectForwarder implements GiftAdapter.OnGiftSelectListener {
    /**
     * Holds the fragment, not its listener, so replacing the fragment's listener needs no new
     * forwarder.
     */
    public final GiftTabFragment listener;

    public GiftSelectForwarder(GiftTabFragment giftSelectListener) {
        this.listener = giftSelectListener;
    }

    @Override
    public void onSelect(int i) {
        GiftTabFragment.GiftSelectListener giftSelectListener;
        // Negatives are dropped, and nothing happens while the fragment has no
        // listener.
        if (i >= 0 && (giftSelectListener = listener.listener) != null) {
            giftSelectListener.onGiftSelected(i);
        }
    }
}

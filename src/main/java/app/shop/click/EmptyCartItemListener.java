/*
 * Root-header check clicks are accepted and ignored, because the handler has no body.
 */
package app.shop.click;

import app.shop.section.provider.RootHeaderProvider;

public final class EmptyCartItemListener implements RootHeaderProvider.RootHeaderListener {
    @Override
    public void onRootCheckClick(int i) {
    }
}

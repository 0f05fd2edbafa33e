/* Stand-in for SmartSwipe's StretchConsumer: the stretch-on-overscroll effect of a wrapped view (drawn by the library; nothing to open here). */
package com.billy.android.swipe.consumer;

import com.billy.android.swipe.SwipeConsumer;

public class StretchConsumer extends SwipeConsumer {
}

/* Stand-in for SmartSwipe's SlidingConsumer: a drawer that slides the content along with it. */
package com.billy.android.swipe.consumer;

public class SlidingConsumer extends DrawerConsumer {
}

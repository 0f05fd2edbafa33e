/* Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): the items of one wheel. */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}

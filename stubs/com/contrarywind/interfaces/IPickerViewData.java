/* Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): an item that shows its own text on a wheel. */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}

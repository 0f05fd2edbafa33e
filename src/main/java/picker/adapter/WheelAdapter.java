package picker.adapter;

/**
 * attribute 适配器 接口
 *
 **/

public interface WheelAdapter<T> {

    /**获取数据返回PickerView的长度
     */
    int size();

    /**获取该位置的数据
     * @param index 数据的位置
     */
    T getItem(int index);
}

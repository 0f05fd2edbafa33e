package picker.listener;

/**
 * desc   : 滑动中回调的接口
 *
 **/

public interface OnItemChangeListener {

    /**
     * 在滑动过程中返回选中的条目
     * @param index 滑动中的条目
     */
    void onItemChanged(int index);
}

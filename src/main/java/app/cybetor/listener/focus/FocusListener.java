package app.cybetor.listener.focus;

/**
 * 当前fragment被选中的回调
 */
public interface FocusListener {
    /**
     * Fragment是否可见
     *
     * @param isFocus true 可见，false 不可见
     */
    void  setFocus(boolean isFocus);
}

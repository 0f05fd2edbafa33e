package refresh.core;

/**
 * 刷新或加载更多状态监听器的抽象实现
 */
public abstract class RefreshListenerAdapter implements RefreshListener {
}

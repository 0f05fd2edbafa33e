/*
 * Abstract base for the refreshable list layout's binding. It receives the RecyclerView and
 * SwipeRefreshLayout but passes only the component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshRecyclerBaseBinding extends ViewDataBinding {
  public RefreshRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview, SwipeRefreshLayout refreshlayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

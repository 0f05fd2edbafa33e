/*
 * Abstract base for the video item binding. Of the controller, cover, play, like and root views it
 * receives, it keeps only rootLayout as a field, after handing the component, root and field count
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jalsara.mbdh.view.ControllerView;
import com.jalsara.mbdh.view.LikeView;

public abstract class VideoItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  public VideoItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ControllerView controller, ImageView ivCover, ImageView ivPlay, LikeView likeview,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}

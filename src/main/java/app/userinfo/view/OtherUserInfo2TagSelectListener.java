/*
 * Handles selection changes in the style tag layout of OtherUserInfo2Activity, writing the chosen
 * tag's name into the activity's pendingText. For the "剧场" tag it shows the collection list from
 * innStyleList and innStyleAdapter, or sends request 107 through httpServer with the user's sid
 * when that list is empty. Other tags hide the list. Paths that set selectedStyle then refresh the
 * first fragment when it is a MeMyZuoPing3TabFragment.
 */
package app.userinfo.view;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.ViewIds;
import app.ui.adapter.HejiNamesOtherAdapter;
import app.api.listener.NetworkGuard;
import app.api.response.ResponseListener;
import app.util.Helpers;

import com.jalsara.mbdh.bean.InfoEntity;
import com.jalsara.mbdh.bean.InnStylesEntity;
import com.jalsara.mbdh.me.MeMyZuoPing3TabFragment;
import com.jalsara.mbdh.otheruserinfo.OtherUserInfo2Activity;
import com.galrolio.module_view.view.flowlayout.TagFlowLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public final class OtherUserInfo2TagSelectListener
  implements TagFlowLayout.OnSelectListener {
  @Override
  public void onSelected(@Nullable Set<Integer> paramSet) {
    if (paramSet.size() > 0) {
      // Only the first index from the set's iterator is used. It indexes activity.tagsList, so the
      // tag positions and that list must stay in step.
      int i = paramSet.iterator().next();
      List<InnStylesEntity> list = activity.tagsList;
      if (list != null) {
        String name = list.get(i).getName();
        // A null or empty name yields ""; otherwise pendingText is the name itself.
        activity.pendingText = (name != null && !TextUtils.isEmpty(name) ? 0 : 1) != 0 ? "" : String.valueOf(name);
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    } else {
      // An empty set clears pendingText, which then takes the non-"剧场" branch below.
      activity.pendingText = "";
    }
    paramSet.toString();
    // theatre tag: show the collection list when it is loaded, otherwise request it
    if ("剧场".equals(activity.pendingText)) {
      List<InnStylesEntity> list = activity.innStyleList;
      // Uses the style list already loaded; a null or empty list falls through to a network
      // request instead.
      if ((list != null) && (list.size() > 0)) {
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(ViewIds.recycler_view_heji);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_view_heji");
        recyclerView.setVisibility(View.VISIBLE);
        HejiNamesOtherAdapter adapter = activity.innStyleAdapter;
        // String.valueOf turns a null name into the text "null" rather than throwing.
        InnStylesEntity item = (InnStylesEntity) adapter.getItem(adapter.selectedPosition);
        activity.selectedStyle = String.valueOf(item.getName());
        // A null fragment list skips the refresh; an empty one returns at once.
        if (activity.getFragments() != null) {
          if (activity.getFragments().size() <= 0) {
            return;
          }
          Object first = activity.getFragments().get(0);
          Intrinsics.checkNotNullExpressionValue(first, "fragments.get(0)");
          Fragment fragment = (Fragment) first;
          if ((fragment instanceof MeMyZuoPing3TabFragment)) {
            ((MeMyZuoPing3TabFragment) fragment).refresh();
          }
        }
      } else {
        activity.getMActivity();
        // httpServer must be initialized before this branch runs, or this throws even when
        // userInfo is null.
        if (activity.httpServer == null) {
          Intrinsics.throwUninitializedPropertyAccessException("httpServer");
          throw null;
        }
        if (activity.userInfo != null) {
          HashMap<String, Object> map = new HashMap<>();
          InfoEntity userInfo = activity.userInfo;
          if (userInfo == null) {
            Intrinsics.throwNpe();
            throw null;
          }
          Helpers.putSid(userInfo, map, "sid");
          NetworkGuard<ResponseListener> httpServer = activity.httpServer;
          if (httpServer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("httpServer");
            throw null;
          }
          // The request carries only the sid from userInfo. With no userInfo nothing is sent and
          // the list's visibility is left as it was.
          httpServer.sendWhenOnline43(107, map);
        }
      }
    } else {
      RecyclerView recyclerView = (RecyclerView) activity.findViewById(ViewIds.recycler_view_heji);
      Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_view_heji");
      // GONE also removes the list from layout, unlike INVISIBLE. selectedStyle is reset before
      // the fragment refresh is triggered.
      recyclerView.setVisibility(View.GONE);
      activity.selectedStyle = "";
      if (activity.getFragments() != null) {
        if (activity.getFragments().size() <= 0) {
          return;
        }
        Object first = activity.getFragments().get(0);
        Intrinsics.checkNotNullExpressionValue(first, "fragments.get(0)");
        Fragment fragment = (Fragment) first;
        if ((fragment instanceof MeMyZuoPing3TabFragment)) {
          ((MeMyZuoPing3TabFragment) fragment).refresh();
        }
      }
    }
  }


  public final List styles;
  public final OtherUserInfo2Activity activity;

  public OtherUserInfo2TagSelectListener(OtherUserInfo2Activity paramOtherUserInfo2Activity,
      List paramList) {
    this.activity = paramOtherUserInfo2Activity;
    styles = paramList;
  }
}

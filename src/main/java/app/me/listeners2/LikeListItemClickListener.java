/*
 * Opens the video preview when an item in the liked list is tapped. It reads the fragment's
 * adapter data, paging info and source flags, then packs them into Intent extras. It rate-limits
 * launches with a timestamp kept on VideoPreviewActivity's companion. The list itself reaches the
 * preview through a static field, not through the Intent.
 */
package app.me.listeners2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalsara.mbdh.bean.LatestEntityListObject;
import com.jalsara.mbdh.bean.SerializableMap;
import com.jalsara.mbdh.main.MainActivity;
import com.jalsara.mbdh.me.MeMyLike3TabFragment;
import com.jalsara.mbdh.otheruserinfo.OtherUserInfoActivity;
import com.jalsara.mbdh.video.VideoPreviewActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class LikeListItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {

  public final MeMyLike3TabFragment fragment;

  public LikeListItemClickListener(MeMyLike3TabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
    // If the data is null, nothing happens, not even the page and size update below.
    List<LatestEntityListObject> items = fragment.adapter.getData();
    if (items != null) {
      boolean intentBoolean;
      // intent_boolean is true only for this exact pair. For example, sourceType 1 with intentInt
      // 3 gives true, while sourceType 1 with intentInt 2 gives false.
      if (fragment.sourceType == 1 && fragment.intentInt == 3) {
        intentBoolean = true;
      } else {
        intentBoolean = false;
      }

      Context hostContext = fragment.getHostContext();
      // intent_int_2 defaults to 8, including when there is no host context. Only a MainActivity
      // host turns it into 5.
      int sourceCode = 8;
      if (hostContext != null) {
        if (hostContext instanceof MainActivity) {
          sourceCode = 5;
        } else {
          boolean fromOtherUserInfo = hostContext instanceof OtherUserInfoActivity;
        }
      }

      SerializableMap extras = new SerializableMap();
      int page = fragment.pageInfo.page;
      int size = fragment.pageInfo.size;
      // page and size are written into the fragment's own extraParams map before it is wrapped, so
      // they remain in that map after the click.
      fragment.extraParams.put("page", page);
      fragment.extraParams.put("size", size);
      extras.setMaps(fragment.extraParams);
      VideoPreviewActivity.Companion companion = VideoPreviewActivity.Companion;
      Context launchContext = fragment.getHostActivity();
      long now = System.currentTimeMillis();
      // ignore clicks that come too quickly after the last launch
      if (now - companion.getLastLaunchTime() >= companion.getMinClickInterval()) {
        // The timestamp is recorded only when a launch goes ahead, so rejected clicks do not
        // extend the wait. It lives on the companion, so the interval is not per fragment.
        companion.setLastLaunchTime(now);
        Intent intent = new Intent(launchContext, VideoPreviewActivity.class);
        // position, passed as intent_int, is an index into this same list, which travels through
        // the static cachedEntities instead of the Intent.
        VideoPreviewActivity.cachedEntities = items;
        intent.putExtra("intent_int", position);
        intent.putExtra("intent_boolean", intentBoolean);
        intent.putExtra("intent_int_2", sourceCode);
        intent.putExtra("intent_my_serializable", extras);
        launchContext.startActivity(intent);
      }
    }
  }
}

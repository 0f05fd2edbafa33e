/*
 * Maps this module's three data-binding layouts to their binding classes.
 * INTERNAL_LAYOUT_ID_LOOKUP turns a layout resource id into a local constant, getDataBinder checks
 * the root view's tag against the expected "layout/<name>_0" text and builds the matching binding,
 * and LayoutIdMap does the reverse lookup from tag to layout id. BrIdMap names the binding
 * variable ids, and collectDependencies returns the mappers of the other modules this one is
 * combined with.
 */
package app.res.ids;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.HomeBinding;
import app.databinding.RefreshRecyclerBinding;
import app.databinding.VideoItemBinding;
import app.util.Helpers;

import c0.m.DataBinderMapper;
import c0.m.DataBindingComponent;

import com.huawei.base.DataBinderMapperImpl;
import com.jalsara.mbdh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means the
   * layout is not handled here.
   */
  private static final int LAYOUT_FRAGMENT_RECOMMEND = 1;

  private static final int LAYOUT_HOMEFRAGMENT = 2;

  private static final int LAYOUT_ITEMVIDEO = 3;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend, LAYOUT_FRAGMENT_RECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video, LAYOUT_ITEMVIDEO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list of seven mappers is built on each call; the capacity matches that count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new c0.m.o.b.a());
    result.add(new b.c.a.b_2());
    result.add(new DataBinderMapperImpl());
    result.add(new com.huawei.push.DataBinderMapperImpl());
    result.add(new com.huawei.shortvideo.DataBinderMapperImpl());
    result.add(new com.huawei.upload.DataBinderMapperImpl());
    result.add(new com.huawei.weplayer.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A handled layout whose view has no tag is rejected rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENT_RECOMMEND: {
          // The tag must match exactly; a fragment_recommend view tagged with any other text
          // throws, so a tag and a layout id from different layouts cannot pair up.
          if("layout/fragment_recommend_0".equals(tag)) {
            return new RefreshRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for fragment_recommend is invalid. Received: ", tag));
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if("layout/home_fragment_0".equals(tag)) {
            return new HomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for home_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMVIDEO: {
          if("layout/item_video_0".equals(tag)) {
            return new VideoItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for item_video is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdMap.LAYOUT_IDS.get(tag);
    // An unknown or null tag gives 0, the value for no layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The switch below has no cases, so this overload returns null for every input except a
    // handled layout whose first view lacks a tag, which throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id not in BR_IDS returns null.
    String tmpVal = BrIdMap.BR_IDS.get(localId);
    return tmpVal;
  }

  public static class BrIdMap {
    public static final SparseArray<String> BR_IDS = new SparseArray<String>(2);

    static {
      // Id 0 is the catch-all "_all" entry and id 1 the viewModel variable.
      BR_IDS.put(0, "_all");
      BR_IDS.put(1, "viewModel");
    }
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<String, Integer>(3);

    static {
      LAYOUT_IDS.put("layout/fragment_recommend_0", R.layout.fragment_recommend);
      LAYOUT_IDS.put("layout/home_fragment_0", R.layout.home_fragment);
      LAYOUT_IDS.put("layout/item_video_0", R.layout.item_video);
    }
  }
}

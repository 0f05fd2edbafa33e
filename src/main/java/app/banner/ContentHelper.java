/*
 * Feeds server pages into BaseQuickAdapter lists and prepares bean objects for display. The paging
 * methods replace the list on a refresh (or on page 0), append otherwise, then end or complete the
 * load-more module depending on whether the batch is shorter than the page size, and finally call
 * nextPage on the PageInfo. The decorating methods read the logged-in user under sp_info_entity
 * and a relationship and like dictionary under sp_dict_entity from the default MMKV store, then
 * set flags, formatted times, prices, counts and description text on each item. updateReviewDigg
 * writes likes back into that same dictionary, which the review decorators read later. The parse
 * methods run Gson with the TypeToken subclasses in this package, and the launch methods choose a
 * profile screen by comparing a sid with the stored user's.
 */
package app.banner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.share.wechat.PageInfo;
import app.shop.click.PrettyEntityAdapter;
import app.ui.adapter.CommentAdapter;
import app.ui.adapter.CommentReplyAdapter;
import app.ui.adapter.OnlineAudienceAdapter;
import app.ui.adapter.SearchAdapter;
import app.util.Helpers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.google.gson.Gson;
import com.huawei.base.push.MyLiveMessage;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.Content;
import com.jalsara.mbdh.bean.Description;
import com.jalsara.mbdh.bean.DetailEntity;
import com.jalsara.mbdh.bean.DictEntity;
import com.jalsara.mbdh.bean.ExtendInfoEntity;
import com.jalsara.mbdh.bean.InfoEntity;
import com.jalsara.mbdh.bean.LatestEntity;
import com.jalsara.mbdh.bean.LatestEntityListObject;
import com.jalsara.mbdh.bean.MatchEntity;
import com.jalsara.mbdh.bean.Memo;
import com.jalsara.mbdh.bean.MemoEntityItem;
import com.jalsara.mbdh.bean.MyListEntity_New_Message;
import com.jalsara.mbdh.bean.MyOrderContentEntity;
import com.jalsara.mbdh.bean.MyOrderEntity;
import com.jalsara.mbdh.bean.NewArrivalListEntity;
import com.jalsara.mbdh.bean.PrettyEntity;
import com.jalsara.mbdh.bean.PrettyEntityContent;
import com.jalsara.mbdh.bean.ProductInfoEntity;
import com.jalsara.mbdh.bean.ReviewListEntityContent;
import com.jalsara.mbdh.bean.RoomChargeEntity;
import com.jalsara.mbdh.bean.SPPageEntity;
import com.jalsara.mbdh.bean.TitleEntity;
import com.jalsara.mbdh.bean.TuchongEntity;
import com.jalsara.mbdh.bean.UserSearchEntityListEntity;
import com.jalsara.mbdh.login.ui.login.LoginActivity;
import com.jalsara.mbdh.main.MainActivity;
import com.jalsara.mbdh.otheruserinfo.OtherUserInfo2Activity;
import com.jalsara.mbdh.otheruserinfo.OtherUserInfoActivity;
import com.jalsara.mbdh.view.richtextview.TopicModel;
import com.jalsara.mbdh.view.richtextview.UserModel;
import com.stx.xhb.androidx.XBanner;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * All members are static. The only persisted state they share is in the default MMKV instance;
 * everything else is done to the objects passed in.
 */
public final class ContentHelper {
  /**
   * Used internally to reach the static markFollowFlags and formatCounts; it holds no state.
   */
  public static final ContentHelper INSTANCE = new ContentHelper();

  @JvmStatic
  public static final void setWatcherNumber(TextView tvWatcherNumber, final MyLiveMessage myLiveMessage) {
    // A null TextView raises a NullPointerException that names the parameter; a null message fails
    // later, at getOnlineNum.
    if (tvWatcherNumber == null) {
      Intrinsics.checkNotNullParameter(null, "tvWatcherNumber");
      throw null;
    }
    int onLine = myLiveMessage.getOnlineNum();
    // Counts at or below zero show as "0", so -3 displays "0" and 57 displays "57".
    String str = onLine <= 0 ? "0" : String.valueOf(onLine);
    if (!((str != null) && !TextUtils.isEmpty(str))) {
      str = "";
    }
    tvWatcherNumber.setText(str);
  }

  @JvmStatic
  public static final void updateOnlineAudience(MyLiveMessage myLiveMessage, List<MyLiveMessage.OnlineUsersBean> defLiveOnLineAudienceUsersBeans, OnlineAudienceAdapter mMyLiveRoomTopRightOnLineAudienceAdapter) {
    if (defLiveOnLineAudienceUsersBeans == null) {
      Intrinsics.checkNotNullParameter(null, "defLiveOnLineAudienceUsersBeans");
      throw null;
    }
    if (mMyLiveRoomTopRightOnLineAudienceAdapter == null) {
      Intrinsics.checkNotNullParameter(null, "mMyLiveRoomTopRightOnLineAudienceAdapter");
      throw null;
    }
    List<MyLiveMessage.OnlineUsersBean> onLineAudienceAll = myLiveMessage.getOnlineUsers();
    // The list is cleared before the null check on onlineUsers, so a message with no user list
    // throws and leaves the caller's list empty.
    defLiveOnLineAudienceUsersBeans.clear();
    Intrinsics.checkNotNullExpressionValue(onLineAudienceAll, "onlineUsers");
    defLiveOnLineAudienceUsersBeans.addAll(onLineAudienceAll);
    mMyLiveRoomTopRightOnLineAudienceAdapter.setList(defLiveOnLineAudienceUsersBeans);
  }

  private ContentHelper() {
  }

  /**
   * The drawable is ColorDrawable(0), which is fully transparent, so the decoration adds spacing
   * only. mRecycleView is not null-checked.
   */
  public static void addDivider(Context context, RecyclerView mRecycleView, int color_f4f4f4_24) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    DividerBuilder builder = new DividerBuilder(context);
    builder.drawable(new ColorDrawable(0));
    // color_f4f4f4_24 is used as the divider thickness. Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so
    // a value of 24 gives a 24dp gap.
    builder.size(color_f4f4f4_24, 1);
    com.fondesa.recyclerviewdivider.BaseDividerItemDecoration divider = builder.build();
    mRecycleView.removeItemDecoration(divider);
    mRecycleView.addItemDecoration(divider);
  }

  /**
   * Applies one page of top-level reviews. A refresh replaces the list and a later page appends to
   * it. Only the append path requires a non-null list.
   */
  public static void appendReviews(CommentAdapter mAdapter, List<ReviewListEntityContent> reviews, PageInfo pageInfo) {
    if (mAdapter == null) {
      Intrinsics.checkNotNullParameter(null, "mAdapter");
      throw null;
    }
    if (pageInfo == null) {
      Intrinsics.checkNotNullParameter(null, "pageInfo");
      throw null;
    }
    if (pageInfo.refresh) {
      mAdapter.setList(reviews);
    } else {
      if (reviews != null) {
        mAdapter.addData(reviews);
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    }
    // A short batch closes paging: with a page size of 20, 7 reviews call loadMoreEnd, while 20
    // reviews call loadMoreComplete and another load can follow. A null list also takes the
    // complete branch.
    if (reviews != null && reviews.size() < pageInfo.size) {
      mAdapter.getLoadMoreModule().loadMoreEnd(false);
    } else {
      mAdapter.getLoadMoreModule().loadMoreComplete();
    }
    pageInfo.nextPage();
  }

  /**
   * Same flow as appendReviews but for reply lists. A null adapter makes the whole call a no-op,
   * including nextPage.
   */
  public static void appendReviewsToAdapter(CommentReplyAdapter mAdapter, List<ReviewListEntityContent> reviews, PageInfo pageInfo) {
    if (mAdapter != null) {
      Boolean bool;
      if (pageInfo != null) {
        bool = pageInfo.refresh;
      } else {
        bool = null;
      }
      // A null PageInfo reaches this point with bool unset and throws a NullPointerException.
      if (bool == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      if (bool) {
        mAdapter.setList(reviews);
      } else {
        if (reviews != null) {
          mAdapter.addData(reviews);
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      }
      if (reviews != null && reviews.size() < pageInfo.size) {
        mAdapter.getLoadMoreModule().loadMoreEnd(false);
      } else {
        mAdapter.getLoadMoreModule().loadMoreComplete();
      }
      pageInfo.nextPage();
    }
  }

  /**
   * Unlike appendReviews, the adapter may be null, and the end-of-data test uses the caller's
   * listSize instead of the size of the list passed in.
   */
  public static void applyListPage(Context context, PageInfo pageInfo, SearchAdapter mAdapter, List<LatestEntityListObject> latestEntityListObjects, Integer listSize) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    if (pageInfo == null) {
      Intrinsics.checkNotNullParameter(null, "pageInfo");
      throw null;
    }
    if (pageInfo.refresh) {
      if (mAdapter != null) {
        mAdapter.setList(latestEntityListObjects);
      }
    } else {
      if (latestEntityListObjects != null && mAdapter != null) {
        mAdapter.addData(latestEntityListObjects);
      }
    }
    // With a null listSize, the load-more state is left unchanged, but nextPage still runs.
    if (listSize != null) {
      if (latestEntityListObjects != null && listSize.intValue() < pageInfo.size) {
        if (mAdapter != null) {
          BaseLoadMoreModule loadMoreModule = mAdapter.getLoadMoreModule();
          if (loadMoreModule != null) {
            loadMoreModule.loadMoreEnd(false);
          }
        }
      } else {
        if (mAdapter != null) {
          BaseLoadMoreModule loadMoreModule2 = mAdapter.getLoadMoreModule();
          if (loadMoreModule2 != null) {
            loadMoreModule2.loadMoreComplete();
          }
        }
      }
    }
    pageInfo.nextPage();
  }

  /** finishLoadMore defaults to false, as applyPageData$default gives it. */
  public static void applyPageData(Context context, String key, PageInfo pageInfo, BaseQuickAdapter<LatestEntityListObject, BaseViewHolder> mAdapter, List<LatestEntityListObject> latestEntityListObjects, Integer listSize) {
    applyPageData(context, key, pageInfo, mAdapter, latestEntityListObjects, listSize, false);
  }

  // finishLoadMore falls back to false when bit 0x40 of the mask is set
  public static void applyPageData$default(ContentHelper helper, Context context, String key, PageInfo pageInfo, BaseQuickAdapter mAdapter, List latestEntityListObjects, Integer listSize, boolean finishLoadMore, int mask) {
    helper.applyPageData(context, key, pageInfo, mAdapter, latestEntityListObjects, listSize, (mask & 0x40) != 0 ? false : finishLoadMore);
  }

  /**
   * Applies a page of feed items and can resume partway through a page by using a record stored in
   * MMKV under key. finishLoadMore changes two things: a short batch no longer ends paging, and an
   * empty batch rewinds to page 0 instead of advancing.
   */
  public static void applyPageData(Context context, String key, PageInfo pageInfo, BaseQuickAdapter<LatestEntityListObject, BaseViewHolder> mAdapter, List<LatestEntityListObject> latestEntityListObjects, Integer listSize, boolean finishLoadMore) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    if (key == null) {
      Intrinsics.checkNotNullParameter(null, "key");
      throw null;
    }
    if (pageInfo == null) {
      Intrinsics.checkNotNullParameter(null, "pageInfo");
      throw null;
    }
    if (mAdapter != null) {
      BaseLoadMoreModule loadMoreModule = mAdapter.getLoadMoreModule();
      if (loadMoreModule != null) {
        // Completes any pending load before the list changes. The branches below may then end it
        // instead.
        loadMoreModule.loadMoreComplete();
      }
    }
    MMKV mmkv = MMKV.defaultMMKV();
    Intrinsics.checkNotNullExpressionValue(mmkv, "MMKV.defaultMMKV()");
    // decodeParcelable returns null when nothing is stored under key, which skips all of the
    // resume logic.
    SPPageEntity spPageEntity = mmkv.decodeParcelable(key, SPPageEntity.class);

    if (spPageEntity != null) {
      int nextPage = pageInfo.page;
      int nextSize = pageInfo.size;
      int spPage = spPageEntity.getPage();
      int spSize = spPageEntity.getSize();
      int currPageSizeIndex = spPageEntity.getCurrPageSizeIndex();
      int total = spPageEntity.getTotal();
      int total2 = pageInfo.total;
      // The PageInfo total wins. The stored record is rewritten only when its total differs.
      if (total != total2) {
        spPageEntity.setTotal(total2);
        boolean writeResult = mmkv.encode(key, spPageEntity);
        if (writeResult) {
          spPageEntity.toString();
        }
      }
      // This one key never resumes mid-page. Every other key uses the stored index.
      if (!key.equals("sp_videoOpenTag_yueju")) {
        // Resuming applies only when the stored page and size match the request being applied, so
        // a record left from a different page is ignored.
        if (spPage == nextPage && spSize == nextSize && latestEntityListObjects != null) {
          if (currPageSizeIndex + 1 < spPageEntity.getSize()) {
            if (currPageSizeIndex + 1 < latestEntityListObjects.size()) {
              // In range, trimming is skipped only when the next index is 9 and the stored page is
              // 1.
              if ((currPageSizeIndex + 1 != 9) || spPageEntity.getPage() != 1) {
                // Drops the items already seen. For example, with currPageSizeIndex 4, a stored
                // size of 10 and 10 items, subList(5, 10) leaves 5 items. The sublist is a view
                // backed by the caller's list.
                latestEntityListObjects = latestEntityListObjects.subList(currPageSizeIndex + 1, latestEntityListObjects.size());
              }
            }
          } else {
            // Once the index reaches the end of the stored page, it is reset to -1. On the next
            // matching call, currPageSizeIndex + 1 is 0, so the whole list is kept.
            spPageEntity.setCurrPageSizeIndex(-1);
            boolean writeResult2 = mmkv.encode(key, spPageEntity);
            if (writeResult2) {
              spPageEntity.toString();
            }
          }
        }
      }
    }
    if (pageInfo.refresh) {
      if (mAdapter != null) {
        mAdapter.setList(latestEntityListObjects);
      }
    } else {
      if (latestEntityListObjects != null && mAdapter != null) {
        mAdapter.addData(latestEntityListObjects);
      }
    }
    if (listSize != null) {
      if (latestEntityListObjects != null && listSize.intValue() < pageInfo.size) {
        // With finishLoadMore set, a short batch does not call loadMoreEnd, so load-more stays
        // open.
        if (!finishLoadMore && mAdapter != null) {
          BaseLoadMoreModule loadMoreModule2 = mAdapter.getLoadMoreModule();
          if (loadMoreModule2 != null) {
            loadMoreModule2.loadMoreEnd(false);
          }
        }
      } else {
        if (mAdapter != null) {
          BaseLoadMoreModule loadMoreModule3 = mAdapter.getLoadMoreModule();
          if (loadMoreModule3 != null) {
            loadMoreModule3.loadMoreComplete();
          }
        }
        if (mAdapter != null) {
          BaseLoadMoreModule loadMoreModule4 = mAdapter.getLoadMoreModule();
          if (loadMoreModule4 != null) {
            loadMoreModule4.loadMoreComplete();
          }
        }
      }
    }
    // With finishLoadMore, an empty batch rewinds: pageInfo.page becomes 0 and the stored record
    // is rewritten with page 0, the current size, index 0 and the current total. For example, page
    // 7 with no items stores page 0 and index 0.
    if (finishLoadMore && latestEntityListObjects != null && latestEntityListObjects.size() == 0) {
      if (mAdapter != null) {
        BaseLoadMoreModule loadMoreModule5 = mAdapter.getLoadMoreModule();
        if (loadMoreModule5 != null) {
          loadMoreModule5.loadMoreComplete();
        }
      }
      pageInfo.page = 0;
      MMKV mmkv2 = MMKV.defaultMMKV();
      Intrinsics.checkNotNullExpressionValue(mmkv2, "MMKV.defaultMMKV()");
      // The record is read again here instead of reusing spPageEntity. If no record exists, the
      // page still resets in memory, but nothing is stored.
      SPPageEntity spPageEntity2 = mmkv2.decodeParcelable(key, SPPageEntity.class);
      if (spPageEntity2 != null) {
        spPageEntity2.setPage(pageInfo.page);
        spPageEntity2.setSize(pageInfo.size);
        spPageEntity2.setCurrPageSizeIndex(0);
        spPageEntity2.setTotal(pageInfo.total);
        boolean writeResult3 = mmkv2.encode(key, spPageEntity2);
        if (writeResult3) {
          spPageEntity2.toString();
        }
      }
      // Returning here skips nextPage, so the page stays at 0 for the next request.
      return;
    }
    pageInfo.nextPage();
  }

  /**
   * Chooses between replace and append using page == 0 instead of the refresh flag, so it depends
   * on the page counter that nextPage advances.
   */
  public static void applyPageDataSimple(Context context, PageInfo pageInfo, BaseQuickAdapter<LatestEntityListObject, BaseViewHolder> mAdapter, List<LatestEntityListObject> latestEntityListObjects, Integer listSize) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    if (pageInfo == null) {
      Intrinsics.checkNotNullParameter(null, "pageInfo");
      throw null;
    }
    if (pageInfo.page == 0) {
      if (mAdapter != null) {
        mAdapter.setList(latestEntityListObjects);
      }
    } else {
      if (latestEntityListObjects != null && mAdapter != null) {
        mAdapter.addData(latestEntityListObjects);
      }
    }

    if (listSize != null) {
      if (latestEntityListObjects != null && listSize.intValue() < pageInfo.size) {
        if (mAdapter != null) {
          BaseLoadMoreModule loadMoreModule = mAdapter.getLoadMoreModule();
          if (loadMoreModule != null) {
            loadMoreModule.loadMoreEnd(false);
          }
        }
      } else {
        if (mAdapter != null) {
          BaseLoadMoreModule loadMoreModule2 = mAdapter.getLoadMoreModule();
          if (loadMoreModule2 != null) {
            loadMoreModule2.loadMoreComplete();
          }
        }
      }
    }
    pageInfo.nextPage();
  }

  /**
   * Prepares and applies a page of Content items. Every item gets a formatted creation time, and
   * titleTypeCode then picks how titles are decoded: 0 decodes a TitleEntity and sets follow
   * flags, 3 decodes a memo item list, and any other value leaves titles as they are. A null
   * content list skips everything, including nextPage. A null baseJsonEntity throws at getContent.
   */
  public static void loadContentList(Context context, final BaseQuickAdapter<Content, BaseViewHolder> mAdapter, MyListEntity_New_Message baseJsonEntity, final PageInfo pageInfo, Integer titleTypeCode) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    if (mAdapter == null) {
      Intrinsics.checkNotNullParameter(null, "mAdapter");
      throw null;
    }
    if (pageInfo == null) {
      Intrinsics.checkNotNullParameter(null, "pageInfo");
      throw null;
    }
    List<Content> latestEntityListObjects1 = baseJsonEntity.getContent();
    if (latestEntityListObjects1 != null) {
      for (Content latestEntityListObject : latestEntityListObjects1) {
        if (latestEntityListObject == null) {
          Intrinsics.checkNotNullParameter(null, "next");
          throw null;
        }
        long creationTime = latestEntityListObject.getCreationTime();

        // SimpleDateFormat treats the long as epoch milliseconds and formats it in the device's
        // default time zone and locale.
        latestEntityListObject.setShowCreationTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(creationTime));
      }
    }

    if (latestEntityListObjects1 != null) {
      if (titleTypeCode != null && titleTypeCode.intValue() == 0) {
        // Code 0 matches follow and friend lists against each item's creatorId.
        INSTANCE.markFollowFlags(context, latestEntityListObjects1, 0);
        for (Content latestEntityListObject : latestEntityListObjects1) {
          if (latestEntityListObject == null) {
            Intrinsics.checkNotNullParameter(null, "next");
            throw null;
          }
          String titleJson = latestEntityListObject.getTitle();
          // A null title makes Gson return null, which leaves the title unchanged. Text that is
          // not valid JSON makes Gson throw JsonSyntaxException and aborts the whole page.
          TitleEntity titleEntity = new Gson().fromJson(titleJson, new TitleSecondToken().getType());
          if (titleEntity != null) {
            latestEntityListObject.setTitle(titleEntity.getTitle());
          }
        }
      } else if (titleTypeCode != null && titleTypeCode.intValue() == 3) {
        for (Content latestEntityListObject : latestEntityListObjects1) {
          if (latestEntityListObject == null) {
            Intrinsics.checkNotNullParameter(null, "next");
            throw null;
          }
          String titleJson = latestEntityListObject.getTitle();
          Type memoEntityType = new MemoEntityBatchToken().getType();
          ArrayList items = (ArrayList) CollectionsKt.toMutableList((Collection) Helpers.fromJsonVerified(memoEntityType, "object : TypeToken<Colle\u2026emoEntityItem>>() {}.type", titleJson, memoEntityType, "gson.fromJson(title, entityType)"));
          // A title that decodes to an empty memo list leaves the title as it was.
          if (!items.isEmpty()) {
            // Only the value of the first memo item becomes the title.
            latestEntityListObject.setTitle(((MemoEntityItem) items.get(0)).getValue());
          }
        }
      }
      // Load-more is re-enabled on every page before the end test below decides its state again.
      mAdapter.getLoadMoreModule().setEnableLoadMore(true);
      boolean refresh = pageInfo.refresh;
      if (refresh) {
        mAdapter.setList(latestEntityListObjects1);
      } else {
        mAdapter.addData(latestEntityListObjects1);
      }
      // Here the list is non-null, so only its size matters: fewer items than pageInfo.size ends
      // paging.
      if (latestEntityListObjects1.size() < pageInfo.size) {
        mAdapter.getLoadMoreModule().loadMoreEnd(false);
      } else {
        mAdapter.getLoadMoreModule().loadMoreComplete();

      }
      pageInfo.nextPage();
    }
  }

  /**
   * Quietly does nothing when context, pageInfo or the adapter is null. A null content list throws
   * only on the append path.
   */
  public static void loadPrettyPage(Context context, PageInfo pageInfo, PrettyEntityAdapter prettyEntityAdapter, List<PrettyEntityContent> prettyEntityContents) {
    if ((context != null) && (pageInfo != null) && (prettyEntityAdapter != null)) {
      if (pageInfo.refresh) {
        prettyEntityAdapter.setList(prettyEntityContents);
      } else {
        if (prettyEntityContents != null) {
          prettyEntityAdapter.addData(prettyEntityContents);
        } else {
          Intrinsics.throwNpe();
          throw null;
        }
      }
      if (prettyEntityContents != null && prettyEntityContents.size() < pageInfo.size) {
        prettyEntityAdapter.getLoadMoreModule().loadMoreEnd(false);
      } else {
        prettyEntityAdapter.getLoadMoreModule().loadMoreComplete();
      }
      pageInfo.nextPage();
    }
  }

  /**
   * The user is treated as myself only when an access token is stored and the stored InfoEntity
   * has the same sid. type is set from userType by a case-sensitive substring search for the yueju
   * string resource and then the bai_ying one. Only type 1 changes the route; type 2 is handled
   * the same as 0.
   */
  public static void openUserProfile(Context context, int sid, String userType) {
    int type = 0; // 1: yueju, 2: bai_ying
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    boolean myself = false;
    Integer boxedSid = sid;
    if (boxedSid != null) {
      MMKV mmkv = MMKV.defaultMMKV();
      Intrinsics.checkNotNullExpressionValue(mmkv, "MMKV.defaultMMKV()");
      String token = mmkv.decodeString("sp_access_token", "");
      InfoEntity infoEntity = mmkv.decodeParcelable("sp_info_entity", InfoEntity.class);
      if (!TextUtils.isEmpty(token)) {
        // equals boxes the stored sid for comparison, so it compares by value rather than
        // identity.
        if (infoEntity != null && boxedSid.equals(infoEntity.getSid())) {
          myself = true;
        }
      }
    }
    Integer authorSid = sid;
    if (!TextUtils.isEmpty(userType)) {
      if ((userType != null) && (authorSid != null)) {
        String yuejuStr = context.getString(R.string.yueju);
        Intrinsics.checkNotNullExpressionValue(yuejuStr, "context.getString(R.string.yueju)");
        // The third argument false makes the search case-sensitive. yueju is checked first, so a
        // userType containing both strings becomes type 1.
        if (StringsKt.contains(userType, yuejuStr, false)) {
          type = 1;
        } else {
          String byStr = context.getString(R.string.bai_ying);
          Intrinsics.checkNotNullExpressionValue(byStr, "context.getString(R.string.bai_ying)");
          if (StringsKt.contains(userType, byStr, false)) {
            type = 2;
          }
        }
      }
    }
    if (myself) {
      if (type == 1) {
        OtherUserInfo2Activity.start(context, sid);
      } else {
        MMKV mmkv = MMKV.defaultMMKV();
        Intrinsics.checkNotNullExpressionValue(mmkv, "MMKV.defaultMMKV()");
        String token = mmkv.decodeString("sp_access_token", "");
        if (!TextUtils.isEmpty(token)) {
          // When the caller is already MainActivity, tab 3 is selected in place; otherwise
          // MainActivity is started on tab 3.
          if (context instanceof MainActivity) {
            ((MainActivity) context).selectTab(3, "orderTabId");
          } else {
            MainActivity.Companion activity = MainActivity.Companion;
            MainActivity.launchTab(context, 3);
          }
        } else {
          // With no stored token, the login screen opens instead of the tab.
          LoginActivity.LoginActivityLauncher.start(context);
        }
      }
    } else {
      if (type == 1) {
        OtherUserInfo2Activity.start(context, sid);
      } else {
        OtherUserInfoActivity.ActivityLauncher.start(context, sid);
      }
    }
  }

  /**
   * Same routing as openUserProfile, but the caller's goProfile flag takes the place of the yueju
   * check. True always opens OtherUserInfo2Activity; false opens tab 3 for one's own sid and
   * OtherUserInfoActivity for anyone else.
   */
  public static void openUserOrProfile(Context context, int sid, boolean goProfile) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    boolean myself = false;
    Integer boxedSid = sid;
    if (boxedSid != null) {
      MMKV mmkv = MMKV.defaultMMKV();
      Intrinsics.checkNotNullExpressionValue(mmkv, "MMKV.defaultMMKV()");
      String token = mmkv.decodeString("sp_access_token", "");
      InfoEntity infoEntity = mmkv.decodeParcelable("sp_info_entity", InfoEntity.class);
      if (!TextUtils.isEmpty(token)) {
        if (infoEntity != null && boxedSid.equals(infoEntity.getSid())) {
          myself = true;
        }
      }
    }
    if (myself) {
      if (goProfile) {
        OtherUserInfo2Activity.start(context, sid);
      } else {
        MMKV mmkv = MMKV.defaultMMKV();
        Intrinsics.checkNotNullExpressionValue(mmkv, "MMKV.defaultMMKV()");
        String token = mmkv.decodeString("sp_access_token", "");
        if (!TextUtils.isEmpty(token)) {
          if (context instanceof MainActivity) {
            ((MainActivity) context).selectTab(3, "orderTabId");
          } else {
            MainActivity.Companion activity = MainActivity.Companion;
            MainActivity.launchTab(context, 3);
          }
        } else {
          LoginActivity.LoginActivityLauncher.start(context);
        }
      }
    } else {
      if (goProfile) {
        OtherUserInfo2Activity.start(context, sid);
      } else {
        OtherUserInfoActivity.ActivityLauncher.start(context, sid);
      }
    }
  }

  /**
   * parentPostiton indexes the top-level adapter. replyPostition is used only when isReply is
   * true, and then it indexes the reply adapter of that parent.
   */
  public static void updateReviewDigg(boolean digg, CommentAdapter mAdapter, int parentPostiton, boolean isReply, int replyPostition) {
    if (mAdapter == null) {
      Intrinsics.checkNotNullParameter(null, "mAdapter");
      throw null;
    }
    // 1 拿到review, 更新点赞状态和次数
    ReviewListEntityContent item = null;
    if (isReply) {
      BaseQuickAdapter mAdapter2 = mAdapter.getReplyAdapter(parentPostiton);
      if (mAdapter2 != null) {
        item = (ReviewListEntityContent) mAdapter2.getItem(replyPostition);
      }
    } else {
      item = (ReviewListEntityContent) mAdapter.getItem(parentPostiton);
    }
    if (item != null) {
      item.setDiggFlag(digg);
    }
    if (item != null) {
      if (digg) {
        // The count moves by exactly one with no lower bound, so 5 becomes 6 on a like and 0
        // becomes -1 on an unlike.
        item.setDiggCount(item.getDiggCount() + 1);
      } else {
        item.setDiggCount(item.getDiggCount() - 1);
      }
    }
    // 2 保存状态
    MMKV mmkv = MMKV.defaultMMKV();
    Intrinsics.checkNotNullExpressionValue(mmkv, "MMKV.defaultMMKV()");
    DictEntity dictEntity = mmkv.decodeParcelable("sp_dict_entity", DictEntity.class);
    if (dictEntity != null) {
      // like_reply
      // like_review
      if (isReply) {
        List<String> likeReply = dictEntity.getLikeReply();
        // Review ids are kept as decimal strings, so 42 is stored as "42". A missing item gives
        // the string "null".
        String valueOf = String.valueOf(item != null ? Integer.valueOf(item.getReviewId()) : null);
        if (likeReply != null) {
          if (digg) {
            // The id is added only when absent, so repeated likes never create duplicates.
            if (!likeReply.contains(valueOf)) {
              likeReply.add(valueOf);
            }
          } else {
            if (likeReply.contains(valueOf)) {
              likeReply.remove(valueOf);
            }
          }
        } else {
          List<String> tempArr = new ArrayList<>();
          tempArr.add(valueOf);
          dictEntity.setLikeReply(tempArr);
        }
      } else {
        List<String> likeReview = dictEntity.getLikeReview();
        String valueOf = String.valueOf(item != null ? Integer.valueOf(item.getReviewId()) : null);
        if (likeReview != null) {
          if (digg) {
            if (!likeReview.contains(valueOf)) {
              likeReview.add(valueOf);
            }
          } else {
            if (likeReview.contains(valueOf)) {
              likeReview.remove(valueOf);
            }
          }
        } else {
          List<String> tempArr = new ArrayList<>();
          tempArr.add(valueOf);
          dictEntity.setLikeReview(tempArr);
        }
      }
      // The like is stored only when a dictionary already exists in MMKV. Without one, only the
      // in-memory item changes.
      mmkv.encode("sp_dict_entity", dictEntity);
    }
    // 3 改变父级布局状态
    if (isReply) {
      // 2级回复变更状态
      CommentReplyAdapter replyAdapter = mAdapter.getReplyAdapter(parentPostiton);
      if (replyAdapter != null) {
        // Passing diggPayload makes RecyclerView rebind the row with that payload, which allows a
        // partial update. A missing reply adapter throws.
        replyAdapter.notifyItemChanged(replyPostition, Integer.valueOf(replyAdapter.diggPayload));
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    } else {
      // 一级评论变更状态
      mAdapter.notifyItemChanged(parentPostiton, Integer.valueOf(mAdapter.diggPayload));
    }
  }

  /**
   * Decodes dataJsonString as MyOrderEntity using the MyOrderTypeToken type through
   * Helpers.fromJsonVerified.
   */
  public static MyOrderEntity parseOrder(String dataJsonString) {
    if (dataJsonString == null) {
      Intrinsics.checkNotNullParameter(null, "dataJsonString");
      throw null;
    }
    Type myOrderEntityType = new MyOrderTypeToken().getType();
    MyOrderEntity myOrderEntity = (MyOrderEntity) Helpers.fromJsonVerified(myOrderEntityType, "object : TypeToken<MyOrderEntity>() {}.type", dataJsonString, myOrderEntityType, "Gson().fromJson(dataJsonString, entityType)");
    return myOrderEntity;
  }

  /**
   * For each order line that has extendInfo text, decodes an ExtendInfoEntity and splits its pics
   * field on commas into splitPics. Kotlin split with a limit of 0 keeps empty parts, so
   * "a.jpg,b.jpg" gives two entries and "a.jpg," gives "a.jpg" and "". Lines with empty extendInfo
   * are left untouched.
   */
  public static void parseOrderExtendInfo(ArrayList<MyOrderContentEntity> myOrderContentEntities) {
    if (myOrderContentEntities != null) {
      Iterator<MyOrderContentEntity> it = myOrderContentEntities.iterator();
      Intrinsics.checkNotNullExpressionValue(it, "it.iterator()");
      while (it.hasNext()) {
        Object next = it.next();
        // A null element in the list throws here.
        Intrinsics.checkNotNullExpressionValue(next, "iterator.next()");
        MyOrderContentEntity orderContent = (MyOrderContentEntity) next;
        Iterable it2 = null;
        String extendInfo = orderContent.getExtendInfo();
        if ((!TextUtils.isEmpty(extendInfo))) {
          Type reviewType = new ExtendInfoToken().getType();
          ExtendInfoEntity eiEntity = (ExtendInfoEntity) Helpers.fromJson(reviewType, "object : TypeToken<ExtendInfoEntity>() {}.type", extendInfo, reviewType);
          if (eiEntity != null) {
            String pics = eiEntity.getPics();
            if (pics != null) {
              it2 = StringsKt.split(pics, new String[]{","}, false, 0);
            }
            if (it2 != null) {
              ArrayList<String> tempReviewSpsMultip = new ArrayList<>();
              for (String it3 : (Iterable<String>) it2) {
                tempReviewSpsMultip.add(it3);
              }
              orderContent.setSplitPics(tempReviewSpsMultip);
            }
          }
          // The entity is stored even when decoding produced null, which replaces any earlier
          // value with null.
          orderContent.setExtendInfoEntity(eiEntity);
        }
      }
    }
  }

  /**
   * Decodes dataJsonString as ProductInfoEntity using the ProductInfoTypeToken type through
   * Helpers.fromJson. No null check is made here.
   */
  public static ProductInfoEntity parseProductInfo(String dataJsonString) {
    Type dictEntityType = new ProductInfoTypeToken().getType();
    ProductInfoEntity productInfoEntity = (ProductInfoEntity) Helpers.fromJson(dictEntityType, "object : TypeToken<ProductInfoEntity>() {}.type", dataJsonString, dictEntityType);
    return productInfoEntity;
  }

  /**
   * Decodes dataJsonString as LatestEntity with the caller's Gson instance and the LatestTypeToken
   * type, through Helpers.fromJsonChecked.
   */
  public static LatestEntity parseLatest(Gson gson, String dataJsonString) {
    if (gson == null) {
      Intrinsics.checkNotNullParameter(null, "gson");
      throw null;
    }
    if (dataJsonString == null) {
      Intrinsics.checkNotNullParameter(null, "dataJsonString");
      throw null;
    }
    Type latestTypeNEW = new LatestTypeToken().getType();
    LatestEntity latestEntity = (LatestEntity) Helpers.fromJsonChecked(latestTypeNEW, "object : TypeToken<LatestEntity>() {}.type", gson, dataJsonString, latestTypeNEW, "gson.fromJson(dataJsonString, latestEntityType)");
    return latestEntity;
  }

  /**
   * Decodes one review as ReviewListEntityContent with the caller's Gson and the
   * ReviewContentTypeToken type.
   */
  public static ReviewListEntityContent parseReviewContent(Gson gson, String dataJsonString) {
    if (gson == null) {
      Intrinsics.checkNotNullParameter(null, "gson");
      throw null;
    }
    if (dataJsonString == null) {
      Intrinsics.checkNotNullParameter(null, "dataJsonString");
      throw null;
    }
    Type reviewContentType = new ReviewContentTypeToken().getType();
    ReviewListEntityContent reviewContent = (ReviewListEntityContent) Helpers.fromJsonChecked(reviewContentType, "object : TypeToken<Revie\u2026tEntityContent>() {}.type", gson, dataJsonString, reviewContentType, "gson.fromJson(dataJsonString, latestEntityType)");
    return reviewContent;
  }

  /**
   * Calls Gson directly. Malformed JSON throws JsonSyntaxException, and empty input returns null.
   */
  public static DetailEntity parseDetail(Gson gson, String dataJsonString) {
    if (gson == null) {
      Intrinsics.checkNotNullParameter(null, "gson");
      throw null;
    }
    if (dataJsonString == null) {
      Intrinsics.checkNotNullParameter(null, "dataJsonString");
      throw null;
    }
    Type dictEntityType = new DetailTypeToken().getType();
    Intrinsics.checkNotNullExpressionValue(dictEntityType, "object : TypeToken<DetailEntity>() {}.type");
    DetailEntity detailEntity = (DetailEntity) gson.fromJson(dataJsonString, dictEntityType);
    return detailEntity;
  }

  /**
   * Decodes a JSON array of Memo objects and returns it as a mutable list, so callers may add to
   * or remove from it.
   */
  public static List<Memo> parseMemos(String dataJsonString) {
    if (dataJsonString == null) {
      Intrinsics.checkNotNullParameter(null, "dataJsonString");
      throw null;
    }
    Type latestEntityType2 = new MemoListTypeToken().getType();
    List<Memo> latestEntity = CollectionsKt.toMutableList((Collection) Helpers.fromJsonVerified(latestEntityType2, "object : TypeToken<Collection<Memo>>() {}.type", dataJsonString, latestEntityType2, "Gson().fromJson(dataJsonString, latestEntityType)"));
    return latestEntity;
  }

  /**
   * Decodes a MyListEntity_New_Message with the caller's Gson. loadContentList takes its output.
   */
  public static MyListEntity_New_Message parseMyListMessage(Gson gson, String dataJsonString) {
    if (gson == null) {
      Intrinsics.checkNotNullParameter(null, "gson");
      throw null;
    }
    if (dataJsonString == null) {
      Intrinsics.checkNotNullParameter(null, "dataJsonString");
      throw null;
    }
    Type latestTypeNEW = new MyListTypeToken().getType();
    MyListEntity_New_Message latestEntity = (MyListEntity_New_Message) Helpers.fromJsonChecked(latestTypeNEW, "object : TypeToken<MyLis\u2026ty_New_Message>() {}.type", gson, dataJsonString, latestTypeNEW, "gson.fromJson(dataJsonString, latestEntityType)");
    return latestEntity;
  }

  /**
   * Builds one MatchEntity per comma-separated id; the id fills the eighth and tenth constructor
   * arguments and the running index fills the first. "12,34" gives indices 0 and 1, "12," gives a
   * second entity with an empty id, and null or empty input returns an empty list.
   */
  public static List<MatchEntity> parseMatchEntities(String targetAuthoId) {
    List<MatchEntity> matchEntities = new ArrayList<>();
    if ((targetAuthoId != null) && (!TextUtils.isEmpty(targetAuthoId))) {
      if (StringsKt.contains(targetAuthoId, ",", false)) {
        int idx = 0;
        List authoIds = StringsKt.split(targetAuthoId, new String[]{","}, false, 0);
        if (authoIds.size() > 0) {
          for (String authoId : (List<String>) authoIds) {
            MatchEntity matchEntity = new MatchEntity(idx, 0L, "", 0, "", "", 0, authoId, 0, authoId);

            matchEntities.add(matchEntity);
            idx++;
          }
        }
      } else {
        MatchEntity matchEntity2 = new MatchEntity(0, 0L, "", 0, "", "", 0, targetAuthoId, 0, targetAuthoId);

        matchEntities.add(matchEntity2);
      }
    }
    return matchEntities;
  }

  /**
   * Passes price and 100.0 to Helpers.divideToString, then formats the result with a pattern that
   * has at least one integer digit and exactly two decimals. Under that pattern, 12.5 renders as
   * 12.50 and 0.5 as 0.50. A null result becomes "".
   */
  public static String formatPrice(double price) {
    String str;
    String valueOf = Helpers.divideToString(price, 100.0d, 2, 2);
    DecimalFormat decimalFormat = new DecimalFormat("##################0.00");
    String showPriceStr = Helpers.formatDecimal(valueOf, decimalFormat);

    if (showPriceStr == null) {
      str = "";
    } else {
      str = showPriceStr;
    }
    return str;
  }

  /**
   * Sets both display prices on the item. The sale price and the market price each use the same
   * division and two-decimal formatting as formatPrice.
   */
  public static void formatArrivalPrices(NewArrivalListEntity nextArivalEntity) {
    if (nextArivalEntity == null) {
      Intrinsics.checkNotNullParameter(null, "next");
      throw null;
    }
    String tempPrice;
    double priceThousand = nextArivalEntity.getPrice();
    String showPrice = "免费";
    String xx;
    // Zero or negative prices show the 免费 label instead of a number.
    if (priceThousand <= 0) {
      xx = showPrice;
    } else {
      String priceYuan = Helpers.divideToString(priceThousand, 100.0d, 2, 2);
      DecimalFormat decimalFormat = new DecimalFormat("##################0.00");
      tempPrice = Helpers.formatDecimal(priceYuan, decimalFormat);
      if (tempPrice == null) {
        tempPrice = "";
      }
      xx = tempPrice;
    }
    // The "¥ " prefix is added in every case, so a free item shows "¥ 免费".
    nextArivalEntity.setShowPrice("¥ "+xx);
    tempPrice = "免费";
    double priceMarketThousand = nextArivalEntity.getMarketPrice();
    String showMarketPrice;
    if (priceMarketThousand <= 0) {
      showMarketPrice = tempPrice;
    } else {
      String priceMarketYuan = Helpers.divideToString(priceMarketThousand, 100.0d, 2, 2);
      DecimalFormat decimalFormat2 = new DecimalFormat("##################0.00");
      showMarketPrice = Helpers.formatDecimal(priceMarketYuan, decimalFormat2);
      if (showMarketPrice == null) {
        showMarketPrice = "";
      }
    }
    nextArivalEntity.setShowMarketPrice("¥ "+showMarketPrice);
  }

  /**
   * Same rules as formatArrivalPrices, applied to a DetailEntity. A null detailEntity throws at
   * getPrice.
   */
  public static void formatDetailPrices(DetailEntity detailEntity) {
    double price = detailEntity.getPrice();
    String tempPrice = "免费";
    String xx;
    if (price <= 0) {
      xx = tempPrice;
    } else {
      String priceYuan = Helpers.divideToString(price, 100.0d, 2, 2);
      DecimalFormat decimalFormat = new DecimalFormat("##################0.00");
      tempPrice = Helpers.formatDecimal(priceYuan, decimalFormat);
      if (tempPrice == null) {
        tempPrice = "";
      }
      xx = tempPrice;
    }
    detailEntity.setShowPrice("¥ "+xx);
    tempPrice = "免费";
    double priceMarket = detailEntity.getMarketPrice();
    String showMarketPrice;
    if (priceMarket<=0) {
      showMarketPrice = tempPrice;
    } else {
      String priceMarketYuan = Helpers.divideToString(priceMarket, 100.0d, 2, 2);
      DecimalFormat decimalFormat = new DecimalFormat("##################0.00");
      showMarketPrice = Helpers.formatDecimal(priceMarketYuan, decimalFormat);
      if (showMarketPrice == null) {
        showMarketPrice = "";
      }
    }
    detailEntity.setShowMarketPrice("¥ "+showMarketPrice);
  }

  /**
   * Calls Gson directly with the RoomChargeTypeToken type. Malformed JSON throws and empty input
   * returns null.
   */
  public static RoomChargeEntity parseRoomCharge(Gson gson, String dataJsonString) {
    if (gson == null) {
      Intrinsics.checkNotNullParameter(null, "gson");
      throw null;
    }
    if (dataJsonString == null) {
      Intrinsics.checkNotNullParameter(null, "dataJsonString");
      throw null;
    }
    Type dictEntityType = new RoomChargeTypeToken().getType();
    Intrinsics.checkNotNullExpressionValue(dictEntityType, "object : TypeToken<RoomChargeEntity>() {}.type");
    RoomChargeEntity roomChargeEntity = (RoomChargeEntity) gson.fromJson(dataJsonString, dictEntityType);
    return roomChargeEntity;
  }

  /**
   * authorCode picks the id to match: 0 uses creatorId, 1 uses sourceId, and any other value uses
   * 0. When the dictionary exists, each item's follow and friend flags are set, never left as they
   * were; an empty or null list gives false. For example, with followUser ["15"] and creatorId 15,
   * code 0 sets followFlag true. If no dictionary is stored, the items are not touched.
   */
  public static void markFollowFlags(Context context, List<Content> contents, int authorCode) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    MMKV mmkv = MMKV.defaultMMKV();
    Intrinsics.checkNotNullExpressionValue(mmkv, "MMKV.defaultMMKV()");
    DictEntity dictEntity = mmkv.decodeParcelable("sp_dict_entity", DictEntity.class);
    if (dictEntity != null && contents != null && contents.size() > 0) {
      for (Content next : contents) {
        List<String> dictEntityFollowUser = dictEntity.getFollowUser();
        List<String> dictEnittyFriend = dictEntity.getFriend();
        Content latestEntityListObject = next;
        int sid = 0;
        if (authorCode == 0) {
          sid = latestEntityListObject.getCreatorId();
        } else {
          if (authorCode == 1) {
            sid = latestEntityListObject.getSourceId();
          } else {
            sid = 0;
          }
        }
        if (dictEntityFollowUser != null && dictEntityFollowUser.size() > 0) {
          if (dictEntityFollowUser.contains(String.valueOf(sid))) {
            latestEntityListObject.setFollowFlag(true);
          } else {
            latestEntityListObject.setFollowFlag(false);
          }
        } else {
          latestEntityListObject.setFollowFlag(false);
        }
        if (!((dictEnittyFriend == null) || (dictEnittyFriend.size() <= 0))) {
          if (dictEnittyFriend.contains(String.valueOf(sid))) {
            latestEntityListObject.setFriendFlag(true);
          } else {
            latestEntityListObject.setFriendFlag(false);
          }
        } else {
          latestEntityListObject.setFriendFlag(false);
        }
      }
    }
  }

  public static PrettyEntity parsePretty(String jsonString) {
    Type dictEntityType = new PrettyTypeToken().getType();
    PrettyEntity prettyEntity = (PrettyEntity) Helpers.fromJson(dictEntityType, "object : TypeToken<PrettyEntity>() {}.type", jsonString, dictEntityType);
    return prettyEntity;
  }

  /**
   * Reads the dictionary once, then updates each review in place. Each review gets a formatted
   * time and a like flag, and its memo JSON is decoded into items that build showDescription along
   * with the topic and mention models.
   */
  public static void decorateReviewList(List<ReviewListEntityContent> reviewListEntityContent) {
    if (reviewListEntityContent != null) {
      Iterator<ReviewListEntityContent> it = reviewListEntityContent.iterator();
      DictEntity dictEntity = (DictEntity) Helpers.getParcelableFromMmkv("MMKV.defaultMMKV()", "sp_dict_entity", DictEntity.class);
      List<String> likeReview = null;
      List<String> likeReply = null;
      if (dictEntity != null) {
        likeReview = dictEntity.getLikeReview();
        likeReply = dictEntity.getLikeReply();
      }
      while (true) {
        if ((it != null ? it.hasNext() : null) == null) {
          break;
        } else {
          boolean hasNext = it.hasNext();
          if (hasNext) {
            ReviewListEntityContent next = it.next();
            next.getCreationTime();
            long creationTime = next.getCreationTime();
            next.setShowCreationTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(creationTime));
            int reviewId = next.getReviewId();
            // Items whose businessCode is "Review" are matched against likeReply and all others
            // against likeReview. When the chosen list is null or empty, diggFlag is left as it
            // was.
            if ("Review".equals(next.getBusinessCode())) {
              if (likeReply != null && likeReply.size() > 0) {
                if (likeReply.contains(String.valueOf(reviewId))) {
                  next.setDiggFlag(true);
                } else {

                  next.setDiggFlag(false);
                }
              }
            } else {
              if (likeReview != null && likeReview.size() > 0) {
                if (likeReview.contains(String.valueOf(reviewId))) {
                  next.setDiggFlag(true);
                } else {
                  next.setDiggFlag(false);
                }
              }
            }
            String memo = next.getMemo();
            Gson gson = new Gson();
            Type entityType = new ListMemoItemsToken().getType();
            // The memo JSON is decoded again on every call, which replaces any earlier
            // memoEntityItems.
            next.setMemoEntityItems(CollectionsKt.toMutableList((Collection) Helpers.fromJsonChecked(entityType, "object : TypeToken<Colle\u2026emoEntityItem>>() {}.type", gson, memo, entityType, "gson.fromJson(memo, entityType)")));
            if (next.getMemoEntityItems() != null) {
              List<MemoEntityItem> tempMemoEntityItems = next.getMemoEntityItems();
              if (tempMemoEntityItems == null) {
                Intrinsics.throwNpe();
                throw null;
              }
              if (tempMemoEntityItems.size() > 0) {
                List<MemoEntityItem> memoEntityItemsIteratorList = next.getMemoEntityItems();
                if (memoEntityItemsIteratorList == null) {
                  Intrinsics.throwNpe();
                  throw null;
                }
                Iterator<MemoEntityItem> memoEntityItemsIterator = memoEntityItemsIteratorList.iterator();
                // showDescription is only defaulted to "" and never cleared, so new text is
                // appended to whatever it already holds. The topic and mention lists, by contrast,
                // are cleared below.
                if (next.getShowDescription() == null) {
                  next.setShowDescription("");
                }

                List<TopicModel> tempTopicModels = next.getTopicModels();
                if (tempTopicModels != null) {
                  List<TopicModel> tempTopicModels2 = next.getTopicModels();
                  if (tempTopicModels2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                  }
                  tempTopicModels2.clear();
                }

                List<UserModel> tempRemindModels = next.getUserModels();
                if (tempRemindModels != null) {
                  List<UserModel> tempRemindModels2 = next.getUserModels();
                  if (tempRemindModels2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                  }
                  tempRemindModels2.clear();
                }
                while (memoEntityItemsIterator.hasNext()) {
                  MemoEntityItem memoEntityItem = memoEntityItemsIterator.next();
                  String type = memoEntityItem.getType();
                  String value = memoEntityItem.getValue();
                  // Text items add the value and a space, so "hi" followed by "there" gives "hi
                  // there ". Empty text adds nothing.
                  if ("text".equals(type)) {
                    if (!TextUtils.isEmpty(value)) {
                      String g = next.getShowDescription();
                      String strBak = Intrinsics.stringPlus(value, " ");
                      next.setShowDescription(Intrinsics.stringPlus(g, strBak));
                    }
                  } else {
                    if ("topic".equals(type)) {
                      // Topic items add a #-joined fragment to the description and also keep it,
                      // with the item's sid, as a TopicModel.
                      String showDescription2 = Helpers.concatThreeStrings("#", value, " ");

                      if (next.getTopicModels() == null) {
                        next.setTopicModels(new ArrayList<>());
                      }
                      next.setShowDescription(Intrinsics.stringPlus(next.getShowDescription(), showDescription2));

                      TopicModel tempTopicModel = new TopicModel();
                      tempTopicModel.setTopicName(showDescription2);
                      tempTopicModel.setTopicId(memoEntityItem.getSid());
                      List<TopicModel> topicModel2 = next.getTopicModels();
                      if (topicModel2 != null) {
                        topicModel2.add(tempTopicModel);
                      }
                    } else {
                      if ("remind".equals(type)) {
                        // Mention items work the same way with "@" and keep a UserModel. Items of
                        // any other type are ignored.
                        String showRemind = Helpers.concatThreeStrings("@", value, " ");
                        next.setShowDescription(Intrinsics.stringPlus(next.getShowDescription(), showRemind));

                        if (next.getUserModels() == null) {
                          next.setUserModels(new ArrayList<>());
                        }
                        UserModel tempRemindModel = new UserModel();
                        tempRemindModel.setUser_name(showRemind);
                        tempRemindModel.setUser_id(memoEntityItem.getSid());
                        List<UserModel> tempRemindModel2 = next.getUserModels();
                        if (tempRemindModel2 != null) {
                          tempRemindModel2.add(tempRemindModel);
                        }
                      }
                    }
                  }
                }
              }
            }
          } else {
            return;
          }
        }
      }
    }
  }

  /**
   * Single-review version of decorateReviewList: it sets the formatted time and rebuilds the
   * description and models from the memo in the same way, but leaves diggFlag alone. A null review
   * throws immediately.
   */
  public static void decorateReviewContent(ReviewListEntityContent r) {
    long creationTime = r.getCreationTime();
    String sdfVal = "yyyy-MM-dd HH:mm";
    String showCreationTime = new SimpleDateFormat(sdfVal).format(creationTime);
    r.setShowCreationTime(showCreationTime);
    String memo = r.getMemo();
    Gson it2 = new Gson();
    Type entityType = new ReviewMemoItemsToken().getType();
    r.setMemoEntityItems(CollectionsKt.toMutableList((Collection) Helpers.fromJsonChecked(entityType, "object : TypeToken<Colle\u2026emoEntityItem>>() {}.type", it2, memo, entityType, "gson.fromJson(memo, entityType)")));
    if (r.getMemoEntityItems() != null) {
      List<MemoEntityItem> tempMemoEntityItems = r.getMemoEntityItems();
      if (tempMemoEntityItems == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      if (tempMemoEntityItems.size() > 0) {
        List<MemoEntityItem> memoEntityItemsIteratorList = r.getMemoEntityItems();
        if (memoEntityItemsIteratorList == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        Iterator<MemoEntityItem> memoEntityItemsIterator = memoEntityItemsIteratorList.iterator();
        if (r.getShowDescription() == null) {
          r.setShowDescription("");
        }
        List<TopicModel> tempTopicModels = r.getTopicModels();
        if (tempTopicModels != null) {
          List<TopicModel> tempTopicModels2 = r.getTopicModels();
          if (tempTopicModels2 == null) {
            Intrinsics.throwNpe();
            throw null;
          }
          tempTopicModels2.clear();
        }
        List<UserModel> userModels = r.getUserModels();
        if (userModels != null) {
          List<UserModel> remindModels = r.getUserModels();
          if (remindModels == null) {
            Intrinsics.throwNpe();
            throw null;
          }
          remindModels.clear();
        }
        while (memoEntityItemsIterator.hasNext()) {
          MemoEntityItem memoEntityItem = memoEntityItemsIterator.next();
          String type = memoEntityItem.getType();
          String value = memoEntityItem.getValue();
          if ("text".equals(type)) {
            if (!TextUtils.isEmpty(value)) {
              String g = r.getShowDescription();
              String strBak = Intrinsics.stringPlus(value, " ");
              r.setShowDescription(Intrinsics.stringPlus(g, strBak));
            }
          } else {
            if ("topic".equals(type)) {
              String showDescription2 = Helpers.concatThreeStrings("#", value, " ");
              if (r.getTopicModels() == null) {
                r.setTopicModels(new ArrayList<>());
              }
              r.setShowDescription(Intrinsics.stringPlus(r.getShowDescription(), showDescription2));
              TopicModel tempTopicModel = new TopicModel();
              tempTopicModel.setTopicName(showDescription2);
              tempTopicModel.setTopicId(memoEntityItem.getSid());
              List<TopicModel> tempTopicModel2 = r.getTopicModels();
              if (tempTopicModel2 != null) {
                tempTopicModel2.add(tempTopicModel);
              }
            } else {
              if ("remind".equals(type)) {
                String showDescription3 = Helpers.concatThreeStrings("@", value, " ");
                r.setShowDescription(Intrinsics.stringPlus(r.getShowDescription(), showDescription3));
                if (r.getUserModels() == null) {
                  r.setUserModels(new ArrayList<>());
                }
                UserModel tempRemindModel = new UserModel();
                tempRemindModel.setUser_name(showDescription3);
                tempRemindModel.setUser_id(memoEntityItem.getSid());
                List<UserModel> userModels2 = r.getUserModels();
                if (userModels2 != null) {
                  userModels2.add(tempRemindModel);
                }
              }
            }
          }
        }
      }
    }
  }

  public static void decorateContentList(List<Content> latestEntityListObjects, int titleTypeCode) {
    MMKV mmkv = MMKV.defaultMMKV();
    Intrinsics.checkNotNullExpressionValue(mmkv, "MMKV.defaultMMKV()");
    InfoEntity infoEntity = (InfoEntity) mmkv.decodeParcelable("sp_info_entity", InfoEntity.class);
    DictEntity dictEntity = mmkv.decodeParcelable("sp_dict_entity", DictEntity.class);
    if (latestEntityListObjects != null) {
      boolean hasNext;
      Iterator<Content> it = latestEntityListObjects.iterator();
      while (true) {
        if ((it != null ? it.hasNext() : null) == null) {
          break;
        } else {
          hasNext = it.hasNext();
          if (!hasNext) {
            break;
          } else {
            Content latestEntityListObject = it.next();
            String titleJson = latestEntityListObject.getTitle();
            // Each title is decoded as TitleEntity JSON. Malformed text throws, and a null title
            // leaves the item unchanged.
            TitleEntity titleEntity = new Gson().fromJson(titleJson, new TitleTypeToken().getType());
            if (titleEntity != null) {
              // The title always becomes the nickname. Only the introduction source depends on the
              // code: 2 uses introduction, and every other code uses creatorIntroduction.
              if (titleTypeCode == 2) {
                latestEntityListObject.setTitle(titleEntity.getNickname());
                latestEntityListObject.setIntroduction(titleEntity.getIntroduction());
              } else {
                latestEntityListObject.setTitle(titleEntity.getNickname());
                latestEntityListObject.setIntroduction(titleEntity.getCreatorIntroduction());
              }
            }
            int authorSid = latestEntityListObject.getCreatorId();
            int sourceId = latestEntityListObject.getSourceId();
            // meFlag is only ever set to true, never cleared, and it is compared against
            // creatorId.
            if (infoEntity != null && infoEntity.getSid() == authorSid) {
              latestEntityListObject.setMeFlag(true);
            }

            if (dictEntity != null) {
              List<String> dictEntityFollowUser = dictEntity.getFollowUser();
              if (!((dictEntityFollowUser == null) || (dictEntityFollowUser.size() <= 0))) {
                // Follow and friend flags are matched against sourceId, not creatorId. When a list
                // is null or empty, the flag keeps its previous value.
                if (dictEntityFollowUser.contains(String.valueOf(sourceId))) {
                  latestEntityListObject.setFollowFlag(true);
                } else {
                  latestEntityListObject.setFollowFlag(false);
                }
              }
              List<String> dictEntityFriend = dictEntity.getFriend();
              if (!((dictEntityFriend == null) || (dictEntityFriend.size() <= 0))) {
                if (dictEntityFriend.contains(String.valueOf(sourceId))) {
                  latestEntityListObject.setFriendFlag(true);
                } else {
                  latestEntityListObject.setFriendFlag(false);
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Does nothing unless both a logged-in InfoEntity and a dictionary are stored. Each result's own
   * sid is then used for the me, follow and friend checks.
   */
  public static void decorateUserSearch(List<UserSearchEntityListEntity> userSearchEntities) {
    MMKV mmkv = MMKV.defaultMMKV();
    Intrinsics.checkNotNullExpressionValue(mmkv, "MMKV.defaultMMKV()");
    InfoEntity infoEntity = (InfoEntity) mmkv.decodeParcelable("sp_info_entity", InfoEntity.class);
    if ((infoEntity != null)) {
      DictEntity dictEntity = mmkv.decodeParcelable("sp_dict_entity", DictEntity.class);
      if ((dictEntity != null) && (userSearchEntities != null)) {
        boolean hasNext;
        Iterator<UserSearchEntityListEntity> it = userSearchEntities.iterator();
        while (true) {
          if ((it != null ? it.hasNext() : null) == null) {
            break;
          } else {
            hasNext = it.hasNext();
            if (!hasNext) {
              break;
            } else {
              UserSearchEntityListEntity searchUser = it.next();
              int searchUserSid = searchUser.getSid();
              if (infoEntity.getSid() == searchUserSid) {
                searchUser.setMeFlag(true);
              }
              List<String> dictEntityFollowUser = dictEntity.getFollowUser();
              if (!((dictEntityFollowUser == null) || (dictEntityFollowUser.size() <= 0))) {
                if (dictEntityFollowUser.contains(String.valueOf(searchUserSid))) {
                  searchUser.setFollowFlag(true);
                } else {
                  searchUser.setFollowFlag(false);
                }
              }
              List<String> dictEntityFriend = dictEntity.getFriend();
              if (!((dictEntityFriend == null) || (dictEntityFriend.size() <= 0))) {
                if (dictEntityFriend.contains(String.valueOf(searchUserSid))) {
                  searchUser.setFriendFlag(true);
                } else {
                  searchUser.setFriendFlag(false);
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * pagePosition counts from 0 within this batch only, so the first item of every page is 0.
   * sidIsMeFlag is set only when a user is logged in.
   */
  public static void decoratePrettyList(Context context, List<PrettyEntityContent> prettyEntityContents) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    if (prettyEntityContents != null) {
      boolean hasNext;
      MMKV mmkv = MMKV.defaultMMKV();
      Intrinsics.checkNotNullExpressionValue(mmkv, "MMKV.defaultMMKV()");
      InfoEntity infoEntity = (InfoEntity) mmkv.decodeParcelable("sp_info_entity", InfoEntity.class);
      Iterator<PrettyEntityContent> it = prettyEntityContents.iterator();
      int pos = 0;
      while (true) {
        if ((it != null ? it.hasNext() : null) == null) {
          break;
        } else {
          hasNext = it.hasNext();
          if (!hasNext) {
            break;
          } else {
            PrettyEntityContent prettyEntityContent = it.next();
            prettyEntityContent.setPagePosition(pos);
            pos++;
            int authorSid = prettyEntityContent.getCreatorId();
            if (infoEntity != null) {
              if (infoEntity.getSid() == authorSid) {
                prettyEntityContent.setSidIsMeFlag(true);
              } else {
                prettyEntityContent.setSidIsMeFlag(false);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Prepares feed items in place: position within the batch, count strings, the yueju flag, tag
   * chips, description text and the ownership and follow flags. fullMode only decides whether
   * topic and mention text is appended to showDescription; the tags and models are built either
   * way.
   */
  public static void decorateLatestList(Context context, List<LatestEntityListObject> latestEntityListObjects, boolean fullMode) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    if (latestEntityListObjects != null) {
      MMKV mmkv = MMKV.defaultMMKV();
      Intrinsics.checkNotNullExpressionValue(mmkv, "MMKV.defaultMMKV()");
      InfoEntity infoEntity = (InfoEntity) mmkv.decodeParcelable("sp_info_entity", InfoEntity.class);
      DictEntity dictEntity = mmkv.decodeParcelable("sp_dict_entity", DictEntity.class);
      Iterator<LatestEntityListObject> it = latestEntityListObjects.iterator();
      int pos = 0;
      while (true) {
        if ((it != null ? it.hasNext() : null) == null) {
          break;
        } else {
          boolean hasNext = it.hasNext();
          if (hasNext) {
            LatestEntityListObject lmp = it.next();
            lmp.setPagePosition(pos);
            pos++;
            // Fills the digg, play and share strings before any of the other decorating.
            INSTANCE.formatCounts(lmp);
            int creatorId = lmp.getSid();
            lmp.getVideoId();
            String videoUserType = lmp.getVideoType();
            if ((!TextUtils.isEmpty(videoUserType))) {
              if ((videoUserType != null)) {
                String yuejuStr = context.getString(R.string.yueju);
                Intrinsics.checkNotNullExpressionValue(yuejuStr, "context.getString(R.string.yueju)");
                // yuejuFlag is only set to true, never reset, and uses the same case-sensitive
                // match as openUserProfile.
                if (StringsKt.contains(videoUserType, yuejuStr, false)) {
                  lmp.setYueJuFlag(true);
                } else {
                  String byStr = context.getString(R.string.bai_ying);
                  Intrinsics.checkNotNullExpressionValue(byStr, "context.getString(R.string.bai_ying)");
                  StringsKt.contains(videoUserType, byStr, false);
                }
              }
            }
            List<Description> descriptions = lmp.getDescription();
            // Items without descriptions skip the city tag and all description building.
            if (descriptions != null) {
              String villageTagDesc = lmp.getCity();
              if (lmp.getTagFlowLayoutdescriptions() == null) {
                lmp.setTagFlowLayoutdescriptions(new ArrayList<>());
              }
              if (!TextUtils.isEmpty(villageTagDesc)) {
                // The city becomes a first tag of type "city" with both ids 0. The tag list is not
                // cleared, so decorating the same item again adds it again.
                Description d = new Description(0, 0, "city", villageTagDesc);
                List<Description> tagFlowLayoutdescriptions = lmp.getTagFlowLayoutdescriptions();
                if (tagFlowLayoutdescriptions != null) {
                  tagFlowLayoutdescriptions.add(d);
                }
              }
              Iterator<Description> iterator = descriptions.iterator();
              if (lmp.getShowDescription() == null) {
                lmp.setShowDescription("");
              }
              if (lmp.getTopicModels() != null) {
                List<TopicModel> tempTopicModels = lmp.getTopicModels();
                if (tempTopicModels == null) {
                  Intrinsics.throwNpe();
                  throw null;
                }
                tempTopicModels.clear();
              }
              if (lmp.getUserModels() != null) {
                List<UserModel> tempRemindModels = lmp.getUserModels();
                if (tempRemindModels == null) {
                  Intrinsics.throwNpe();
                  throw null;
                }
                tempRemindModels.clear();
              }
              while (iterator.hasNext()) {
                Description next = iterator.next();
                String type = next.getType();
                String value = next.getValue();
                next.getSid();
                if ("text".equals(type)) {
                  if (!TextUtils.isEmpty(value)) {
                    String g = lmp.getShowDescription();
                    String strBak = Intrinsics.stringPlus(value, " ");
                    lmp.setShowDescription(Intrinsics.stringPlus(g, strBak));
                  }
                } else {
                  if ("topic".equals(type)) {
                    if (lmp.getTagFlowLayoutdescriptions() == null) {
                      lmp.setTagFlowLayoutdescriptions(new ArrayList<>());
                    }
                    List<Description> tagFlowLayoutdescriptions2 = lmp.getTagFlowLayoutdescriptions();
                    if (tagFlowLayoutdescriptions2 != null) {
                      tagFlowLayoutdescriptions2.add(next);
                    }
                    String showDescription = Helpers.concatThreeStrings("#", value, " ");
                    if (lmp.getTopicModels() == null) {
                      lmp.setTopicModels(new ArrayList<>());
                    }
                    // Without fullMode, topic text is left out of showDescription but still
                    // appears as a tag and a TopicModel.
                    if (fullMode) {
                      lmp.setShowDescription(Intrinsics.stringPlus(lmp.getShowDescription(), showDescription));
                    }
                    TopicModel tempTopicModel = new TopicModel();
                    tempTopicModel.setTopicName(showDescription);
                    tempTopicModel.setTopicId(next.getSid());
                    List<TopicModel> topicModel2 = lmp.getTopicModels();
                    if (topicModel2 != null) {
                      topicModel2.add(tempTopicModel);
                    }
                  } else {
                    if ("remind".equals(type)) {
                      if (lmp.getTagFlowLayoutdescriptions() == null) {
                        lmp.setTagFlowLayoutdescriptions(new ArrayList<>());
                      }
                      List<Description> tagFlowLayoutdescriptions3 = lmp.getTagFlowLayoutdescriptions();
                      if (tagFlowLayoutdescriptions3 != null) {
                        tagFlowLayoutdescriptions3.add(next);
                      }
                      String showDescription2 = Helpers.concatThreeStrings("@", value, " ");
                      if (fullMode) {
                        lmp.setShowDescription(Intrinsics.stringPlus(lmp.getShowDescription(), showDescription2));
                      }
                      if (lmp.getUserModels() == null) {
                        lmp.setUserModels(new ArrayList<>());
                      }
                      UserModel tempRemindModel = new UserModel();
                      tempRemindModel.setUser_name(showDescription2);
                      tempRemindModel.setUser_id(next.getSid());
                      List<UserModel> userModels = lmp.getUserModels();
                      if (userModels != null) {
                        userModels.add(tempRemindModel);
                      }
                    }
                  }
                }
              }
            }
            String descriptionView = lmp.getShowDescription();
            // An empty description sets productShowFlag, so text-only content and product display
            // are mutually exclusive.
            if (TextUtils.isEmpty(descriptionView)) {
              lmp.setProductShowFlag(true);
            } else {

              lmp.setProductShowFlag(false);
            }

            // When no user is stored, only noLoginFlag is set; none of the ownership or follow
            // flags are touched.
            if (infoEntity == null) {
              lmp.setNoLoginFlag(true);
            } else {
              if (infoEntity.getSid() == creatorId) {

                lmp.setSidIsMeFlag(true);
              } else {

                lmp.setSidIsMeFlag(false);
                // For someone else's item, followFlag starts as true and turns false once the
                // creator is found in followUser or friend. True here therefore means not yet
                // followed.
                lmp.setFollowFlag(true);
                if (dictEntity != null) {
                  List<String> dictEntityFollowUser = dictEntity.getFollowUser();
                  List<String> dictEnittyFriend = dictEntity.getFriend();
                  if ((dictEntityFollowUser != null) && (dictEntityFollowUser.contains(String.valueOf(creatorId)))) {
                    lmp.setFollowFlag(false);
                  } else {
                    if ((dictEnittyFriend != null) && (dictEnittyFriend.contains(String.valueOf(creatorId)))) {
                      lmp.setFollowFlag(false);
                    }
                  }
                }
              }
            }
          } else {
            return;
          }
        }
      }
    }
  }

  /**
   * Counts of 10000 or more are divided through Helpers and shown with at most one decimal plus
   * "w". The pattern uses HALF_EVEN rounding and drops trailing zeros, so 2.0 shows "2w" and 1.25
   * shows "1.2w".
   */
  public static void formatCounts(LatestEntityListObject lmp) {
    int diggCount = lmp.getDiggCount();
    String str = "";
    if (diggCount >= 10000) {
      String valueOf = Helpers.divideToString(diggCount, 10000.0d, 1, 1);
      DecimalFormat decimalFormat = new DecimalFormat("###################.#");
      valueOf = Helpers.formatDecimal(valueOf, decimalFormat);
      if (valueOf == null) {
        valueOf = str;
      }
      lmp.setDiggCountStr(valueOf + "w");
    } else {
      // Zero or negative likes show the 点赞 label instead of a number.
      if (diggCount <= 0) {
        lmp.setDiggCountStr("点赞");
      } else {
        String valueOf2 = String.valueOf(diggCount);
        lmp.setDiggCountStr(valueOf2);
      }
    }
    long playCount = lmp.getPlayCount();
    if (playCount >= 10000) {
      String valueOf3 = Helpers.divideToString(playCount, 10000.0d, 1, 1);
      DecimalFormat decimalFormat2 = new DecimalFormat("###################.#");
      valueOf3 = Helpers.formatDecimal(valueOf3, decimalFormat2);
      if (valueOf3 == null) {
        valueOf3 = str;
      }
      lmp.setPlayCountStr(valueOf3 + "w");
    } else {
      // Play counts below 10000 always show digits, even 0.
      String valueOf4 = String.valueOf(playCount);
      lmp.setPlayCountStr(valueOf4);
    }
    int shareCount = lmp.getShareCount();
    if (shareCount >= 10000) {
      String valueOf5 = Helpers.divideToString(shareCount, 10000.0d, 1, 1);
      DecimalFormat decimalFormat3 = new DecimalFormat("###################.#");
      valueOf5 = Helpers.formatDecimal(valueOf5, decimalFormat3);
      if (valueOf5 == null) {
        valueOf5 = str;
      }
      lmp.setShareCountStr(valueOf5 + "w");
    } else {
      // Zero or negative shares show the 转发 label.
      if (shareCount <= 0) {
        lmp.setShareCountStr("转发");
      } else {
        String valueOf6 = String.valueOf(shareCount);
        lmp.setShareCountStr(valueOf6);
      }
    }
  }

  /**
   * A null memo returns null without calling Gson. Otherwise the items are decoded with the
   * MemoItemsToken type.
   */
  public static Collection<MemoEntityItem> parseMemoItems(String memo) {
    if (memo != null) {
      Type entityType = new MemoItemsToken().getType();
      Collection<MemoEntityItem> collection = (Collection<MemoEntityItem>) Helpers.fromJson(entityType, "object : TypeToken<Colle\u2026emoEntityItem>>() {}.type", memo, entityType);
      return collection;
    }
    return null;
  }

  public static void setupMatchBanner(Context context, final XBanner xBanner, Collection<MatchEntity> matchEntities) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    // An empty collection leaves the banner unchanged, and a null one throws. Auto-play is turned
    // on only for two or more entries.
    if (matchEntities.size() > 0) {
      xBanner.setAutoPlayAble(matchEntities.size() > 1);
      xBanner.setBannerData(CollectionsKt.toMutableList(matchEntities));
    }
  }

  public static void setupMatchBannerWithLayout(Context context, final XBanner xBanner, Collection<MatchEntity> matchEntities) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    // Same as setupMatchBanner, but passes app_xbanner_layout as the item layout for each page.
    if (matchEntities.size() > 0) {
      xBanner.setAutoPlayAble(matchEntities.size() > 1);
      xBanner.setBannerData(R.layout.app_xbanner_layout, CollectionsKt.toMutableList(matchEntities));
    }
  }

  public static void setupTuchongBanner(Context context, final XBanner xBanner, List<TuchongEntity> tuchongEntity) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    // Same rules for TuchongEntity pages, using the app_xbanner_layout item layout.
    if (tuchongEntity.size() > 0) {
      xBanner.setAutoPlayAble(tuchongEntity.size() > 1);
      xBanner.setBannerData(R.layout.app_xbanner_layout, CollectionsKt.toMutableList(tuchongEntity));
    }
  }
}

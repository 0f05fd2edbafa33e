/*
 * Binds each download entity to a cache-list row: title, downloaded and total size, a progress
 * bar, a status line chosen by the entity's numeric state, a swipe menu and a selection checkbox.
 * Callers switch modes through the setters. isShow and setEnable redraw every row at once, while
 * selectAll and setSingleSelected only change flags that the next bind reads. The expanded state
 * of a row's swipe menu survives rebinding because each swipe layout is tagged with the entity
 * last bound to it. Every bind also posts the current item count on the default EventBus.
 */
package com.huawei.weplayer.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.weplayer.R;
import com.huawei.weplayer.download.DownLoadVideoEntity;
import com.huawei.weplayer.event.DownloadCacheEvent;
import com.huawei.weplayer.swipemenulib.SwipeMenuLayout;
import com.huawei.weplayer.util.LogUtils;

public class CacheListAdapter extends BaseQuickAdapter<DownLoadVideoEntity, BaseViewHolder> {
    /**
     * 下载错误
     */
    public static final int DOWNLOAD_ERROR = 2;
    /**
     * 下载结束
     */
    public static final int DOWNLOAD_FINISH = 3;
    /**
     * 暂停
     */
    public static final int DOWNLOAD_PAUSE = 1;
    /**
     * 等待下载
     */
    public static final int DOWNLOAD_WAIT = 4;
    /**
     * 正在下载
     */
    public static final int DOWNLOAD_START = 0;

    private Context context;
    /**
     * Starts true, so rows can be swiped until setEnable(false) is called.
     */
    private boolean isEnable = true;

    /**
     * Reassigned on every bind, so these two fields only ever point at the views of the row bound
     * most recently.
     */
    private ImageView ivSelect;
    private SwipeMenuLayout swipeMenuLayout;
    /**
     * 是否选择全部，点击全选改变的值
     */
    private boolean isSelectAll;
    /**
     * 单选下载变量
     */
    private boolean isSingleSelected;

    /**
     * 是否显示选择框
     */
    private boolean isShow;
    public CacheListAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    /**
     * Redraws all rows so that each checkbox becomes visible or gone.
     */
    public void isShow(boolean show) {
        isShow = show;
        notifyDataSetChanged();
    }

    public void selectAll(boolean isSelectAll) {
        // Does not redraw anything; the flag takes effect only when rows are next bound, so
        // callers must refresh the list themselves.
        this.isSelectAll = isSelectAll;
    }

    public void setEnable(boolean enable) {
        this.isEnable = enable;
        notifyDataSetChanged();
    }

    /**
     * 单选下载点击状态
     *
     * @param singleSelected singleSelected
     */
    public void setSingleSelected(boolean singleSelected) {
        // While true, binding keeps each entity's own selected flag instead of overwriting it with
        // the select-all flag.
        this.isSingleSelected = singleSelected;
    }

    @Override
    public void convert(BaseViewHolder helper, DownLoadVideoEntity downLoadVideoEntity) {
        ivSelect = helper.getView(R.id.iv_check_cache_list);

        // 设置是否可以侧滑
        swipeMenuLayout = helper.getView(R.id.sml);
        // Set on every bind because recycled layouts keep whatever swipe setting their previous
        // row had.
        swipeMenuLayout.setSwipeEnable(isEnable);

        // 标题
        helper.setText(R.id.tv_title, downLoadVideoEntity.getTitle());

        // 下载速度或下载状态
        TextView tvDownloadSpeed = helper.getView(R.id.tv_download_speed);
        // 已下载/总大小
        helper.setText(R.id.tv_download_total_size, downLoadVideoEntity.getDownloadedSize() + "/" + downLoadVideoEntity.getVideoSize());
        // 进度条
        ProgressBar progressBar = helper.getView(R.id.seek_download);
        // 设置进度
        if (downLoadVideoEntity.getProgress() != null && !downLoadVideoEntity.getProgress().equals("")) {
            // A progress value must be a plain decimal integer string; a null or empty value skips
            // this line and leaves the bar at its recycled position.
            progressBar.setProgress(Integer.parseInt(downLoadVideoEntity.getProgress()));
        }
        // 通知缓存列表条目数量
        org.greenrobot.eventbus.EventBus.getDefault().post(new DownloadCacheEvent(getItemCount()));

        // 记录展开厚打开情况
        if (swipeMenuLayout.getTag(R.id.sml) == downLoadVideoEntity) {
            downLoadVideoEntity.setExpand(swipeMenuLayout.isExpand());
        }
        // Records which entity this layout now shows so the next bind can make the check above.
        swipeMenuLayout.setTag(R.id.sml, downLoadVideoEntity);
        // 下载状态
        LogUtils.d("downLoadVideoEntity.getState(): " + downLoadVideoEntity.getState());
        // Each known state that is flagged as expanded reopens the menu; an unknown state leaves
        // the status text and colour from the recycled row.
        switch (downLoadVideoEntity.getState()) {
            case DOWNLOAD_START:
                if (downLoadVideoEntity.isExpand()) {
                    swipeMenuLayout.smoothExpand();
                }
                //下载速度
                tvDownloadSpeed.setText(downLoadVideoEntity.getSpeed());
                tvDownloadSpeed.setTextColor(context.getResources().getColor(R.color.white_60));
                break;
            case DOWNLOAD_PAUSE:
                tvDownloadSpeed.setText("已暂停");
                if (downLoadVideoEntity.isExpand()) {
                    swipeMenuLayout.smoothExpand();
                }
                // A paused row uses the tab_select colour, while every other state uses white_60.
                tvDownloadSpeed.setTextColor(context.getResources().getColor(R.color.tab_select));
                break;
            case DOWNLOAD_ERROR:
                if (downLoadVideoEntity.isExpand()) {
                    swipeMenuLayout.smoothExpand();
                }
                tvDownloadSpeed.setText("未获取到数据，请重新缓存");
                tvDownloadSpeed.setTextColor(context.getResources().getColor(R.color.white_60));
                break;
            case DOWNLOAD_FINISH:
                if (downLoadVideoEntity.isExpand()) {
                    swipeMenuLayout.smoothExpand();
                }
                tvDownloadSpeed.setText("下载完成");
                tvDownloadSpeed.setTextColor(context.getResources().getColor(R.color.white_60));
                break;
            case DOWNLOAD_WAIT:
                if (downLoadVideoEntity.isExpand()) {
                    swipeMenuLayout.smoothExpand();
                }
                tvDownloadSpeed.setText("获取数据中");
                tvDownloadSpeed.setTextColor(context.getResources().getColor(R.color.white_60));
                break;
            default:
                break;
        }

        ImageView ivCover = helper.getView(R.id.iv_cover);

        // Outside single-select mode, every bound row is forced to match select-all, so select-all
        // followed by a redraw checks every row.
        if (!isSingleSelected) {
            downLoadVideoEntity.setSelected(isSelectAll);
        }
        ivSelect.setSelected(downLoadVideoEntity.isSelected());
        // Sets the checkbox's visibility only; its selected state above is set either way.
        ivSelect.setVisibility(isShow ? View.VISIBLE : View.GONE);

    }
}

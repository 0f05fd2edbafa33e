/*
 * Displays one of three lists inside the player screen, chosen by the integer passed to
 * newInstance: a play or live-stream list, a log panel with playback readouts, or the list of
 * downloaded and cached videos. Download records come from the greenDAO table held statically by
 * PlayerActivity; refreshData turns each row into a DownLoadVideoEntity, reusing objects from a
 * static URL-keyed map, and hands the list to the cache adapter. A Handler loop started in
 * onViewCreated reposts itself about once a second, refreshing the readout labels and re-running
 * refreshData each time. Edit mode lets the user select cached entries and delete their files,
 * cache state and database rows, then posts a DownloadCacheEvent with the remaining item count.
 */
package com.huawei.weplayer.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.anber.m3u8Cache.M3U8Cache;
import com.anber.m3u8Cache.utils.MUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.base.http.retrofit.response.KitQueryLiveListResponse;
import com.huawei.base.http.retrofit.response.KitQueryPlayListResponse;
import com.huawei.weplayer.DB.DownLoadInfo;
import com.huawei.weplayer.DB.DownLoadInfoDao;
import com.huawei.weplayer.DataReporting.PlayDate;
import com.huawei.weplayer.R;
import com.huawei.weplayer.adapter.CacheListAdapter;
import com.huawei.weplayer.adapter.PlayListAdapter;
import com.huawei.weplayer.download.DownLoadVideoEntity;
import com.huawei.weplayer.download.VideoCacheManager;
import com.huawei.weplayer.download.VideoPreloadManager;
import com.huawei.weplayer.event.DownloadCacheEvent;
import com.huawei.weplayer.util.LogUtils;
import com.huawei.weplayer.util.StorageUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

public class LiveFragment extends Fragment {
    public static final int LOG = 1;
    public static final int REFRESH_CPU = 4;
    /**
     * PAUSE_DOWNLOAD, RESUME_DOWNLOAD, REFRESH_ADAPTER and REFRESH_CPU are the message what codes
     * that DownloadHandler switches on; PLAY_LIST and CACHE_OR_RECORD_LIST match the type values
     * handled in initRecyclerView.
     */
    public static final int PAUSE_DOWNLOAD = 1;
    public static final int RESUME_DOWNLOAD = 2;
    public static final int REFRESH_ADAPTER = 3;
    public static final int PLAY_LIST = 0;
    public static final int CACHE_OR_RECORD_LIST = 2;
    private final String TAG = LiveFragment.class.getSimpleName();
    private CacheListAdapter cacheListAdapter;
    private PlayListAdapter playListAdapter;
    private TextView cpu;
    private TextView res;
    private TextView spd;
    private TextView jiit;
    private TextView fps;
    private TextView gop;
    private TextView ara;
    private TextView que;
    private TextView dpr;
    private TextView vra;
    private TextView scr;
    private TextView tvEdit;
    private TextView tvSelectAll;
    private TextView tvDelete;
    private TextView tvSelectLine;
    private TextView playStatus;
    private RecyclerView recyclerView;
    private ConstraintLayout clLog;
    private RecyclerView vodStatus;
    private PlayLogAdapter logAdapter;
    private boolean isEdit;
    private boolean isSelectAll;
    /**
     * Selection flag of the entry most recently toggled; selectDownloadCache writes it back into
     * that entity, and it is forced true whenever every entry is selected.
     */
    private boolean isSingleSelect;
    private LinearLayout llSelect;
    private VideoAcquisition videoAcquisition;
    /**
     * Holds the fragment only through a weak reference, so queued messages do not keep a destroyed
     * fragment alive by themselves.
     */
    private DownloadHandler downloadHandler = new DownloadHandler(this);
    /**
     * Entries picked for deletion in edit mode; its size is shown in the delete label, and it is
     * cleared after each batch delete.
     */
    private List<DownLoadVideoEntity> deleteVideo;
    /**
     * Points at the same list object that refreshData passes to cacheListAdapter.setNewData, so
     * position indexes used here line up with the adapter rows.
     */
    private List<DownLoadVideoEntity> entityList = new ArrayList<>();
    /**
     * Static, so it is shared by every LiveFragment in the process and outlives any single
     * fragment; it keeps one entity per play URL so that flags set on an entity, such as its
     * selection, carry over between refreshes.
     */
    private static Map<String, DownLoadVideoEntity> entityMap = new LinkedHashMap<>();
    private List<DownLoadVideoEntity> downLoadVideoEntities;
    /**
     * Which list this fragment shows: 0 play list, 1 log panel, 2 cache or record list; it is read
     * from the "list" argument in onCreate.
     */
    private int type;
    private boolean isLive;
    private String playTitle;
    /**
     * Timestamped log lines, newest at index 0; the whole list is handed to logAdapter on every
     * new line.
     */
    private List<String> stringStatus;

    /**
     * The three argument keys are read back in onCreate; a fragment created without this factory
     * falls back to type 0, isLive true and an empty title.
     */
    public static LiveFragment newInstance(int position, boolean isLive, String title) {
        LiveFragment fragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putInt("list", position);
        args.putBoolean("isLive", isLive);
        args.putString("playTitle", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Picks the largest unit the size reaches and prints one decimal, or none once the value
     * exceeds 100. For example 1536 gives 1.5 KB, 150 MiB gives "150 MB", and exactly 1024 gives
     * "1024 B" because the KB branch needs a size strictly above 1024.
     */
    private String byteToMB(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        String strSize = "";
        if (size >= gb) {
            strSize = String.format(Locale.CHINA, "%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            float f = (float) size / mb;
            // The MB and KB branches format with the device default locale, while the GB and byte
            // branches use Locale.CHINA.
            strSize = String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        } else if (size > kb) {
            float f = (float) size / kb;
            strSize = String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        } else {
            strSize = String.format(Locale.CHINA, "%d B", size);
        }
        return strSize;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing arguments leave type at 0, isLive false and playTitle null, since the field
            // defaults apply rather than the getter defaults.
            type = arguments.getInt("list", 0);
            isLive = arguments.getBoolean("isLive", true);
            playTitle = arguments.getString("playTitle", "");
        }
        // Both lists are created here rather than at declaration, so they are empty again whenever
        // the fragment is created anew.
        stringStatus = new ArrayList<>();
        deleteVideo = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        LogUtils.d("onDestroy");
        // Message code 4 is REFRESH_CPU; removing it and REFRESH_ADAPTER stops the self-reposting
        // refresh loop from running against a destroyed fragment.
        downloadHandler.removeMessages(4);
        downloadHandler.removeMessages(REFRESH_ADAPTER);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initRecyclerView must run before initData, because refreshData only fills the cache list
        // when cacheListAdapter has already been created.
        initRecyclerView();
        // Drops any pending refresh message before initConfig posts a new one, so only one
        // once-a-second chain runs even when the view is recreated.
        downloadHandler.removeMessages(REFRESH_CPU);
        initConfig();
        initData();
        initEvent();
    }

    private void initConfig() {
        // Starts one round of the refresh loop: the handler parses this JSON after 1000 ms,
        // updates the labels, calls refreshData, and calls initConfig again to schedule the next
        // round.
        Message message = downloadHandler.obtainMessage(REFRESH_CPU);
        message.obj = getPlayProp();
        downloadHandler.sendMessageDelayed(message, 1000);
    }

    private void initView(View view) {
        clLog = view.findViewById(R.id.cl_log);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_live_play_list);

        cpu = view.findViewById(R.id.tv_cpu);
        res = view.findViewById(R.id.tv_res);
        spd = view.findViewById(R.id.tv_spd);
        jiit = view.findViewById(R.id.tv_jitt);
        fps = view.findViewById(R.id.tv_fps);
        gop = view.findViewById(R.id.tv_gop);
        ara = view.findViewById(R.id.tv_ara);
        que = view.findViewById(R.id.tv_que);
        dpr = view.findViewById(R.id.tv_drp);
        vra = view.findViewById(R.id.tv_vra);
        scr = view.findViewById(R.id.tv_scr);
        tvEdit = view.findViewById(R.id.tv_edit_download_cache);
        tvSelectAll = view.findViewById(R.id.tv_select_all);
        tvDelete = view.findViewById(R.id.tv_select_delete);
        tvSelectLine = view.findViewById(R.id.tv_select_line);
        llSelect = view.findViewById(R.id.ll_select);


        vodStatus = view.findViewById(R.id.rv_push_information);
        playStatus = view.findViewById(R.id.tv_web_clint);
    }

    public void initData() {
        refreshData();
    }

    public void initRecyclerView() {
        // The play list always stacks top to bottom; only the log list built below for type 1 uses
        // reverse layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new PlayListItemDecoration());
        switch (type) {
        case 1:
            clLog.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.GONE);
            // The true flag reverses the layout, so item 0 is drawn at the bottom; because
            // setVodStatus inserts new lines at index 0, the newest log line appears at the
            // bottom.
            vodStatus.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
            logAdapter = new PlayLogAdapter(R.layout.item_play_log);
            vodStatus.setAdapter(logAdapter);
            break;
        case 2:
            LogUtils.d("CACHE_OR_RECORD_LIST");
            // The cache adapter is created even when isLive is true, so refreshData still fills it
            // and entityList in that case although it is not attached to the view.
            cacheListAdapter = new CacheListAdapter(getContext(), R.layout.item_cache_list);
            // Tells listeners how many cache items exist as soon as the adapter is created; the
            // edit button is shown only when that count is above zero.
            EventBus.getDefault().post(new DownloadCacheEvent(cacheListAdapter.getItemCount()));
            if (cacheListAdapter.getItemCount() > 0) {
                tvEdit.setVisibility(View.VISIBLE);
            }
            if (isLive) {
                tvEdit.setVisibility(View.GONE);
                // In live mode this PlayListAdapter is not kept in playListAdapter, so setPlayList
                // and setLiveList leave its data unchanged.
                recyclerView.setAdapter(new PlayListAdapter(R.layout.item_play_list, getContext()));
            }else {
                recyclerView.setAdapter(cacheListAdapter);

            }
            clLog.setVisibility(View.GONE);

            break;
        // Any type other than 0, 1 or 2 attaches no adapter and leaves the log panel and edit
        // button at their layout defaults.
        case 0:
            playListAdapter = new PlayListAdapter(R.layout.item_play_list, getContext());
            recyclerView.setAdapter(playListAdapter);
            clLog.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
        }


    }

    public void setCpu(String msg) {
        cpu.setText(msg);
    }

    public void setRes(String msg) {
        res.setText(msg);
    }

    public void setSpd(String msg) {
        spd.setText(msg);
    }

    public void setFps(String msg) {
        fps.setText(msg);
    }


    private void initEvent() {
        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select all copies every entity from entityList into deleteVideo; cancelling
                // empties it. The delete label then shows the count, for example three selected
                // entries give the delete text followed by "(3)".
                if (!isSelectAll) {
                    deleteVideo.clear();
                    isSelectAll = true;
                    tvSelectAll.setText(getString(R.string.select_download_list_all_cancel));
                    if (cacheListAdapter != null) {
                        deleteVideo.addAll(entityList);
                    }
                    isSingleSelect = true;
                } else {
                    isSelectAll = false;
                    tvSelectAll.setText(getString(R.string.select_download_list_all));
                    deleteVideo.clear();
                    isSingleSelect = false;
                }
                if (cacheListAdapter != null) {
                    // Single-select mode is switched off first so the adapter draws rows from the
                    // select-all flag instead of each entity's own flag.
                    cacheListAdapter.setSingleSelected(false);
                    cacheListAdapter.selectAll(isSelectAll);
                    cacheListAdapter.notifyDataSetChanged();
                }
                tvDelete.setText(deleteVideo.isEmpty() ? getString(R.string.delete_download_cache) : getString(R.string.delete_download_cache) + "(" + deleteVideo.size() + ")");
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < deleteVideo.size(); i++) {
                    LogUtils.d("deleteVideo.get(i).getDownloadPath(): " + deleteVideo.get(i).getDownloadPath() + " deleteVideo.get(i).getPlayUrl(): " + deleteVideo.get(i).getPlayUrl());

                    boolean isSuccessDelete;
                    if (deleteVideo.get(i).getDownloadPath().startsWith("file://")) {
                        isSuccessDelete = StorageUtil.deleteFile(deleteVideo.get(i).getDownloadPath().replace("file:///", "/"));
                    } else {
                        if (deleteVideo.get(i).getPlayUrl().contains(".m3u8")) {
                            isSuccessDelete = MUtils.clearDir(new File(deleteVideo.get(i).getDownloadPath()));
                        } else {
                            String file = deleteVideo.get(i).getDownloadPath();
                            // An empty download path ends the whole click handler here, so later
                            // selected entries, the database cleanup and the label reset below do
                            // not run.
                            if (file.equals("")) {
                                Toast.makeText(getActivity(), "未获取到文件", Toast.LENGTH_LONG).show();
                                return;
                            }
                            // The instance call comes first, ahead of the static clearDefaultCache
                            // call on the next line.
                            VideoCacheManager.getInstance(getActivity());
                            isSuccessDelete = VideoCacheManager.clearDefaultCache(getActivity(), deleteVideo.get(i).getPlayUrl());
                        }

                    }

                    LogUtils.d("isSuccessDelete: " + isSuccessDelete);
                    if (isSuccessDelete) {
                        // Only a successful delete drops the URL from the shared entity map; for
                        // non-m3u8 videos it also cancels the preload and stops caching at that
                        // path.
                        entityMap.remove(deleteVideo.get(i).getPlayUrl());
                        if (!deleteVideo.get(i).getPlayUrl().contains(".m3u8")) {
                            VideoPreloadManager.getInstance(getActivity().getApplicationContext()).cancelPreLoadVideo2(deleteVideo.get(i).getPlayUrl());
                            VideoCacheManager.getInstance(getActivity()).stopCacheAndShutdown(deleteVideo.get(i).getDownloadPath());
                        }
                        downloadHandler.removeMessages(REFRESH_ADAPTER);
                        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_LONG).show();
                    }
                    // The database rows for the URL are deleted whether or not the file deletion
                    // succeeded, so the next refreshData no longer lists the entry.
                    if (PlayerActivity.downLoadInfoDao.queryBuilder().where(DownLoadInfoDao.Properties.Url.eq(deleteVideo.get(i).getPlayUrl())).list().size() != 0) {
                        LogUtils.d("userDaodelete");
                        PlayerActivity.downLoadInfoDao.deleteInTx(PlayerActivity.downLoadInfoDao.queryBuilder().where(DownLoadInfoDao.Properties.Url.eq(deleteVideo.get(i).getPlayUrl())).list());
                    }
                }
                tvDelete.setText(getString(R.string.delete_download_cache));
                // Leaves edit mode only when every adapter row was selected, since nothing remains
                // to edit; otherwise edit mode stays on for the remaining rows.
                if (cacheListAdapter.getData().size() == deleteVideo.size()) {
                    tvSelectLine.setVisibility(View.GONE);
                    llSelect.setVisibility(View.GONE);
                    isSelectAll = false;
                    isEdit = false;
                    tvEdit.setText(getString(R.string.edit_download_cache));
                    cacheListAdapter.setEnable(true);
                }
                cacheListAdapter.isShow(isEdit);
                // Because entityList is the list object given to the adapter, removing the deleted
                // entities here shrinks the adapter data before notifyDataSetChanged.
                entityList.removeAll(deleteVideo);
                LogUtils.i(entityList.size() + "," + deleteVideo.size());
                deleteVideo.clear();
                cacheListAdapter.selectAll(false);
                cacheListAdapter.notifyDataSetChanged();

                // The event carries the adapter count taken after the removal, for other screens
                // to react to the new total.
                EventBus.getDefault().post(new DownloadCacheEvent(cacheListAdapter.getItemCount()));
                if (getActivity() instanceof PlayerActivity) {
                    ((PlayerActivity) getActivity()).clearContentId();
                }
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode resets the select-all and delete labels only when nothing is
                // already picked, so an earlier selection and its count stay on screen.
                if (!isEdit) {
                    isEdit = true;
                    tvEdit.setText(getString(R.string.edit_download_cache_cancel));
                    if (deleteVideo.isEmpty()) {
                        tvSelectAll.setText(getString(R.string.select_download_list_all));
                        tvDelete.setText(getString(R.string.delete_download_cache));
                    }
                    if (cacheListAdapter != null) {
                        cacheListAdapter.setEnable(false);
                    }
                    tvSelectLine.setVisibility(View.VISIBLE);
                    llSelect.setVisibility(View.VISIBLE);
                } else {
                    isEdit = false;
                    tvEdit.setText(getString(R.string.edit_download_cache));
                    tvSelectLine.setVisibility(View.GONE);
                    llSelect.setVisibility(View.GONE);
                    if (cacheListAdapter != null) {
                        // Leaving edit mode clears the adapter's select-all flag and re-enables
                        // it, but entries already in deleteVideo stay there.
                        cacheListAdapter.selectAll(false);
                        cacheListAdapter.setEnable(true);
                    }

                }
                if (cacheListAdapter != null) {
                    cacheListAdapter.isShow(isEdit);
                }
            }
        });
    }

    public void setRefresh() {
        if (playListAdapter != null) {
            // Position -1 matches no row, so no entry in the play list is marked as current
            // afterwards.
            playListAdapter.setCurrentPosition(-1);
        }
    }

    public String getPlayProp() {

        JSONObject playJsonBody = new JSONObject();
        // CPU is always reported as 0, so the label reads "CPU:0%"; fps, speed and resolution come
        // from the PlayDate readings at the moment of the call.
        playJsonBody.put("cpu", 0);
        playJsonBody.put("fps", PlayDate.getFps());
        playJsonBody.put("spd", PlayDate.getSpd());
        playJsonBody.put("res", PlayDate.getRes());

        String playPropBody = playJsonBody.toJSONString();
        return playPropBody;

    }

    public static class DownloadHandler extends Handler {
        private final WeakReference<LiveFragment> activityWeakReference;

        public DownloadHandler(LiveFragment activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            // The weak reference returns null once the fragment has been collected; the readout
            // update checks for that, and the other branches use frag directly.
            LiveFragment frag = activityWeakReference.get();
            switch (message.what) {
            case REFRESH_CPU:
                if (message.obj instanceof String) {
                    JSONObject playpPropBody = JSONObject.parseObject(message.obj.toString());
                    String cpu = "CPU:" + playpPropBody.get("cpu").toString() + "%";
                    LogUtils.d("playpPropBody: " + playpPropBody);
                    if (frag != null) {
                        // The four labels change only when both spd and res are present in the
                        // parsed JSON, so all of them keep their last values otherwise.
                        if (playpPropBody.get("spd") != null && playpPropBody.get("res") != null) {
                            frag.setFps("FPS:" + playpPropBody.get("fps"));
                            frag.setCpu(cpu);
                            frag.setSpd("SPD:" + playpPropBody.get("spd").toString() + "/s");
                            frag.setRes("RES:" + playpPropBody.get("res"));
                        }
                    }
                    // Each round refreshes the cache list and then schedules the next round, which
                    // is what keeps the once-a-second loop going.
                    frag.refreshData();
                    frag.initConfig();


                }
                break;
            case REFRESH_ADAPTER:
                // This branch acts only when the message carries an ArrayList; the list itself is
                // ignored and the data is rebuilt from the database by refreshData.
                if (message.obj instanceof ArrayList) {
                    LogUtils.d("REFRESH_ADAPTER");
                    frag.refreshData();
                }
                //刷新适配器
                break;
            case PAUSE_DOWNLOAD:
                if (message.obj instanceof DownLoadVideoEntity) {
                    DownLoadVideoEntity downLoadVideoEntity = (DownLoadVideoEntity) message.obj;
                    // For m3u8 URLs the M3U8Cache cache call is made with the play URL; other URLs
                    // have their preload cancelled through the application-level preload manager.
                    if (downLoadVideoEntity.playUrl.contains(".m3u8")) {
                        M3U8Cache.getInstance().cache(downLoadVideoEntity.playUrl);

                    } else {
                        VideoPreloadManager.getInstance(frag.getActivity().getApplicationContext())
                                .cancelPreLoadVideo2(downLoadVideoEntity.getPlayUrl());
                    }
                }
                break;
            case RESUME_DOWNLOAD:
                if (message.obj instanceof DownLoadVideoEntity) {
                    DownLoadVideoEntity downLoadVideoEntity = (DownLoadVideoEntity) message.obj;
                    if (downLoadVideoEntity.playUrl.contains(".m3u8")) {
                        M3U8Cache.getInstance().cache(downLoadVideoEntity.playUrl);

                    } else {
                        // Other URLs restart preloading by URL. This case has no break and
                        // continues into default, which only breaks.
                        VideoPreloadManager.getInstance(frag.getActivity().getApplicationContext())
                                .preloadVideo(downLoadVideoEntity.getPlayUrl());
                    }
                }

            default:
                break;
            }

        }
    }

    private void clickCacheItem(int position) {
        DownLoadVideoEntity entity = (DownLoadVideoEntity) cacheListAdapter.getData().get(position);
        // Each tap moves the entry by its state: 0 writes state 1 to its database row and posts
        // PAUSE_DOWNLOAD, 1 writes state 0 and posts RESUME_DOWNLOAD, 2 asks PlayerActivity to
        // download the URL, and 3 plays it.
        switch (entity.getState()) {
        case 0:
            QueryBuilder<DownLoadInfo> downLoadInfoQuery = PlayerActivity.downLoadInfoDao.queryBuilder().where(DownLoadInfoDao.Properties.Url.eq(entity.getPlayUrl()));
            // unique() expects at most one row for the URL; the database row is updated first so
            // the next refreshData shows the new state while the handler acts on the download.
            DownLoadInfo downLoadInfo = downLoadInfoQuery.build().unique();
            downLoadInfo.setState(1);
            PlayerActivity.downLoadInfoDao.update(downLoadInfo);
            Message message = downloadHandler.obtainMessage(PAUSE_DOWNLOAD, entity);
            // The 10 ms delay runs the pause or resume work in a later message on the handler's
            // queue, not inside this call.
            downloadHandler.sendMessageDelayed(message, 10);
            break;
        case 1:
            QueryBuilder<DownLoadInfo> downLoadInfoQuery1 = PlayerActivity.downLoadInfoDao.queryBuilder().where(DownLoadInfoDao.Properties.Url.eq(entity.getPlayUrl()));
            DownLoadInfo downLoadInfoResume = downLoadInfoQuery1.build().unique();
            downLoadInfoResume.setState(0);
            PlayerActivity.downLoadInfoDao.update(downLoadInfoResume);
            Message message1 = downloadHandler.obtainMessage(RESUME_DOWNLOAD, entity);
            downloadHandler.sendMessageDelayed(message1, 10);
            break;
        case 2:
            if (getActivity() instanceof PlayerActivity) {
                ((PlayerActivity) getActivity()).doDownLoad(entity.getPlayUrl());
            }
            break;
        case 3:
            if (getActivity() instanceof PlayerActivity) {
                // The current player is released before startPlay so two streams do not play at
                // once; m3u8 entries play from their URL, others from their local download path.
                if (((PlayerActivity) getActivity()).getWeVideoView() != null) {
                    ((PlayerActivity) getActivity()).getWeVideoView().release();
                }
                if (entity.getPlayUrl().contains(".m3u8")) {
                    ((PlayerActivity) getActivity()).startPlay(entity.getPlayUrl(), entity.getTitle());
                } else {
                    ((PlayerActivity) getActivity()).startPlay(entity.getDownloadPath(), entity.getTitle());
                }

            }
            break;
        default:
            break;
        }
    }

    private void clickCoverItem(int position) {
        DownLoadVideoEntity entity = (DownLoadVideoEntity) cacheListAdapter.getData().get(position);
        // Entries in state 2 or 4 do nothing on a cover tap; every other state switches playback
        // to this entry in the same way as state 3 of clickCacheItem.
        if (entity.getState() == 2 || entity.getState() == 4) {

        } else {
            //改变播放源
            if (getActivity() instanceof PlayerActivity) {
                if (((PlayerActivity) getActivity()).getWeVideoView() != null) {
                    ((PlayerActivity) getActivity()).getWeVideoView().release();
                }
                if (entity.getPlayUrl().contains(".m3u8")) {
                    ((PlayerActivity) getActivity()).startPlay(entity.getPlayUrl(), entity.getTitle());
                } else {
                    ((PlayerActivity) getActivity()).startPlay(entity.getDownloadPath(), entity.getTitle());
                }

            }

        }
    }

    private void selectDownloadCache(int position) {
        // The toggle reads the entity's own flag: an unselected entry is added to deleteVideo and
        // a selected one is removed. For example, with two entries, picking both makes deleteVideo
        // size 2 equal to the adapter size, so select all turns on and its label changes to
        // cancel.
        isSingleSelect = entityList.get(position).isSelected();
        if (!isSingleSelect) {
            isSingleSelect = true;
            deleteVideo.add(entityList.get(position));
        } else {
            isSingleSelect = false;
            deleteVideo.remove(entityList.get(position));
        }
        isSelectAll = deleteVideo.size() == cacheListAdapter.getData().size();
        if (isSelectAll) {
            isSingleSelect = true;
        }
        tvSelectAll.setText(getString(isSelectAll ? R.string.select_download_list_all_cancel : R.string.select_download_list_all));
        cacheListAdapter.selectAll(isSelectAll);
        // Single-select mode is set after selectAll so the adapter draws rows from each entity's
        // flag, which is written on the next line.
        cacheListAdapter.setSingleSelected(true);
        entityList.get(position).setSelected(isSingleSelect);
        cacheListAdapter.notifyDataSetChanged();

        tvDelete.setText(deleteVideo.isEmpty() ? getString(R.string.delete_download_cache) : getString(R.string.delete_download_cache) + "(" + deleteVideo.size() + ")");
    }

    public void refreshData() {
        // Nothing is rebuilt when the table is empty, so the adapter keeps whatever list it showed
        // before.
        if (PlayerActivity.downLoadInfoDao.count() != 0) {
            List<DownLoadInfo> list1 = PlayerActivity.downLoadInfoDao.loadAll();
            LogUtils.d("refreshData list1: ");
            if (list1.size() == 0) {
                LogUtils.d("downloadHandler.removeMessages(REFRESH_ADAPTER)");
            } else {
                downLoadVideoEntities = new ArrayList(list1.size());
                for (int i = 0; i < list1.size(); i++) {
                    DownLoadVideoEntity entity;
                    // Reusing the mapped entity keeps its selection and any other fields across
                    // the once-a-second refreshes; new URLs get a fresh entity.
                    if (entityMap.containsKey(list1.get(i).getUrl())) {
                        LogUtils.d("containsKey t");
                        entity = entityMap.get(list1.get(i).getUrl());
                    } else {
                        LogUtils.d("containsKey f");
                        entity = new DownLoadVideoEntity();
                    }
                    // The title is the last 8 characters of the URL, for example "abcd.mp4" for a
                    // URL ending in that text.
                    entity.setTitle(list1.get(i).getUrl().substring(list1.get(i).getUrl().length() - 8, list1.get(i).getUrl().length()));
                    entity.setCover("");
                    LogUtils.d("list1.get(i).getUrl(): " + list1.get(i).getUrl());
                    entity.setPlayUrl(list1.get(i).getUrl());
                    // The same URL is queried again for each field; each call runs a fresh query
                    // and takes the first matching row.
                    if (PlayerActivity.downLoadInfoDao.queryBuilder().where(DownLoadInfoDao.Properties.Url.eq(list1.get(i).getUrl())).list().size() != 0) {
                        long complete_progress = PlayerActivity.downLoadInfoDao.queryBuilder().where(DownLoadInfoDao.Properties.Url.eq(list1.get(i).getUrl())).list().get(0).getCompelete_progress();
                        long totalSize = PlayerActivity.downLoadInfoDao.queryBuilder().where(DownLoadInfoDao.Properties.Url.eq(list1.get(i).getUrl())).list().get(0).getTotalSize();
                        long currentPosition = PlayerActivity.downLoadInfoDao.queryBuilder().where(DownLoadInfoDao.Properties.Url.eq(list1.get(i).getUrl())).list().get(0).getDownLoadSize();
                        long downLoadSpeed1 = PlayerActivity.downLoadInfoDao.queryBuilder().where(DownLoadInfoDao.Properties.Url.eq(list1.get(i).getUrl())).list().get(0).getSpeed();
                        int state = PlayerActivity.downLoadInfoDao.queryBuilder().where(DownLoadInfoDao.Properties.Url.eq(list1.get(i).getUrl())).list().get(0).getState();
                        String path = PlayerActivity.downLoadInfoDao.queryBuilder().where(DownLoadInfoDao.Properties.Url.eq(list1.get(i).getUrl())).list().get(0).getDownLoadPath();
                        LogUtils.d("totalSize: " + totalSize + " getCompelete_progress: " + complete_progress + " speed: " + downLoadSpeed1);
                        entity.setVideoSize(String.valueOf(totalSize));
                        // The stored speed is a byte count turned into text by byteToMB, for
                        // example 2097152 gives "2.0 MB"; sizes and progress are stored as plain
                        // number strings.
                        entity.setSpeed(byteToMB(downLoadSpeed1));
                        entity.setDownloadedSize(String.valueOf(currentPosition));
                        entity.setProgress(String.valueOf(complete_progress));
                        entity.setState(state);
                        entity.setDownloadPath(path);
                    } else {
                        entity.setProgress("0");
                    }
                    // Every listed URL is put back into the static map, so deleted entries only
                    // leave it through the delete paths that call remove.
                    entityMap.put(list1.get(i).getUrl(), entity);
                    downLoadVideoEntities.add(entity);
                }

                if (cacheListAdapter != null) {
                    LogUtils.d("cacheListAdapter != null");
                    // Only the cache fragment keeps the rebuilt list; other types build it but do
                    // not store it in entityList.
                    entityList = downLoadVideoEntities;
                    cacheListAdapter.setNewData(downLoadVideoEntities);
                }
            }
        }
    }

    public void setVodStatus(String msg) {
        // Each line is prefixed with the time to milliseconds, for example "12:03:04:567" followed
        // by the message, and placed at index 0 so the newest line comes first in the list.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss:SSS", Locale.CHINA);
        String currentDataStr = sdf.format(new Date(System.currentTimeMillis()));
        stringStatus.add(0, currentDataStr + msg);
        if (logAdapter != null) {
            logAdapter.setNewData(stringStatus);
        }
    }

    public void setHide() {
        tvEdit.setVisibility(View.GONE);
    }

    public void setVisibility() {
        tvEdit.setVisibility(View.VISIBLE);

    }

    public void setPlayList(List<KitQueryPlayListResponse.AssetInfo> assetInfoList) {
        // Both setters replace the whole play list data and do nothing for fragments that did not
        // create playListAdapter, which is only type 0.
        if (playListAdapter != null) {
            ((BaseQuickAdapter) playListAdapter).setNewData(assetInfoList);
        }
    }

    public void setLiveList(List<KitQueryLiveListResponse.LiveStreamInfo> assetInfoList) {
        if (playListAdapter != null) {
            ((BaseQuickAdapter) playListAdapter).setNewData(assetInfoList);
        }
    }


    public void deleteDownloadCache(DownLoadVideoEntity entity, int position) {
        if (cacheListAdapter != null) {
            // The row leaves the adapter and the new count is posted before the files are touched,
            // so the row is gone even when the delete below fails or returns early.
            cacheListAdapter.remove(position);
            EventBus.getDefault().post(new DownloadCacheEvent(cacheListAdapter.getItemCount()));
        }
        LogUtils.d("deleteVideo.get(i).getDownloadPath(): " + entity.getDownloadPath() + " deleteVideo.get(i).getPlayUrl(): " + entity.getPlayUrl());

        boolean isSuccessDelete;
        if (entity.getDownloadPath().startsWith("file://")) {
            isSuccessDelete = StorageUtil.deleteFile(entity.getDownloadPath().replace("file:///", "/"));
        } else {
            if (entity.getPlayUrl().contains(".m3u8")) {
                isSuccessDelete = MUtils.clearDir(new File(entity.getDownloadPath()));
            } else {
                String file = entity.getDownloadPath();
                // An empty path returns here, which skips the database cleanup and clearContentId
                // further down.
                if (file.equals("")) {
                    Toast.makeText(getActivity(), "未获取到文件", Toast.LENGTH_LONG).show();
                    return;
                }
                VideoCacheManager.getInstance(getActivity());
                isSuccessDelete = VideoCacheManager.clearDefaultCache(getActivity(), entity.getPlayUrl());
            }

        }

        LogUtils.d("isSuccessDelete: " + isSuccessDelete);
        if (isSuccessDelete) {
            // Success drops the URL from the shared entity map; for non-m3u8 videos it also
            // cancels the preload and stops caching at the stored path.
            entityMap.remove(entity.getPlayUrl());
            if (!entity.getPlayUrl().contains(".m3u8")) {
                VideoPreloadManager.getInstance(getActivity().getApplicationContext()).cancelPreLoadVideo2(entity.getPlayUrl());
                VideoCacheManager.getInstance(getActivity()).stopCacheAndShutdown(entity.getDownloadPath());
            }
            downloadHandler.removeMessages(REFRESH_ADAPTER);
            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_LONG).show();
        }
        // The database rows for the URL are removed whatever the file result, matching the batch
        // delete in the delete button handler.
        if (PlayerActivity.downLoadInfoDao.queryBuilder().where(DownLoadInfoDao.Properties.Url.eq(entity.getPlayUrl())).list().size() != 0) {
            LogUtils.d("userDaodelete");
            PlayerActivity.downLoadInfoDao.deleteInTx(PlayerActivity.downLoadInfoDao.queryBuilder().where(DownLoadInfoDao.Properties.Url.eq(entity.getPlayUrl())).list());
        }
        if (getActivity() instanceof PlayerActivity) {
            ((PlayerActivity) getActivity()).clearContentId();
        }
    }
}

/*
 * Shows live-push statistics and a timestamped status log in a styled dialog. The constructor
 * keeps the caller's VideoAcquisition and log list. onCreate inflates the layout and looks up the
 * views, so the setters work only after the dialog has been created. Each onStart attaches a fresh
 * adapter over that same list and copies the CPU value when one is present. setRtmpStatus prepends
 * timestamped entries to the shared list and refreshes the adapter once it exists.
 */
package com.huawei.push.livepushdemo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.push.R;
import com.huawei.push.livepushdemo.bean.VideoAcquisition;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PushLogDialog extends Dialog {
    private TextView cpu;
    private TextView res;
    private TextView spd;
    private TextView fps;
    private TextView gop;
    private TextView ara;
    private TextView dpr;
    private TextView que;
    private TextView vra;
    private TextView scr;
    private TextView jiit;
    private TextView webScoketStatus;
    private TextView pushSdk;
    private TextView pushStatus;

    private RecyclerView rvPushLogList;
    private PushLogAdapter adapter;
    /**
     * Owned by the caller, handed to each new adapter and grown by setRtmpStatus, so entries
     * persist between showings of the dialog.
     */
    private List<String> logStatus;

    private VideoAcquisition videoAcquisition;

    public PushLogDialog(@NonNull Context context, VideoAcquisition videoAcquisition, List<String> logStatus) {
        super(context, R.style.dialog_1);
        this.videoAcquisition = videoAcquisition;
        this.logStatus = logStatus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_log_dialog);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    private void initData() {
        // A reverse layout draws position 0 at the bottom. Because setRtmpStatus inserts at index
        // 0, the newest entry appears at the bottom of the list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true);
        rvPushLogList.setLayoutManager(layoutManager);
        // Rebuilt on every onStart, so showing the dialog again rebinds the whole list from
        // logStatus.
        adapter = new PushLogAdapter(R.layout.item_push_log, logStatus);
        rvPushLogList.setAdapter(adapter);
        // A null or empty CPU value leaves the text already in the view unchanged.
        if (!TextUtils.isEmpty(videoAcquisition.getCpu())) {
            cpu.setText(videoAcquisition.getCpu());
        }
    }

    private void initView() {
        cpu = findViewById(R.id.tv_cpu);
        res = findViewById(R.id.tv_res);
        spd = findViewById(R.id.tv_spd);
        jiit = findViewById(R.id.tv_jitt);
        fps = findViewById(R.id.tv_fps);
        gop = findViewById(R.id.tv_gop);
        ara = findViewById(R.id.tv_ara);
        que = findViewById(R.id.tv_que);
        dpr = findViewById(R.id.tv_drp);
        vra = findViewById(R.id.tv_vra);
        scr = findViewById(R.id.tv_scr);
        rvPushLogList = findViewById(R.id.rv_push_log_list);
    }

    public TextView getAra() {
        return ara;
    }

    /**
     * Like the other setters, this writes to a view looked up in initView, so it must not be
     * called before onCreate.
     */
    public void setAra(String ara) {
        this.ara.setText(ara);
    }

    public void setCpu(String cpu) {
        this.cpu.setText(cpu);
    }

    public void setDpr(String dpr) {
        this.dpr.setText(dpr);
    }

    public void setFps(String fps) {
        this.fps.setText(fps);
    }

    public void setGop(String gop) {
        this.gop.setText(gop);
    }

    public void setRes(String res) {
        this.res.setText(res);
    }

    public void setRtmpStatus(String s) {
        // For example, at 12:30:05 with s = "connected", the stored entry is "12:30:05connected",
        // with no separator between the time and the message.
        SimpleDateFormat formatter1 = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        String str1 = formatter1.format(new Date(System.currentTimeMillis()));
        logStatus.add(0, str1 + s);
        // The adapter exists only after onStart, so entries added earlier are kept in the list and
        // shown when the dialog first appears.
        BaseQuickAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setNewData(logStatus);
        }
    }

    public void setVra(String vra) {
        this.vra.setText(vra);
    }
}

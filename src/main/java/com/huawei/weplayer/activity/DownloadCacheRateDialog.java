/*
 * Shows a dialog listing the keys of a LinkedHashMap and, when a row is tapped, passes that key's
 * value to a callback and closes. onCreate inflates the layout and builds the RecyclerView and its
 * adapter. onStart then copies the map into two parallel lists, keys for display and values for
 * the callback, so one row position indexes both. initView must run before initData, because
 * initData fills the adapter that initView creates.
 */
package com.huawei.weplayer.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.weplayer.R;
import com.huawei.weplayer.videocontroller.RateAdapterList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadCacheRateDialog extends Dialog {

    private List<String> rateList;
    private List<String> rateUrlList;
    private RecyclerView rvRate;
    private LinkedHashMap<String, String> definitionData;
    private DownloadCacheCallBack cacheCallBack;
    private RateAdapterList rateAdapterList;

    public DownloadCacheRateDialog(@NonNull Context context, LinkedHashMap<String, String> definitionData, DownloadCacheCallBack cacheCallBack) {
        super(context, R.style.dialog);
        this.definitionData = definitionData;
        this.cacheCallBack = cacheCallBack;
    }

    /**
     * Both lists are rebuilt from scratch on each onStart, so reopening the dialog does not
     * duplicate rows. The map's insertion order fixes the row order, and row 0 is marked selected
     * every time the dialog starts.
     */
    private void initData() {
        rateList = new ArrayList<>();
        rateUrlList = new ArrayList<>();
        for (Map.Entry<String, String> stringStringEntry : definitionData.entrySet()) {
            rateList.add(stringStringEntry.getKey());
            rateUrlList.add(stringStringEntry.getValue());
        }
        rateAdapterList.setNewData(rateList);
        rateAdapterList.setSelectPosition(0);
    }

    private void initView() {
        rvRate = (RecyclerView) findViewById(R.id.rv_download_rate);
        rateAdapterList = new RateAdapterList(R.layout.item_rate, getContext());
        rvRate.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        rvRate.addItemDecoration(new DownloadItemDecoration(getContext()));
        rvRate.setAdapter(rateAdapterList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_download_rate_pop);
        initView();

    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
        setListener();
    }

    private void setListener() {
        // The adapter's position indexes rateUrlList directly; this holds because both lists were
        // filled in the same loop, in the same order.
        rateAdapterList.setOnItemClickListener((adapter, view, position) -> {
            rateAdapterList.setSelectPosition(position);
            cacheCallBack.downloadCache(rateUrlList.get(position));
            dismiss();
        });
    }

    public interface DownloadCacheCallBack{
        void downloadCache(String url);
    }
}

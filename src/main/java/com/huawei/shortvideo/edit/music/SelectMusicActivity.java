/*
 * Builds a plain text list that reuses the asset-download layout. The first row is "no music" with
 * no file tag, followed by one row per non-empty file in <external storage>/<package name>/music/.
 * The rows and the back icon share onClick. Back finishes with no result; any row returns
 * RESULT_OK, with a MusicInfo built from the row's file or, for the first row, with no extra.
 */
package com.huawei.shortvideo.edit.music;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.shortvideo.base.BaseActivity;
import com.huawei.shortvideo.utils.dataInfo.MusicInfo;
import com.jalsara.mbdh.R;

import java.io.File;

/**
 * Picks the music of an edit among the tracks the app has downloaded (its "music" folder on
 * external storage). The pick goes back as "select_music", the whole track trimmed in; "no music"
 * goes back without one. "select_music_from" tells which screen asked.
 */
public class SelectMusicActivity extends BaseActivity {
    public int selectMusicFrom;
    LinearLayout list;

    @Override
    public int initRootView() {
        return R.layout.activity_asset_download;
    }

    @Override
    public void initViews() {
        list = findViewById(R.id.ll_assets);
    }

    @Override
    public void initTitle() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.select_music);
    }

    @Override
    public void initData() {
        selectMusicFrom = getIntent().getIntExtra("select_music_from", 0);
        // This row's tag is null, so its result carries no "select_music" extra, which is how "no
        // music" is told apart from a pick. Its label is the no_filter string.
        addRow(getString(R.string.no_filter), null);
        // listFiles returns null when the folder is missing or unreadable, and then only the first
        // row is shown. Subfolders and empty files are skipped.
        File[] tracks = new File(Environment.getExternalStorageDirectory() + File.separator + getPackageName() + "/music/").listFiles();
        if (tracks != null) {
            for (File f : tracks) {
                if (f.isFile() && f.length() > 0) {
                    addRow(f.getName(), f);
                }
            }
        }
    }

    void addRow(String name, File track) {
        TextView t = new TextView(this);
        t.setText(name);
        t.setPadding(24, 16, 24, 16);
        t.setTag(track);
        t.setOnClickListener(this);
        list.addView(t);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
            return;
        }
        Intent result = new Intent();
        // A row's tag is either a File or null, and the back icon is handled above, so only rows
        // reach this cast.
        File track = (File) v.getTag();
        if (track != null) {
            MusicInfo music = new MusicInfo();
            music.setTitle(track.getName());
            music.setFilePath(track.getAbsolutePath());
            music.setExoplayerPath(track.getAbsolutePath());
            // Milliseconds ×1000 give microseconds. A 30 s track gives 30,000 ms and then
            // 30,000,000 µs. An unreadable file gives 0, so its trim out is 0 too.
            music.setDuration(AudioUtil.getAudioFileVoiceTime(track.getAbsolutePath()) * 1000L);
            music.setTrimIn(0);
            music.setTrimOut(music.getDuration());
            result.putExtra("select_music", (java.io.Serializable) music);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}

package com.jalsara.mbdh.huaweivod;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.shortvideo.base.BaseActivity;
import com.huawei.shortvideo.base.BaseFragmentPagerAdapter;
import com.huawei.shortvideo.edit.view.CustomTitleBar;
import com.huawei.shortvideo.selectmedia.bean.MediaData;
import com.huawei.shortvideo.selectmedia.fragment.MediaFragment;
import com.huawei.shortvideo.selectmedia.interfaces.OnTotalNumChangeForActivity;
import com.huawei.shortvideo.utils.MediaConstant;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.jalsara.mbdh.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The short-video edit entry (ARouter "/shortvideo/MyShortVideoEdit": the "+" sheet's upload, the works tab,
 * AppUtils.openShortVideoEdit): the device's media on pages (all, videos, photos), at most "limitMediaCount"
 * picked (a negative count picks any number); "start" joins the picked media in the order picked and goes on
 * to the edit step, which publishes. Publishing closes this screen (ReleaseVideoActivity).
 */
@Route(path = "/shortvideo/MyShortVideoEdit")
public class MySelectMediaActivity extends BaseActivity implements OnTotalNumChangeForActivity {
    public CustomTitleBar titleBar;
    public ViewPager viewPager;
    public TextView startEditButton;
    public final List<Fragment> fragments = new ArrayList<>();
    public List<MediaData> selectList = new ArrayList<>();

    @Override
    public int initRootView() {
        return R.layout.activity_my_select_media;
    }

    @Override
    public void initViews() {
        titleBar = findViewById(R.id.title_bar);
        viewPager = findViewById(R.id.vp_select_media);
        startEditButton = findViewById(R.id.media_tv_startEdit);
    }

    @Override
    public void initTitle() {
        titleBar.setTextCenter(R.string.selectMedia);
    }

    @Override
    public void initData() {
        String[] tabs = getResources().getStringArray(R.array.my_select_media);
        for (int i = 0; i < tabs.length; i++) {
            Bundle bundle = new Bundle();
            // MY_MEDIATYPECOUNT is indexed by tab position, so it needs at least as many entries
            // as the my_select_media tab array. The page at index i shows the type at index i.
            bundle.putInt(MediaConstant.MEDIA_TYPE, MediaConstant.MY_MEDIATYPECOUNT[i]);
            // Every page gets the same limit. When the extra is absent it is -1, a negative count,
            // so any number may be picked.
            bundle.putInt("limitMediaCount", getIntent().getIntExtra("limitMediaCount", -1));
            MediaFragment page = new MediaFragment();
            page.setArguments(bundle);
            fragments.add(page);
        }
        // The pages and their titles are in the same order, so fragment i sits under tab i.
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(tabs)));
    }

    @Override
    public void initListener() {
        startEditButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.media_tv_startEdit) {
            compileAndEdit();
        }
    }

    /** A page's picks changed: they are the picks, the other pages mark them too. */
    @Override
    public void onTotalNumChangeForActivity(List selectList, Object typeIndex) {
        // This copies the page's list, so changes the page makes to its own list afterwards do not
        // reach the picks kept here.
        this.selectList = new ArrayList<>((List<MediaData>) selectList);
        for (int i = 0; i < fragments.size(); i++) {
            // The page that reported already shows these picks, so only the other pages are
            // refreshed. typeIndex must be an Integer or the cast throws.
            if (i != (int) typeIndex) {
                ((MediaFragment) fragments.get(i)).refreshSelect(selectList, (int) typeIndex);
            }
        }
        // With no picks the title is the plain one. Otherwise it carries the count, so 3 picks
        // give setSelectMedia formatted with 3.
        if (selectList.isEmpty()) {
            titleBar.setTextCenter(R.string.selectMedia);
        } else {
            titleBar.setTextCenter(String.format(getString(R.string.setSelectMedia), selectList.size()));
        }
    }

    @Override
    public void onTotalNumChangeForActivity333(int position) {
    }

    /** Joins the picked media, in the order picked, into one video, then opens the edit step with it. */
    void compileAndEdit() {
        // Each pick becomes a clip that carries only its path, in selectList order, which is the
        // order picked.
        ArrayList<ClipInfo> clips = new ArrayList<>();
        for (MediaData media : selectList) {
            ClipInfo clip = new ClipInfo();
            clip.setFilePath(media.getPath());
            clips.add(clip);
        }
        MyDefDouVideoCaptureActivity.compileAndEdit(this, mStreamingContext, clips);
    }
}

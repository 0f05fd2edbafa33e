package com.jalsara.mbdh.luxuryshadow2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.huawei.shortvideo.selectmedia.adapter.AgendaSimpleSectionAdapter;
import com.huawei.shortvideo.selectmedia.bean.MediaData;
import com.huawei.shortvideo.selectmedia.fragment.MediaFragment;
import com.huawei.shortvideo.utils.MediaConstant;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.TemplateClipConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** Picking a template's clips: a slot added, filled from the gallery, unpicked, then the shoot screen. */
@RunWith(RobolectricTestRunner.class)
public class MySelectMediaShowBottomActivity2Test {
    private ActivityController<MySelectMediaShowBottomActivity2> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aSlotFilledFromTheGalleryGoesToTheShootScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySelectMediaShowBottomActivity2.class)
                .putExtra("intent_parcelable", new TemplateClipConfig(false, 720, 1280, "", "海边", "", ""));
        controller = Robolectric.buildActivity(MySelectMediaShowBottomActivity2.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MySelectMediaShowBottomActivity2 activity = controller.get();

        activity.findViewById(R.id.tv_add).performClick();
        assertEquals(1, activity.clipAdapter.clipList.size());

        // the gallery page holds one video of the device; a tap puts it in the first slot
        File video = new File(activity.getExternalFilesDir(null), "beach.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{1, 2, 3});
        }
        MediaData media = new MediaData();
        media.setPath(video.getPath());
        media.setType(MediaConstant.VIDEO);
        AgendaSimpleSectionAdapter page = ((MediaFragment) activity.fragments.get(0)).getAdapter();
        page.setData(new ArrayList<>(Collections.singletonList(new ArrayList<>(Collections.singletonList(media)))));
        page.onItemClick(media);
        ClipInfo slot = activity.clipAdapter.clipList.get(0);
        assertEquals(video.getPath(), slot.getFilePath());
        assertEquals(1, media.getPosition());
        assertEquals(1, activity.clipAdapter.firstEmptyIndex);

        // closing the slot unpicks the video
        activity.clipAdapter.itemActionListener.onItemClose(null, 0);
        assertNull(activity.clipAdapter.clipList.get(0).getFilePath());
        assertEquals(0, page.getSelectList().size());

        activity.findViewById(R.id.ll_pai_she).performClick();
        Intent shoot = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyDouVideoCaptureActivity3.class.getName(), shoot.getComponent().getClassName());
        ArrayList<ClipInfo> slots = shoot.getParcelableArrayListExtra("clipInfos");
        assertEquals(1, slots.size());
        assertEquals(60f, slots.get(0).getTimeLong(), 0f);
    }
}

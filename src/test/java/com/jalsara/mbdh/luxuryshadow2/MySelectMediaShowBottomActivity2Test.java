/*
 * Tests MySelectMediaShowBottomActivity2, the picker for a template's clips. A shared helper opens
 * it, adds one slot and fills it from the gallery page with a small file. For that file,
 * Robolectric's metadata retriever reports a duration of 10000 ms. One test empties the slot and
 * opens the shoot screen. The other trims the slot in MyTrimActivity, picks a track in
 * SelectMusicActivity and compiles. Results from the trim and music screens are delivered to the
 * picker with receiveResult, so its result handling runs on the chosen data.
 */
package com.jalsara.mbdh.luxuryshadow2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.huawei.shortvideo.edit.clipEdit.trim.MyTrimActivity;
import com.huawei.shortvideo.edit.music.SelectMusicActivity;
import com.huawei.shortvideo.selectmedia.adapter.AgendaSimpleSectionAdapter;
import com.huawei.shortvideo.selectmedia.bean.MediaData;
import com.huawei.shortvideo.selectmedia.fragment.MediaFragment;
import com.huawei.shortvideo.utils.MediaConstant;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.TemplateClipConfig;
import com.jalsara.mbdh.release.ReleaseVideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** Picking a template's clips: a slot added and filled from the gallery, unpicked or trimmed, music, compiled; the shoot screen. */
@RunWith(RobolectricTestRunner.class)
public class MySelectMediaShowBottomActivity2Test {
    /**
     * Null until the helper runs; tearDown skips it then.
     */
    private ActivityController<MySelectMediaShowBottomActivity2> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The picker for a template, a slot added and filled with a video tapped on the gallery page. */
    private MySelectMediaShowBottomActivity2 startWithOneFilledSlot() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySelectMediaShowBottomActivity2.class)
                .putExtra("intent_parcelable", new TemplateClipConfig(false, 720, 1280, "", "海边", "", ""));
        controller = Robolectric.buildActivity(MySelectMediaShowBottomActivity2.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MySelectMediaShowBottomActivity2 activity = controller.get();

        // taps on "add" within 2 s of the last one (on any picker of the process) are ignored
        MySelectMediaShowBottomActivity2.lastClickTime = 0;
        activity.findViewById(R.id.tv_add).performClick();
        activity.findViewById(R.id.tv_add).performClick();
        assertEquals(1, activity.clipAdapter.clipList.size());

        // the gallery page holds one 10 s video of the device; a tap puts it in the first slot
        File video = new File(activity.getExternalFilesDir(null), "beach.mp4");
        // Three bytes are enough, since the 10000 ms duration comes from the metadata registered
        // for this path.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{1, 2, 3});
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        MediaData media = new MediaData();
        media.setPath(video.getPath());
        media.setType(MediaConstant.VIDEO);
        // The gallery page is the first fragment's adapter. Its data is a list of sections, here
        // one section holding the one video, and onItemClick picks that video.
        AgendaSimpleSectionAdapter page = ((MediaFragment) activity.fragments.get(0)).getAdapter();
        page.setData(new ArrayList<>(Collections.singletonList(new ArrayList<>(Collections.singletonList(media)))));
        page.onItemClick(media);
        return activity;
    }

    @Test
    public void aSlotFilledFromTheGalleryGoesToTheShootScreen() throws Exception {
        MySelectMediaShowBottomActivity2 activity = startWithOneFilledSlot();
        AgendaSimpleSectionAdapter page = ((MediaFragment) activity.fragments.get(0)).getAdapter();
        ClipInfo slot = activity.clipAdapter.clipList.get(0);
        // The slot takes the file's path, the page marks the video as selection 1, and the first
        // empty slot index moves to 1.
        assertTrue(slot.getFilePath().endsWith("beach.mp4"));
        assertEquals(1, page.getSelectList().get(0).getPosition());
        assertEquals(1, activity.clipAdapter.firstEmptyIndex);
        // the slot's 60 s out point ends at the 10 s video's end
        assertEquals(10000000, activity.timeline.getDuration());

        // closing the slot unpicks the video
        activity.clipAdapter.itemActionListener.onItemClose(null, 0);
        assertNull(activity.clipAdapter.clipList.get(0).getFilePath());
        assertEquals(0, page.getSelectList().size());

        // The shoot button starts MyDouVideoCaptureActivity3 with the one slot, whose timeLong is
        // 60.
        activity.findViewById(R.id.ll_pai_she).performClick();
        Intent shoot = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyDouVideoCaptureActivity3.class.getName(), shoot.getComponent().getClassName());
        ArrayList<ClipInfo> slots = shoot.getParcelableArrayListExtra("clipInfos");
        assertEquals(1, slots.size());
        assertEquals(60f, slots.get(0).getTimeLong(), 0f);
    }

    @Test
    public void aSlotIsTrimmedGivenMusicAndCompiled() throws Exception {
        MySelectMediaShowBottomActivity2 activity = startWithOneFilledSlot();
        // Clicking slot 0 opens the trim screen for it.
        activity.clipAdapter.itemActionListener.onItemClick(null, 0);
        Intent trim = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyTrimActivity.class.getName(), trim.getComponent().getClassName());
        ActivityController<MyTrimActivity> trimmer = Robolectric.buildActivity(MyTrimActivity.class, trim).setup();
        SeekBar in = trimmer.get().findViewById(R.id.sb_trim_in);
        SeekBar out = trimmer.get().findViewById(R.id.sb_trim_out);
        // Out is set before in, so the in point of 8500 gets clamped. The bars work in
        // milliseconds: in 1000 and out 8000 become 1000 × 1000 = 1000000 and 8000 × 1000 =
        // 8000000.
        out.setProgress(8000);
        in.setProgress(8500);
        assertEquals(8000, in.getProgress()); // the in point stays before the out point
        in.setProgress(1000);
        trimmer.get().findViewById(R.id.tv_done).performClick();
        // The result is given with an empty data intent, and the slot's trim points are read
        // afterwards.
        shadowOf(activity).receiveResult(trim, Activity.RESULT_OK, new Intent());
        ClipInfo slot = activity.clipAdapter.clipList.get(0);
        assertEquals(1000000, slot.getTrimIn());
        assertEquals(8000000, slot.getTrimOut());
        trimmer.pause().stop().destroy();

        // the music: one of the tracks the app downloaded
        File dir = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/music");
        dir.mkdirs();
        try (FileOutputStream song = new FileOutputStream(new File(dir, "sea.mp3"))) {
            song.write(new byte[]{1, 2, 3});
        }
        activity.findViewById(R.id.selectMusic).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        ActivityController<SelectMusicActivity> music = Robolectric.buildActivity(SelectMusicActivity.class, pick).setup();
        ((LinearLayout) music.get().findViewById(R.id.ll_assets)).getChildAt(1).performClick();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(music.get()).getResultIntent());
        assertEquals("sea.mp3", activity.musicNameText.getText().toString());
        assertEquals(activity.selectedMusic.getDuration(), activity.selectedMusic.getTrimOut());
        music.pause().stop().destroy();

        // "生成": the trimmed clip and the music compiled, and on to publishing
        activity.findViewById(R.id.tv_shengcheng).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReleaseVideoActivity.class.getName(), publish.getComponent().getClassName());
        assertTrue(new File(publish.getStringExtra("compilePath")).exists());
        assertEquals(7000000, activity.timeline.getDuration());
        assertTrue(activity.timeline.getAudioTrackByIndex(0).getClipByIndex(0).getFilePath().endsWith("sea.mp3"));
        assertTrue(activity.isFinishing());
    }
}

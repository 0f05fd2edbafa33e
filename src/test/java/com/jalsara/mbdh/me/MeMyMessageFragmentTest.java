package com.jalsara.mbdh.me;

import static com.jalsara.mbdh.JobRun.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.res.ids.ViewIds;
import backend.Backend;

/** The messages tab of MainActivity (MainActivity.launchTab(context, 2)): the "@me" page and deleting a message. */
@RunWith(RobolectricTestRunner.class)
public class MeMyMessageFragmentTest {
    private Backend backend;
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void freshClass() throws Exception {
        JobRun.freshGlide();
    }

    @Before
    public void setUp() throws Exception {
        JobRun.freshTabs();
        backend = JobRun.start();
    }

    @After
    public void tearDown() throws Exception {
        if (main != null) {
            JobRun.destroyMain(main);
        }
        JobRun.stop(backend);
    }

    @Test
    public void readsAMentionAndDeletesIt() {
        JsonObject me = JobRun.user(backend, "Me");
        JsonObject fan = JobRun.user(backend, "Fan");
        JsonObject row = new JsonObject();
        row.addProperty("creatorId", fan.get("id").getAsString());
        row.addProperty("code", "CallMeMsg");
        row.addProperty("sourceId", "5");
        row.addProperty("targetUserId", me.get("id").getAsString());
        row.addProperty("creationTime", System.currentTimeMillis());
        backend.insert("reminds", row);
        JobRun.signIn(backend, me);
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("intent_int", 2);
        main = Robolectric.buildActivity(MainActivity.class, tab).setup();
        main.newIntent(tab);
        JobRun.idle();

        View messages = MeMyMessageFragment.Companion.getInstance().requireView();
        ViewPager pages = messages.findViewById(ViewIds.view_pager);
        pages.setCurrentItem(2);
        JobRun.idle();
        Fragment mentions = ((app.ui.adapter.TabsPagerAdapter) pages.getAdapter()).getItem(2);
        RecyclerView list = mentions.requireView().findViewById(ViewIds.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 1);

        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf((AlertDialog) dialog).clickOnItem(0);

        waitFor(() -> backend.table("reminds").isEmpty());
        waitFor(() -> adapter.getData().isEmpty());
        assertTrue(backend.calls.contains("/api/sns/remind/member/delete-msg"));
    }
}

/*
 * Robolectric test that FriendsActivity lists the signed-in user's follows and that a tap posts
 * the chosen one on the default EventBus and closes the screen. The test object itself registers
 * on EventBus in setUp and unregisters in tearDown, so onPicked collects every Content posted
 * during the test into picked. One FollowUser row from Me to Idol is the only data, so the list is
 * expected to hold a single entry.
 */
package com.jalsara.mbdh.me.friend;

import static com.jalsara.mbdh.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.Content;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Picking one of my follows to @mention, as the publish screen opens FriendsActivity. */
@RunWith(RobolectricTestRunner.class)
public class FriendsActivityTest {
    private Backend backend;
    private ActivityController<FriendsActivity> screen;
    /**
     * Filled only by onPicked; the assertions read it right after the tap.
     */
    public final List<Content> picked = new ArrayList<>();

    @BeforeClass
    public static void freshClass() throws Exception {
        JobRun.freshGlide();
    }

    @Before
    public void setUp() throws Exception {
        backend = JobRun.start();
        // EventBus rejects a registration without @Subscribe methods; onPicked is the one this
        // object offers.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // Unregistering per test keeps events from reaching a previous test's object.
        EventBus.getDefault().unregister(this);
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        JobRun.stop(backend);
    }

    @Subscribe
    public void onPicked(Content friend) {
        picked.add(friend);
    }

    @Test
    public void picksAFollowToMention() {
        JsonObject me = JobRun.user(backend, "Me");
        JsonObject idol = JobRun.user(backend, "Idol");
        // A FollowUser row from Me to Idol; Idol is the only follow, hence one list entry.
        JsonObject row = new JsonObject();
        row.addProperty("creatorId", me.get("id").getAsString());
        row.addProperty("code", "FollowUser");
        row.addProperty("sourceId", idol.get("id").getAsString());
        row.addProperty("targetUserId", idol.get("id").getAsString());
        row.addProperty("creationTime", System.currentTimeMillis());
        backend.insert("reminds", row);
        JobRun.signIn(backend, me);

        screen = Robolectric.buildActivity(FriendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendsActivity.class)).setup();
        FriendsActivity friends = screen.get();
        // The title bar shows "@我的关注".
        assertEquals("@我的关注", ((TextView) friends.findViewById(R.id.tv_title_bar_mid)).getText().toString());
        RecyclerView list = friends.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 1);
        // Measures and lays out the list so a holder exists for position 0 before the click.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(1, picked.size());
        assertEquals("Idol", picked.get(0).getTitle());
        // isFinishing shows the screen closed itself after posting the pick.
        assertTrue(friends.isFinishing());
    }
}

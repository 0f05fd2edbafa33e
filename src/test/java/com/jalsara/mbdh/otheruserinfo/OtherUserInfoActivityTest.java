/*
 * Robolectric tests of the screen that shows another user's profile and follows or unfollows them
 * through a fresh test backend. Each test signs in as Me, opens the screen on River and taps
 * ll_edit_user_all, then polls until the backend's "reminds" rows and the label of tv_guanzhu
 * agree. Tests that start from an existing follow set it up in two places: FollowUser rows
 * inserted straight into the backend, and keys saved through AppUtils before the screen opens. The
 * mutual case checks that only Me's follow of River goes away.
 */
package com.jalsara.mbdh.otheruserinfo;

import static com.jalsara.mbdh.JobRun.sid;
import static com.jalsara.mbdh.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.share.wechat.AppUtils;
import backend.Backend;

/** Another user's profile, opened as OtherUserInfoActivity.start opens it, and its follow button. */
@RunWith(RobolectricTestRunner.class)
public class OtherUserInfoActivityTest {
    private Backend backend;
    /**
     * me is the signed-in user; river is the profile every test opens, and follows are counted
     * against river's id.
     */
    private JsonObject me;
    private JsonObject river;

    @BeforeClass
    public static void freshClass() throws Exception {
        JobRun.freshGlide();
    }

    @Before
    public void setUp() throws Exception {
        // A new backend for each test, stopped in tearDown, so rows never carry over from one test
        // to the next.
        backend = JobRun.start();
        me = JobRun.user(backend, "Me");
        river = JobRun.user(backend, "River");
        // Signing in comes after both users exist, so the screen's requests run as Me.
        JobRun.signIn(backend, me);
    }

    @After
    public void tearDown() throws Exception {
        JobRun.stop(backend);
    }

    @Test
    public void showsTheUserAndFollows() {
        OtherUserInfoActivity screen = open();
        TextView name = screen.findViewById(R.id.tv_nickanme);
        // The profile loads asynchronously; the tap waits for River's name so it acts on a loaded
        // screen.
        waitFor(() -> "River".equals(name.getText().toString()));

        screen.findViewById(R.id.ll_edit_user_all).performClick();

        // follows() counts FollowUser rows whose sourceId is River's id, so exactly one means the
        // tap stored a single follow.
        waitFor(() -> follows().size() == 1);
        TextView button = screen.findViewById(R.id.tv_guanzhu);
        waitFor(() -> screen.getString(R.string.cancel_guanzhu).equals(button.getText().toString()));
    }

    @Test
    public void aFollowedUserIsUnfollowed() {
        follow(me, river);
        // the follows the login keeps (LoginActivity's step 103)
        assertTrue(AppUtils.INSTANCE.saveDictFromJson("{\"FollowUser_" + sid(river) + "\":\"1\"}"));
        // No waitFor before the assert: the label is already cancel_guanzhu once setup() returns,
        // with both the row and the saved key in place.
        OtherUserInfoActivity screen = open();
        TextView button = screen.findViewById(R.id.tv_guanzhu);
        assertEquals(screen.getString(R.string.cancel_guanzhu), button.getText().toString());

        screen.findViewById(R.id.ll_edit_user_all).performClick();

        waitFor(() -> follows().isEmpty());
        waitFor(() -> screen.getString(R.string.guanzhu_def).equals(button.getText().toString()));
    }

    /** 互相关注 (we follow each other): one tap takes back my follow; River's follow of me stays. */
    @Test
    public void aMutualFollowIsUnfollowedWithOneTap() {
        follow(me, river);
        follow(river, me);
        // Both a FollowUser_ and a Friend_ key for River's sid; with both, the label reads
        // huxian_guanzhu instead of cancel_guanzhu.
        assertTrue(AppUtils.INSTANCE.saveDictFromJson("{\"FollowUser_" + sid(river) + "\":\"1\",\"Friend_" + sid(river) + "\":\"1\"}"));
        OtherUserInfoActivity screen = open();
        TextView button = screen.findViewById(R.id.tv_guanzhu);
        assertEquals(screen.getString(R.string.huxian_guanzhu), button.getText().toString());

        screen.findViewById(R.id.ll_edit_user_all).performClick();

        waitFor(() -> screen.getString(R.string.guanzhu_def).equals(button.getText().toString()));
        // Me's follow is gone, yet one FollowUser row is left: River's follow of Me, whose
        // sourceId is Me's id.
        assertTrue(follows().isEmpty());
        assertEquals(1, backend.where("reminds", r -> "FollowUser".equals(r.get("code").getAsString())).size());
    }

    /**
     * Writes a follow row straight to the backend: creatorId is the follower's id, and sourceId
     * and targetUserId both hold the followed user's id.
     */
    private void follow(JsonObject from, JsonObject to) {
        JsonObject row = new JsonObject();
        row.addProperty("creatorId", from.get("id").getAsString());
        row.addProperty("code", "FollowUser");
        row.addProperty("sourceId", to.get("id").getAsString());
        row.addProperty("targetUserId", to.get("id").getAsString());
        backend.insert("reminds", row);
    }

    private OtherUserInfoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserInfoActivity.class);
        // The screen takes River's sid under "intent_int", not the id from the JSON row.
        intent.putExtra("intent_int", sid(river));
        return Robolectric.buildActivity(OtherUserInfoActivity.class, intent).setup().get();
    }

    /**
     * Matches on sourceId, so River's follow of Me (sourceId = Me) is never counted here.
     */
    private List<JsonObject> follows() {
        return backend.where("reminds", r -> "FollowUser".equals(r.get("code").getAsString())
                && r.get("sourceId").getAsString().equals(river.get("id").getAsString()));
    }
}

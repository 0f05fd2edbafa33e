/*
 * Robolectric tests for MeAttentionActivity's three lists of fans, follows and friends, built from
 * FollowUser rows in the backend's reminds table. follow(who, whom) writes one such row with who
 * as creatorId and whom as sourceId and targetUserId. The expected lists show that a friend is
 * someone who both follows and is followed. open() builds the screen for the signed-in user with
 * intent_int 1 and intent_int_1 0, while one test builds it for another user with intent_int 0.
 * names() reads titles straight out of a tab's adapter, and the follow-button tests check both the
 * stored reminds rows and the button's text.
 */
package com.jalsara.mbdh.me;

import static com.jalsara.mbdh.JobRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.InfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res.ids.ViewIds;
import backend.Backend;

/** My fans, follows and friends, as the profile tab opens them (MeAttentionActivity.launch, source 1). */
@RunWith(RobolectricTestRunner.class)
public class MeAttentionActivityTest {
    /**
     * A fresh backend per test; every user and follow row lives in it.
     */
    private Backend backend;

    @BeforeClass
    public static void freshClass() throws Exception {
        JobRun.freshGlide();
    }

    @Before
    public void setUp() throws Exception {
        backend = JobRun.start();
    }

    @After
    public void tearDown() throws Exception {
        JobRun.stop(backend);
    }

    @Test
    public void listsFansFollowsAndFriends() {
        JsonObject me = JobRun.user(backend, "Me");
        JsonObject fan = JobRun.user(backend, "Fan");
        JsonObject idol = JobRun.user(backend, "Idol");
        JsonObject friend = JobRun.user(backend, "Friend");
        follow(fan, me);
        follow(me, idol);
        follow(me, friend);
        follow(friend, me);
        JobRun.signIn(backend, me);

        MeAttentionActivity screen = open(me);

        // The screen holds one fragment per tab: index 0 is fans, 1 follows and 2 friends, as the
        // waits below expect.
        assertEquals(3, screen.fragments.size());
        // The comparison is on the whole string, so order matters: Fan before Friend, and Idol
        // before Friend.
        waitFor(() -> names(screen, 0).equals("[Fan, Friend]"));
        waitFor(() -> names(screen, 1).equals("[Idol, Friend]"));
        waitFor(() -> names(screen, 2).equals("[Friend]"));
    }

    /** Following a fan back from my fans list stores the follow, and the row's button then reads 互关. */
    @Test
    public void followingAFanBackShowsTheFollow() {
        JsonObject me = JobRun.user(backend, "Me");
        JsonObject fan = JobRun.user(backend, "Fan");
        follow(fan, me);
        JobRun.signIn(backend, me);
        MeAttentionActivity screen = open(me);
        waitFor(() -> names(screen, 0).equals("[Fan]"));
        // Tab 0 is the fans list, where the single row is Fan.
        RecyclerView list = screen.fragments.get(0).getView().findViewById(ViewIds.recycler_view);
        JobRun.layout(list);
        // Before the click the fan is not followed back, so the button reads 关注.
        TextView button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gz_btn);
        assertEquals("关注", button.getText().toString());

        button.performClick();

        // Only rows created by me are counted; exactly one means the click stored a single follow
        // from me.
        waitFor(() -> backend.where("reminds", r -> r.get("creatorId").getAsString().equals(me.get("id").getAsString())).size() == 1);
        // The view holder is looked up afresh on each check rather than held, so a rebound row is
        // still read.
        waitFor(() -> "互关".contentEquals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gz_btn)).getText()));
    }

    /** On another user's follows tab, "关注" on a row makes the signed-in user follow that user. */
    @Test
    public void theFollowButtonFollowsTheRowsUser() {
        JsonObject me = JobRun.user(backend, "Me");
        JsonObject other = JobRun.user(backend, "Other");
        JsonObject idol = JobRun.user(backend, "Idol");
        follow(other, idol);
        JobRun.signIn(backend, me);
        // Here intent_int is 0, the Parcelable is the other user rather than the signed-in one,
        // and no intent_int_1 is set; the lists shown are then the other user's.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeAttentionActivity.class);
        intent.putExtra("intent_int", 0);
        intent.putExtra("intent_parcelable", (Parcelable) new Gson().fromJson(other, InfoEntity.class));
        MeAttentionActivity screen = Robolectric.buildActivity(MeAttentionActivity.class, intent).setup().get();
        // Tab 1 holds the other user's follows, which is Idol alone.
        waitFor(() -> names(screen, 1).equals("[Idol]"));
        RecyclerView list = screen.fragments.get(1).getView().findViewById(ViewIds.recycler_view);
        JobRun.layout(list);
        // getChildAt(0) reads the first laid-out child rather than looking the holder up by
        // adapter position.
        TextView button = list.getChildAt(0).findViewById(R.id.tv_gz_btn);
        assertEquals("关注", button.getText().toString());
        button.performClick();
        // The table held one row before the click, the other user's follow of Idol, so a second
        // row means exactly one new follow.
        waitFor(() -> backend.table("reminds").size() == 2);
        // The new row is read at index 1, relying on the table keeping insertion order.
        JsonObject mine = backend.table("reminds").get(1);
        assertEquals(me.get("id").getAsString(), mine.get("creatorId").getAsString());
        assertEquals(idol.get("id").getAsString(), mine.get("sourceId").getAsString());
    }

    /**
     * One FollowUser row per call; targetUserId repeats sourceId and creationTime is the current
     * time.
     */
    private void follow(JsonObject who, JsonObject whom) {
        JsonObject row = new JsonObject();
        row.addProperty("creatorId", who.get("id").getAsString());
        row.addProperty("code", "FollowUser");
        row.addProperty("sourceId", whom.get("id").getAsString());
        row.addProperty("targetUserId", whom.get("id").getAsString());
        row.addProperty("creationTime", System.currentTimeMillis());
        backend.insert("reminds", row);
    }

    /** The screen as the Me tab's counts open it. */
    private static MeAttentionActivity open(JsonObject me) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeAttentionActivity.class);
        // intent_int 1 and intent_int_1 0 go with the signed-in user's own row, converted by Gson
        // into an InfoEntity Parcelable.
        intent.putExtra("intent_int", 1);
        intent.putExtra("intent_parcelable", (Parcelable) new Gson().fromJson(me, InfoEntity.class));
        intent.putExtra("intent_int_1", 0);
        return Robolectric.buildActivity(MeAttentionActivity.class, intent).setup().get();
    }

    /** The names a tab's list shows. */
    private static String names(MeAttentionActivity screen, int tab) {
        // A tab whose view has not been created yet reads as an empty string, so a wait on it
        // keeps failing instead of throwing.
        if (screen.fragments.get(tab).getView() == null) {
            return "";
        }
        RecyclerView list = screen.fragments.get(tab).getView().findViewById(ViewIds.recycler_view);
        StringBuilder out = new StringBuilder("[");
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // The separator is added only once something follows the opening bracket, giving "[A,
            // B]"; each item is a Content whose title is the shown name.
            out.append(out.length() > 1 ? ", " : "").append(((com.jalsara.mbdh.bean.Content) item).getTitle());
        }
        return out.append("]").toString();
    }
}

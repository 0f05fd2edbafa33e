/*
 * Robolectric tests for searching from SearchActivity and for the Me tab's collection lists,
 * against a backend seeded with JSON rows. setUp resets tabs with JobRun.freshTabs, starts a
 * Backend and signs in a user called Me, whose row is kept in the me field. The helpers inn and
 * collect insert rows into the inns and reminds tables; collect ties an item to me through
 * creatorId, code and sourceId. search() builds SearchActivity and fires the keyboard search
 * action, and the tests read results from the fragments held by the result pager adapter. tearDown
 * destroys whichever activity a test opened before stopping the backend.
 */
package com.jalsara.mbdh.me;

import static com.jalsara.mbdh.JobRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jalsara.mbdh.JobRun;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.Content;
import com.jalsara.mbdh.bean.InnSearchEntityListEntity;
import com.jalsara.mbdh.bean.UserSearchEntityListEntity;
import com.jalsara.mbdh.main.MainActivity;
import com.jalsara.mbdh.main.MeFragment;
import com.jalsara.mbdh.me.collection.MeMyCollectionTabYueJu_Search_Fragment;
import com.jalsara.mbdh.otheruserinfo.OtherUserInfo2Activity;
import com.jalsara.mbdh.search.SearchActivity;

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

import app.calbevia.tab.CommodityCollectionFragment;
import app.me.collection.yuju.MyCollectionYueJuFragment;
import app.res.ids.ViewIds;
import backend.Backend;

/** Searching users and inns from the search screen, and the inns and goods I collected on the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsAndSearchTest {
    private Backend backend;
    /**
     * The signed-in user's row; its id becomes creatorId in every reminds row collect() writes.
     */
    private JsonObject me;
    /**
     * Each of these is set only by a test that opens that screen; tearDown skips the null one.
     */
    private ActivityController<SearchActivity> search;
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void freshClass() throws Exception {
        JobRun.freshGlide();
    }

    @Before
    public void setUp() throws Exception {
        // Tab state is reset per test; the Me tab test later reaches its fragments through
        // MeFragment.Companion.getInstance().
        JobRun.freshTabs();
        backend = JobRun.start();
        me = JobRun.user(backend, "Me");
        JobRun.signIn(backend, me);
    }

    @After
    public void tearDown() throws Exception {
        if (search != null) {
            search.pause().stop().destroy();
        }
        if (main != null) {
            // MainActivity is torn down through JobRun.destroyMain rather than the plain pause,
            // stop, destroy chain used for SearchActivity.
            JobRun.destroyMain(main);
        }
        JobRun.stop(backend);
    }

    @Test
    public void searchesUsersToFollow() {
        // Two users are seeded so the keyword "Ido" matches one and not the other; the check
        // expects exactly one result, Idol.
        JobRun.user(backend, "Idol");
        JobRun.user(backend, "Other");
        SearchActivity screen = search("Ido");
        ((ViewPager) screen.findViewById(ViewIds.view_pager_search_result)).setCurrentItem(4);
        // User results live at pager index 4; the pager is moved there first, and the fragment is
        // taken from the adapter's fragments list at that same index.
        AttentionTab0_Search_Fragment users = (AttentionTab0_Search_Fragment) screen.getResultPagerAdapter().fragments.get(4);
        // Waiting for exactly one row means "Other" being left out is part of the check.
        waitFor(() -> users.getAdapter().getData().size() == 1);
        assertEquals("Idol", ((UserSearchEntityListEntity) users.getAdapter().getData().get(0)).getNickname());
    }

    /** A found inn's row opens its owner's page. */
    @Test
    public void searchesInns() {
        // The owner is a real user so the inn row's click can be checked against that user's sid.
        JsonObject owner = JobRun.user(backend, "Innkeeper");
        inn("Lake Inn").addProperty("userId", owner.get("id").getAsString());
        inn("Hill House");
        SearchActivity screen = search("Lake");
        // Inn results sit at pager index 0, the ViewPager's default current item, so no
        // setCurrentItem is needed.
        MeMyCollectionTabYueJu_Search_Fragment inns = (MeMyCollectionTabYueJu_Search_Fragment) screen.getResultPagerAdapter().fragments.get(0);
        // The adapter may still be null while the fragment builds, hence the null check before
        // counting rows.
        waitFor(() -> inns.getAdapter() != null && inns.getAdapter().getData().size() == 1);
        assertEquals("Lake Inn", ((InnSearchEntityListEntity) inns.getAdapter().getData().get(0)).getName());

        RecyclerView rows = inns.requireView().findViewById(ViewIds.recycler_view);
        // Lays out the rows so a view holder exists for position 0 before the click.
        JobRun.layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(OtherUserInfo2Activity.class.getName(), page.getComponent().getClassName());
        // The owner is passed as an int under intent_int, compared against JobRun.sid of the owner
        // row; 0 is what a missing extra would read as.
        assertEquals(JobRun.sid(owner), page.getIntExtra("intent_int", 0));
    }

    @Test
    public void theMeTabListsTheInnsAndGoodsICollected() {
        // Only Lake Inn is collected; Hill House exists so that a list of exactly [Lake Inn] shows
        // the page lists collections only.
        collect("LikeInn", inn("Lake Inn"));
        inn("Hill House");
        JsonObject tea = new JsonObject();
        tea.addProperty("name", "Green tea");
        // collect reads the id off the row that insert returns, so the product is stored and
        // collected in one step.
        collect("LikeProduct", backend.insert("products", tea));

        main = Robolectric.buildActivity(MainActivity.class);
        // setup() resumes MainActivity, then a click on the menu_me item switches to the Me tab.
        main.setup().get().findViewById(R.id.menu_me).performClick();
        waitFor(() -> MeFragment.Companion.getInstance().isAdded());
        // Waits on two levels: the Me fragment must expose a second page, a
        // MeMyCollectionTabFragment, and that page must have built both inner fragments, inns
        // first and goods second.
        waitFor(() -> MeFragment.Companion.getInstance().getFragments().size() > 1
                && ((MeMyCollectionTabFragment) MeFragment.Companion.getInstance().getFragments().get(1)).getFragments().size() == 2);
        List<Fragment> pages = ((MeMyCollectionTabFragment) MeFragment.Companion.getInstance().getFragments().get(1)).getFragments();
        // titles() renders the items as a bracketed list, so the comparison fails until the inn
        // list holds exactly one row.
        waitFor(() -> "[Lake Inn]".equals(titles(((MyCollectionYueJuFragment) pages.get(0)).getAdapter(), true)));
        waitFor(() -> "[Green tea]".equals(titles(((CommodityCollectionFragment) pages.get(1)).getAdapter(), false)));
    }

    private JsonObject inn(String name) {
        JsonObject inn = new JsonObject();
        inn.addProperty("name", name);
        return backend.insert("inns", inn);
    }

    /**
     * code says what kind of item sourceId points at: LikeInn for inns and LikeProduct for
     * products in these tests.
     */
    private void collect(String code, JsonObject what) {
        JsonObject row = new JsonObject();
        row.addProperty("creatorId", me.get("id").getAsString());
        row.addProperty("code", code);
        row.addProperty("sourceId", what.get("id").getAsString());
        backend.insert("reminds", row);
    }

    /**
     * Each item is a Content: inns read their title from getContentCollectionInnEntity and goods
     * from getContentCommodityEntity. A null adapter yields "[]" so a wait condition can be tested
     * before the page has one.
     */
    private static String titles(BaseQuickAdapter<?, ?> adapter, boolean inns) {
        List<String> out = new ArrayList<>();
        if (adapter != null) {
            for (Object item : adapter.getData()) {
                Content c = (Content) item;
                out.add(inns ? c.getContentCollectionInnEntity().getTitle() : c.getContentCommodityEntity().getTitle());
            }
        }
        // List.toString gives the "[a, b]" form the waits compare against.
        return out.toString();
    }

    private SearchActivity search(String keyword) {
        // An explicit Intent is passed to buildActivity; setup() takes the screen to resumed
        // before the keyword is typed.
        search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup();
        EditText edit = search.get().findViewById(R.id.et_title_bar_mid);
        edit.setText(keyword);
        // Fires the editor action the keyboard's search key would send, which starts the query
        // with the text just set.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search.get();
    }
}

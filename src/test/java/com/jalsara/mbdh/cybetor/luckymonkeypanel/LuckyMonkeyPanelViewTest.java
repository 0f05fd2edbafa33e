/*
 * Runs the raffle panel on its own inside a plain Activity, using the base Application instead of
 * the app's own. The panel is given eight prizes and a callback that collects each prize it
 * reports. startGame_New(index) spins to that cell; after the main looper's clock is advanced, the
 * panel must have stopped, reported the prize once, and revealed only that cell. The result dialog
 * is then shown for the won prize and its button is clicked. A second test checks that an index
 * past the eight cells starts nothing.
 */
package com.jalsara.mbdh.cybetor.luckymonkeypanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.dialog.RaffleDialog;

import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.RaffleAward;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The raffle panel runs the draw the server decided: it stops on that prize, reveals it and hands it on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LuckyMonkeyPanelViewTest {

    /**
     * Index i gets award id 100 + i and name 奖品i, so a draw at index 5 must report id 105 and 奖品5.
     */
    private static List<RaffleAward> prizes() {
        List<RaffleAward> prizes = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            prizes.add(new RaffleAward(100 + i, 7, "奖品" + i, null, null, "Coupon"));
        }
        return prizes;
    }

    @Test
    public void theDrawStopsOnTheDrawnPrizeAndTheResultDialogShowsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LuckyMonkeyPanelView panel = new LuckyMonkeyPanelView(activity);
        // A fixed 600 by 600 size gives the cells real dimensions to lay out and animate in.
        activity.setContentView(panel, new ViewGroup.LayoutParams(600, 600));
        panel.setFlag(false);
        panel.setNoWenHaoImage(prizes());
        List<RaffleAward> won = new ArrayList<>();
        // Each prize the panel hands on is appended to won, so its size counts how many times the
        // panel reported.
        panel.setChouJiangViewCallBack(won::add);

        panel.startGame_New(5);
        assertTrue(panel.isGameRunning());
        panel.startGame_New(2); // a second result while spinning does not restart the draw
        // Thirty seconds of main-looper time is enough for the spin to finish.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);

        assertFalse(panel.isGameRunning());
        // Exactly one report: the second startGame_New call did not add another draw.
        assertEquals(1, won.size());
        assertEquals(105, won.get(0).getRaffleAwardId());
        // Child 5 is the cell for prize index 5, the only one revealed.
        assertEquals("奖品5", panel.getChildAt(5).getContentDescription());
        assertNull(panel.getChildAt(2).getContentDescription()); // the other prizes stay hidden

        // as ChouJiangActivity does with the prize: the result dialog, whose button leads to my prizes
        RaffleDialog dialog = new RaffleDialog(activity, won.get(0));
        List<RaffleDialog> opened = new ArrayList<>();
        // The listener records the dialog whenever its button is clicked, so the count after the
        // click shows the button reached it.
        dialog.setListener((d, v) -> opened.add(d));
        dialog.show();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("奖品5", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        dialog.findViewById(R.id.tv_jiangpingbtn).performClick();
        assertEquals(1, opened.size());
    }

    @Test
    public void aCellOutsideThePanelStartsNoDraw() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LuckyMonkeyPanelView panel = new LuckyMonkeyPanelView(activity);
        panel.setNoWenHaoImage(prizes());
        // Valid cell indices for eight prizes are 0 to 7, so 8 lies outside the panel.
        panel.startGame_New(8);
        assertFalse(panel.isGameRunning());
    }
}

/*
 * Tests the jackpot game: the reel results and their rewards, the hourly play limit, and what each
 * refused database read or write does to the screen. start stores the limit under COMMON/JACKPOT
 * and a balance of 10 before launching the activity. spinTo drives the three reels straight to
 * chosen symbols without the button, and returns the dialog shown once they rest.
 */
package com.renroNo.diamondclash.Jackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.TextView;

import com.renroNo.diamondclash.DatabaseFixture;
import com.renroNo.diamondclash.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class JackpotActivityTest extends DatabaseFixture {

    private JackpotActivity start(int limit) {
        put("COMMON/JACKPOT", limit);
        put("COIN/" + UID + "/avlCoins", "10");
        return Robolectric.buildActivity(JackpotActivity.class).setup().get();
    }

    /** Spins the three reels of the activity to the given symbols and lets them come to rest. */
    private static Dialog spinTo(JackpotActivity activity, int first, int second, int third) {
        ((ImageViewScrolling) activity.findViewById(R.id.image1)).setValueRandom(first, 3);
        ((ImageViewScrolling) activity.findViewById(R.id.image2)).setValueRandom(second, 4);
        ((ImageViewScrolling) activity.findViewById(R.id.image3)).setValueRandom(third, 5);
        // Rotate counts 3, 4 and 5 take about 450, 600 and 750 ms at 150 ms a step, so 5000 ms
        // leaves room for all three reels to rest.
        idleFor(5000);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void buttonSpinsTheReelsToAResult() {
        JackpotActivity activity = start(5);
        activity.findViewById(R.id.jackpotButton).performClick();
        idleFor(5000);
        Dialog result = ShadowDialog.getLatestDialog();
        ImageViewScrolling[] reels = {activity.findViewById(R.id.image1), activity.findViewById(R.id.image2),
                activity.findViewById(R.id.image3)};
        // The button picks random symbols, so the test only checks that the dialog matches what
        // the reels show: a loss when all three differ, a reward otherwise.
        boolean allDifferent = reels[0].getValue() != reels[1].getValue() && reels[1].getValue() != reels[2].getValue()
                && reels[0].getValue() != reels[2].getValue();
        assertNotNull(result.findViewById(allDifferent ? R.id.lostText : R.id.rewardText));
    }

    @Test
    public void threeAlikeWinTwoCoins() {
        JackpotActivity activity = start(5);
        Dialog win = spinTo(activity, Utils.fruit3, Utils.fruit3, Utils.fruit3);
        assertEquals("YOU WIN 2 COINS", text(win, R.id.rewardText));
        click(win, R.id.collectMoreButton);
        // Three alike pay 2, so the balance of 10 becomes "12".
        assertCredited(activity, "JACKPOT", "12");
    }

    @Test
    public void twoAlikeWinOneCoin() {
        JackpotActivity activity = start(5);
        // Only the first and third reels match, and that still counts as two alike.
        Dialog win = spinTo(activity, Utils.fruit2, Utils.fruit5, Utils.fruit2);
        assertEquals("YOU WIN 1 COINS", text(win, R.id.rewardText));
        click(win, R.id.collectMoreButton);
        assertCredited(activity, "JACKPOT", "11");
    }

    @Test
    public void allDifferentLose() {
        JackpotActivity activity = start(5);
        assertEquals("YOU LOST", text(spinTo(activity, Utils.fruit1, Utils.fruit2, Utils.fruit6), R.id.lostText));
    }

    @Test
    public void reachedLimitShowsTheStopDialog() {
        JackpotActivity activity = start(1);
        // One play already stored this hour meets the limit of 1, so the button shows the stop
        // dialog instead of spinning.
        put("TODAY_WORK/" + today + "/JACKPOT/" + hour + "/" + UID + "/a", "x");
        activity.findViewById(R.id.jackpotButton).performClick();
        idle();
        assertEquals("YOU CAN PLAY JACKPOT 1 TIMES IN A HOUR", text(ShadowDialog.getLatestDialog(), R.id.stopText));
    }

    @Test
    public void failedReadsCloseTheProgressDialogAndSaySo() {
        // Each path is refused in turn. emptyDatabase clears the previous deny and data, because
        // the fixture's @Before runs only once per test.
        for (String path : new String[] {"COMMON", "TODAY_WORK"}) {
            emptyDatabase();
            JackpotActivity activity = start(5);
            deny(path);
            activity.findViewById(R.id.jackpotButton).performClick();
            idle();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        }

        emptyDatabase();
        Dialog win = spinTo(start(5), Utils.fruit3, Utils.fruit3, Utils.fruit3);
        // With COIN refused, Collect's write to the balance fails, and the dialog must close and
        // show the error.
        deny("COIN");
        click(win, R.id.collectMoreButton);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Tests the scratch card. Scratching enough of it opens the reward once, and Collect credits a
 * coin. Reaching the hourly limit, or a device clock not set to automatic time, each show their
 * own dialog at start.
 */
package com.renroNo.diamondclash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ScratchActivityTest extends DatabaseFixture {

    private ScratchActivity start() {
        ScratchActivity activity = Robolectric.buildActivity(ScratchActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Sweeps the finger over the card, row by row, from the top down to the given share of its height. */
    private static void scratch(View card, float share) {
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Rows are a tenth of the height apart, and each is a stroke from the left edge to the
        // right; with share 0.3 that covers about the top third of the card.
        for (float y = 0; y <= card.getHeight() * share; y += card.getHeight() / 10f) {
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, card.getWidth(), y, 0));
        }
    }

    @Test
    public void scratchingHalfTheCardOpensTheRewardOnceAndCollectAddsTheCoin() {
        put("COMMON/SCRATCH", 5);
        put("COIN/" + UID + "/avlCoins", "10");
        ScratchActivity activity = start();
        View card = activity.findViewById(R.id.scratchView);

        // A third of the card is not enough to open the reward.
        scratch(card, 0.3f);
        assertEquals(1, ShadowDialog.getShownDialogs().size()); // only the progress dialog so far
        scratch(card, 1f);
        // The full sweep repeats the top rows and still adds only the reward dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        Dialog reward = ShadowDialog.getLatestDialog();
        assertNotNull(reward.findViewById(R.id.rewardText));

        click(reward, R.id.collectMoreButton);
        // One coin is added, so 10 becomes "11".
        assertCredited(activity, "SCRATCH", "11");
    }

    @Test
    public void reachedLimitShowsTheStopDialog() {
        put("COMMON/SCRATCH", 2);
        // Two plays already this hour meet the limit of 2, so the stop dialog shows at start,
        // without any scratching.
        put("TODAY_WORK/" + today + "/SCRATCH/" + hour + "/" + UID + "/a", "x");
        put("TODAY_WORK/" + today + "/SCRATCH/" + hour + "/" + UID + "/b", "x");
        start();
        TextView stop = ShadowDialog.getLatestDialog().findViewById(R.id.stopText);
        assertEquals("YOU CAN SCRATCH 2 TIMES IN A HOUR", stop.getText().toString());
    }

    @Test
    public void timeNotAutomaticShowsTheTimeDialog() {
        // With AUTO_TIME off, the activity shows the time dialog, recognised by its timerButton.
        setAutoTime(false);
        start();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.timerButton));
    }
}

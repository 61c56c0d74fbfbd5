/*
 * Tests the magic card game: a full play from the start to the collected coin, a card tapped
 * before playing, and the hourly limit stored under COMMON/MAGIC_CARD.
 */
package com.renroNo.diamondclash.MagicCard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;

import com.renroNo.diamondclash.DatabaseFixture;
import com.renroNo.diamondclash.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MagicCardActivityTest extends DatabaseFixture {

    private MagicCardActivity start(int limit) {
        put("COMMON/MAGIC_CARD", limit);
        put("COIN/" + UID + "/avlCoins", "10");
        return Robolectric.buildActivity(MagicCardActivity.class).setup().get();
    }

    @Test
    public void pickedCardFlipsAndCollectAddsTheCoin() {
        MagicCardActivity activity = start(5);
        activity.findViewById(R.id.startGameCard).performClick();
        idle();
        // This lets the start reads deliver, then runs ten seconds of delayed steps until the game
        // asks for a card.
        idleFor(10_000);
        assertEquals("Choose your Card", ShadowToast.getTextOfLatestToast());

        ImageView card = activity.findViewById(R.id.card3);
        card.performClick();
        idleFor(3000);
        // Three seconds after the tap the card's image is card_font, and the reward dialog is up.
        assertEquals(R.drawable.card_font, shadowOf(card.getDrawable()).getCreatedFromResId());
        Dialog reward = ShadowDialog.getLatestDialog();
        click(reward, R.id.collectMoreButton);
        // One coin is added, so 10 becomes "11".
        assertCredited(activity, "MAGIC_CARD", "11");
    }

    @Test
    public void cardPickedBeforePlayAsksToPlayFirst() {
        start(5).findViewById(R.id.card1).performClick();
        assertEquals("Play First", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reachedLimitSaysSo() {
        MagicCardActivity activity = start(1);
        put("TODAY_WORK/" + today + "/MAGIC_CARD/" + hour + "/" + UID + "/a", "x");
        activity.findViewById(R.id.startGameCard).performClick();
        idle();
        // The expected text has two spaces after "open" and must match the toast exactly.
        assertEquals("You can open  1 times In a hour", ShadowToast.getTextOfLatestToast());
    }
}

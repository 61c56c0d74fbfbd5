/*
 * Checks the home screen end to end. With a balance, two wallet options and one withdrawal stored,
 * the screen must show each of them, and each game card must start its own activity.
 */
package com.renroNo.diamondclash.Home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renroNo.diamondclash.Coins.WalletType;
import com.renroNo.diamondclash.Coins.WithdrewHistory;
import com.renroNo.diamondclash.DatabaseFixture;
import com.renroNo.diamondclash.Jackpot.JackpotActivity;
import com.renroNo.diamondclash.MagicCard.MagicCardActivity;
import com.renroNo.diamondclash.R;
import com.renroNo.diamondclash.ScratchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeActivityTest extends DatabaseFixture {

    @Test
    public void showsCoinsOptionsAndWithdrawalsAndOpensEachGame() {
        put("COIN/" + UID + "/avlCoins", "42");
        put("WALLET/w1", new WalletType("100", "PAYPAL", "1", "w1"));
        put("WALLET/w2", new WalletType("50", "FREEFIRE", "100", "w2"));
        put("WITHDRAW/" + UID + "/a", new WithdrewHistory(UID, "01-12-2026", "PAID", "100", "1", "a", "PAYPAL"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // This delivers the three one-shot reads that HomeActivity's onStart queued.
        idle();

        assertEquals("42", ((TextView) home.findViewById(R.id.coinsTv)).getText().toString());
        RecyclerView options = home.findViewById(R.id.walletRecycler);
        assertEquals(2, options.getChildCount());
        // Row 1 is option w2, because the keys sort w1 first, and it shows its 50 coins as "Coins
        // 50".
        assertEquals("Coins 50", ((TextView) options.getChildAt(1).findViewById(R.id.exchangeCoinTv)).getText().toString());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.withdrewRecycler)).getChildCount());

        int[] entries = {R.id.scratchCard, R.id.jackpotCard, R.id.magicCard};
        Class<?>[] games = {ScratchActivity.class, JackpotActivity.class, MagicCardActivity.class};
        // Each click records one started intent. getNextStartedActivity takes them in order, so
        // every pass sees the intent its own click started.
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(games[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

/*
 * Checks how each withdrawal record is drawn in the home screen's history list. PAYPAL and
 * FREEFIRE rows differ in their icon, in how the amount is written and in whether the diamond icon
 * shows.
 */
package com.renroNo.diamondclash.Coins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renroNo.diamondclash.DatabaseFixture;
import com.renroNo.diamondclash.Home.HomeActivity;
import com.renroNo.diamondclash.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WithdrewAdapterTest extends DatabaseFixture {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's shadow gives the resource id the drawable was loaded from, so the icon is
     * compared by that id.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.withdrawImage)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void historyShowsEachWithdrawalByItsType() {
        // Keys a and b fix the row order, with a first.
        put("WITHDRAW/" + UID + "/a", new WithdrewHistory(UID, "01-12-2026", "PAID", "100", "1", "a", "PAYPAL"));
        put("WITHDRAW/" + UID + "/b", new WithdrewHistory(UID, "08-12-2026", "PENDING", "50", "100", "b", "FREEFIRE"));
        // setup() takes the activity through onResume, so the reads from onStart are queued; idle
        // delivers them.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        RecyclerView history = home.findViewById(R.id.withdrewRecycler);

        View paypal = history.getChildAt(0);
        assertEquals(R.drawable.paypal_icon, icon(paypal));
        assertEquals("$1", text(paypal, R.id.withdrewCash));
        assertEquals(View.GONE, paypal.findViewById(R.id.diamondIconIC).getVisibility());
        assertEquals("01-12-2026", text(paypal, R.id.dateOfWithdrewTv));
        assertEquals("PAID", text(paypal, R.id.withdrewStatus));
        assertEquals("Coins 100", text(paypal, R.id.withdrewCoins));

        View freeFire = history.getChildAt(1);
        assertEquals(R.drawable.free_fire_icon, icon(freeFire));
        assertEquals("100", text(freeFire, R.id.withdrewCash));
        assertEquals(View.VISIBLE, freeFire.findViewById(R.id.diamondIconIC).getVisibility());
        assertEquals("PENDING", text(freeFire, R.id.withdrewStatus));

        ((WithdrewAdapter) history.getAdapter()).onBindViewHolder((WithdrewAdapter.WithViewHolder) history.getChildViewHolder(freeFire), 0);
        // The FREEFIRE row's holder has just been rebound to position 0, the PAYPAL record. The
        // diamond icon must be hidden again, which shows that binding sets its visibility both
        // ways when a row view is reused.
        assertEquals(View.GONE, freeFire.findViewById(R.id.diamondIconIC).getVisibility());
    }
}

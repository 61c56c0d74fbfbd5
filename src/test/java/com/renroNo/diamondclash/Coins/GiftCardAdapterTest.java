/*
 * Checks redeeming a wallet option from the home list, from the tap on the option to the database
 * writes that follow. pickOption seeds the database, starts HomeActivity, taps the first option
 * row and returns the dialog it opens. update types a payment id into that dialog and taps its
 * update button. The tests read back REGISTER, COIN, WITHDRAW, COIN_HISTORY, TODAY_REDEEM and
 * NOTIFICATIONS, and check that each refusal leaves the balance where it was.
 */
package com.renroNo.diamondclash.Coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.renroNo.diamondclash.DatabaseFixture;
import com.renroNo.diamondclash.Home.HomeActivity;
import com.renroNo.diamondclash.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GiftCardAdapterTest extends DatabaseFixture {

    /** Taps the PAYPAL option (100 coins for $1) in Home's list with the given coins; gives the dialog that opens. */
    private static Dialog pickOption(String coins) {
        put("COIN/" + UID + "/avlCoins", coins);
        put("REGISTER/" + UID + "/userId", UID);
        put("WALLET/w1", new WalletType("100", "PAYPAL", "1", "w1"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // This lets the one-shot reads from onStart deliver, so the wallet row exists before the
        // click.
        idle();
        ((RecyclerView) home.findViewById(R.id.walletRecycler)).getChildAt(0).performClick();
        // This runs the work the tap starts, so the dialog, or the refusal toast, is up before the
        // method returns.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void update(Dialog paymentInfo, String paymentId) {
        ((EditText) paymentInfo.findViewById(R.id.paymentInfoEt)).setText(paymentId);
        click(paymentInfo, R.id.updateInfo);
    }

    @Test
    public void redeemSavesThePaymentIdDeductsTheCoinsAndRecordsTheWithdrawal() {
        Dialog paymentInfo = pickOption("150");
        assertEquals("Add Paypal Address", ((EditText) paymentInfo.findViewById(R.id.paymentInfoEt)).getHint().toString());
        update(paymentInfo, "me@example.com");

        assertEquals("me@example.com", read("REGISTER/" + UID + "/paymentMethod").getValue());
        assertEquals("PAYPAL", read("REGISTER/" + UID + "/paymentMode").getValue());
        // The seeded 150 minus the option's 100 coins leaves "50", still stored as a string.
        assertEquals("50", read("COIN/" + UID + "/avlCoins").getValue());
        // The record sits under a key the app chooses, so the test takes the first child rather
        // than a fixed path.
        WithdrewHistory withdrawal = read("WITHDRAW/" + UID).getChildren().iterator().next().getValue(WithdrewHistory.class);
        assertEquals("PENDING", withdrawal.getWithdrewStatus());
        assertEquals("PAYPAL", withdrawal.getWithdrewType());
        assertEquals("1", withdrawal.getAmountSend());
        assertEquals("100", withdrawal.getExchangeCoins());
        DataSnapshot history = read("COIN_HISTORY/" + UID).getChildren().iterator().next();
        assertEquals("Deduct", history.getValue(CoinHistoryModel.class).getType());
        // The day's redeem mark is keyed by today's dd-MM-yyyy date; the same-day test below
        // relies on it.
        assertEquals(UID, read("TODAY_REDEEM/" + today + "/" + UID).getValue(TodayWithdraw.class).getUserId());
        assertEquals(1, read("NOTIFICATIONS/" + UID).getChildrenCount());
        assertEquals("Successfully withdrew", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void coinsAddedWhileThePaymentIdIsAskedForAreKept() {
        Dialog paymentInfo = pickOption("150");
        // This raises the stored balance after the dialog has opened. 170 − 100 = 70 shows that
        // the deduction works on the balance at update time, not on the 150 present when the
        // option was tapped.
        put("COIN/" + UID + "/avlCoins", "170");
        update(paymentInfo, "me@example.com");
        assertEquals("70", read("COIN/" + UID + "/avlCoins").getValue());
    }

    @Test
    public void failedWithdrawalRecordGivesTheCoinsBackAndSaysSo() {
        Dialog paymentInfo = pickOption("150");
        // WITHDRAW is refused only once the dialog is open. The run must still end with the
        // balance back at 150, no day mark, the dialog closed and the database error's message
        // shown as a toast.
        deny("WITHDRAW");
        update(paymentInfo, "me@example.com");
        assertEquals("150", read("COIN/" + UID + "/avlCoins").getValue());
        assertFalse(read("TODAY_REDEEM/" + today + "/" + UID).exists());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tooFewCoinsAreRefused() {
        // 99 is one short of the 100-coin price, so the refusal comes at the tap, before any
        // payment id is asked for.
        pickOption("99");
        assertEquals("Insufficient Coins", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyPaymentIdMarksTheField() {
        Dialog paymentInfo = pickOption("150");
        // An empty id is stopped at the field: the field gets an error and the balance stays at
        // 150.
        update(paymentInfo, "");
        assertEquals("Payment ID", ((EditText) paymentInfo.findViewById(R.id.paymentInfoEt)).getError().toString());
        assertEquals("150", read("COIN/" + UID + "/avlCoins").getValue());
    }

    @Test
    public void secondRedeemOnTheSameDayIsRefused() {
        // Today's redeem is marked in advance, so a full, valid redeem must still be refused with
        // the coins untouched.
        put("TODAY_REDEEM/" + today + "/" + UID, new TodayWithdraw(UID));
        update(pickOption("150"), "me@example.com");
        assertEquals("You can't redeem twice in a day", ShadowToast.getTextOfLatestToast());
        assertEquals("150", read("COIN/" + UID + "/avlCoins").getValue());
    }
}

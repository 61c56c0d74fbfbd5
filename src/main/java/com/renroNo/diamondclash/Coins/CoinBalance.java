package com.renroNo.diamondclash.Coins;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

/**
 * Adds coins to (or, negative, takes them from) the user's avlCoins in one transaction, on the balance
 * as it is then, so that a change made meanwhile is kept. A balance that would go below zero is left as it is
 * and the task fails with "Insufficient Coins".
 */
public class CoinBalance {

    public static Task<Void> add(final int coins) {
        final TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        FirebaseDatabase.getInstance().getReference("COIN").child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .child("avlCoins").runTransaction(new Transaction.Handler() {
                    @NonNull
                    @Override
                    public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                        if (currentData.getValue() == null) {
                            return Transaction.success(currentData);
                        }
                        int avlCoins = Integer.valueOf(currentData.getValue().toString()) + coins;
                        if (avlCoins < 0) {
                            return Transaction.abort();
                        }
                        currentData.setValue(String.valueOf(avlCoins));
                        return Transaction.success(currentData);
                    }

                    @Override
                    public void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData) {
                        if (error != null) {
                            done.setException(error.toException());
                        } else if (committed) {
                            done.setResult(null);
                        } else {
                            done.setException(new Exception("Insufficient Coins"));
                        }
                    }
                });
        return done.getTask();
    }
}

/*
 * Runs the home screen: it shows the signed-in user's coin balance, the redeem options stored
 * under WALLET and the user's own records under WITHDRAW, and it opens one of the three games from
 * its cards. onCreate only binds the views and gives both lists a vertical layout manager. All
 * data comes in onStart, through three independent one-shot reads, and each read's callback fills
 * one view. Because the reads sit in onStart, coming back to this screen from a game reads the
 * database again and builds fresh adapters.
 */
package com.renroNo.diamondclash.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renroNo.diamondclash.Coins.GiftCardAdapter;
import com.renroNo.diamondclash.Coins.WalletType;
import com.renroNo.diamondclash.Coins.WithdrewAdapter;
import com.renroNo.diamondclash.Coins.WithdrewHistory;
import com.renroNo.diamondclash.Jackpot.JackpotActivity;
import com.renroNo.diamondclash.MagicCard.MagicCardActivity;
import com.renroNo.diamondclash.R;
import com.renroNo.diamondclash.ScratchActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity {

    /**
     * These are kept as fields because the read callbacks in onStart fill them after onCreate has
     * returned.
     */
    private TextView coinsTv;
    private RecyclerView walletRecycler, withdrewRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        coinsTv = findViewById(R.id.coinsTv);
        CardView scratchCard = findViewById(R.id.scratchCard);
        CardView jackpotCard = findViewById(R.id.jackpotCard);
        CardView magicCard = findViewById(R.id.magicCard);

        walletRecycler = findViewById(R.id.walletRecycler);
        // A RecyclerView lays out no rows without a layout manager, so both lists get one here,
        // before any adapter arrives.
        walletRecycler.setLayoutManager(new LinearLayoutManager(this));
        withdrewRecycler = findViewById(R.id.withdrewRecycler);
        withdrewRecycler.setLayoutManager(new LinearLayoutManager(this));

        // Each card starts its game on top of this activity. Returning here runs onStart again,
        // and so a fresh read of the balance.
        scratchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, ScratchActivity.class));
            }
        });
        jackpotCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, JackpotActivity.class));
            }
        });
        magicCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, MagicCardActivity.class));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A user must be signed in, since getCurrentUser() returns null otherwise. The same uid
        // keys both the COIN read and the WITHDRAW read.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        FirebaseDatabase.getInstance().getReference("COIN").child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // If the user has no COIN node, the balance text stays as the layout set it.
                if (snapshot.exists()) {
                    // avlCoins is shown exactly as stored, a string such as "42" in the home test.
                    coinsTv.setText(snapshot.child("avlCoins").getValue().toString());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        FirebaseDatabase.getInstance().getReference("WALLET").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each WALLET child maps to one WalletType and one row. Firebase hands the
                // children over in key order, so options w1 and w2 show as rows 0 and 1.
                List<WalletType> walletTypeList = new ArrayList<>();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    walletTypeList.add(dataSnapshot.getValue(WalletType.class));
                }
                // A new adapter replaces the old one on every onStart, so the list never keeps
                // rows from an earlier read.
                walletRecycler.setAdapter(new GiftCardAdapter(walletTypeList, HomeActivity.this));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        FirebaseDatabase.getInstance().getReference("WITHDRAW").child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Only this user's WITHDRAW children are read, one WithdrewHistory per record, in
                // key order like the wallet list.
                List<WithdrewHistory> withdrewHistoryList = new ArrayList<>();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    withdrewHistoryList.add(dataSnapshot.getValue(WithdrewHistory.class));
                }
                withdrewRecycler.setAdapter(new WithdrewAdapter(withdrewHistoryList, HomeActivity.this));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
}

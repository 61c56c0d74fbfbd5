/*
 * Runs a three-reel slot game that lets a signed-in user spin a limited number of times per clock
 * hour and credits coins when reels match. A button press checks that automatic time is on and
 * reads the hourly limit from COMMON/JACKPOT. It then counts this user's entries under TODAY_WORK
 * for the current date and hour, and either shows the limit dialog or starts the reels. Each reel
 * reports back through eventEnd, and after the third report the three values decide a loss, a
 * 1-coin win or a 2-coin win. Collecting a win adds to the balance, appends a COIN_HISTORY record
 * and then a TODAY_WORK entry, in that order, before returning home and showing an interstitial.
 * The today and hours fields are set on each press and reused by the reward writes, so a win is
 * logged under the hour key that was checked.
 */
package com.renroNo.diamondclash.Jackpot;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.renroNo.diamondclash.Coins.CoinBalance;
import com.renroNo.diamondclash.Coins.CoinHistoryModel;
import com.renroNo.diamondclash.Coins.DailyCheckIn;
import com.renroNo.diamondclash.Home.HomeActivity;
import com.renroNo.diamondclash.R;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

/**
 * For multiple ads we have applied priority
 * 1- Unity
 * 2- FacebookInt
 * 3- AppLovin
 * 4- AdColony (big win only)
 * 5- StartApp
 * This is a simple scrolling and matching game.
 *
 */
public class JackpotActivity extends AppCompatActivity implements IEventEnd {

    /**
     * Facebook interstitial, loaded once in onCreate and loaded again after every error. It is the
     * second choice tried after a collected win.
     */
    private InterstitialAd interstitialAd;
    /**
     * Placement id used both to load the Unity ad in onCreate and to test and show it after a win.
     */
    private static final String UNITY_ADS="video";
    /**
     * Listener passed to UnityAds.initialize. Readiness is polled with UnityAds.isReady rather
     * than taken from its callbacks.
     */
    private JackpotAds jackpotAds;
    /**
     * Shared progress dialog shown during every database round trip. It cannot be cancelled, so
     * each result and error path dismisses it.
     */
    private Dialog mainDialog;
    private ProgressBar progressBar;
    private Sprite sprite;
    /**
     * Date key in "dd-MM-yyyy" form, used as a child name under TODAY_WORK. It is set in onCreate
     * and set again on each spin press.
     */
    private String today;
    /**
     * Hour key from the "kk" pattern, which runs from 01 to 24, so the midnight hour is "24"
     * rather than "00".
     */
    private String hours;
    /**
     * Set when the AppLovin ad service delivers an interstitial.
     */
    private AppLovinAd loadedAd;
    private AppLovinInterstitialAdDialog appLovinInterstitialAdDialog;
    /**
     * Stays null until AdColony fills the request. The big-win ad chain tests it for null before
     * showing it.
     */
    private AdColonyInterstitial adColonyInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jackpot);

        // Hides the status bar for this activity's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Requests the AdColony interstitial at startup so it may already be filled by the time a
        // big win is collected.
        AdColony.requestInterstitial("vz9ab943e7b4c549fba2", new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                adColonyInterstitial=ad;
            }

            @Override
            public void onRequestNotFilled(@NonNull AdColonyZone zone) {
                Log.d("ADCOLONY", "onRequestNotFilled: ");
                super.onRequestNotFilled(zone);
            }

        });



        // Preloads an AppLovin interstitial at startup.
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                loadedAd=ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        });

        // This dialog's isAdReadyToDisplay is the third check in both win ad chains.
        appLovinInterstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        appLovinInterstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {

            }

            @Override
            public void adHidden(AppLovinAd ad) {

            }
        });


        // Initializes Unity Ads and loads the placement early, so UnityAds.isReady can be true
        // when a win is collected.
        UnityAds.initialize(this,"3855639",jackpotAds=new JackpotAds());
        UnityAds.load(UNITY_ADS);


        interstitialAd=new InterstitialAd(this,getResources().getString(R.string.facebookInt));
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Each load error starts a new load, so a later win can still find a loaded ad.
                interstitialAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });


        // Progress dialog with a transparent background and a spinning circle drawable. It is made
        // non-cancellable so Back cannot hide it while a database call is still pending.
        mainDialog = new Dialog(this);
        mainDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mainDialog.setContentView(R.layout.progress_dialog);
        mainDialog.setCancelable(false);
        sprite=new Circle();
        sprite.setColor(Color.WHITE);
        progressBar=mainDialog.findViewById(R.id.progressBar_dialog);
        progressBar.setIndeterminateDrawable(sprite);


        // Captures the date and hour at screen entry. For example, at 00:15 on the 3rd of May
        // 2024, today is "03-05-2024" and hours is "24".
        Calendar cdc = Calendar.getInstance();
        SimpleDateFormat sdfdate = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat sdfhour = new SimpleDateFormat("kk");
        today = sdfdate.format(cdc.getTime());
        hours =  sdfhour.format(cdc.getTime());
        // Shows a StartApp ad each time the screen is entered.
        StartAppAd.showAd(this);

        // If automatic time is off, a blocking dialog appears whose only button closes the app,
        // because the hourly limit relies on the device clock.
        if(!isTimeAutomatic(JackpotActivity.this)){
            showTimeDialog();
        }

        goButton = findViewById(R.id.jackpotButton);
        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);
        // Registers the activity as each reel's IEventEnd, so every reel that stops calls eventEnd
        // once.
        image1.setEventEnd(this);
        image2.setEventEnd(this);
        image3.setEventEnd(this);
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The setting is checked again on each press, because the user may turn automatic
                // time off while the screen is open.
                if (JackpotActivity.isTimeAutomatic(JackpotActivity.this)) {
                   // Refreshes today and hours so the limit check and any later reward write use
                   // the hour of this press. If the screen opened at 09:59 and the press comes at
                   // 10:01, hours becomes "10".
                   Calendar now = Calendar.getInstance();
                   today = sdfdate.format(now.getTime());
                   hours = sdfhour.format(now.getTime());
                   mainDialog.show();
                    FirebaseDatabase.getInstance().getReference("COMMON").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                // COMMON/JACKPOT must hold integral text; if it is missing or not
                                // a number, the read or the parse throws.
                                int spin = Integer.valueOf(snapshot.child("JACKPOT").getValue().toString());
                                Log.d("SPIN", "onDataChange: " + spin);
                                // One child is pushed here per collected win, so the child count
                                // is the number of wins collected this hour. A lost spin writes
                                // nothing, so it does not count toward the limit.
                                FirebaseDatabase.getInstance().getReference("TODAY_WORK").child(today).child("JACKPOT").child(hours).
                                        child(FirebaseAuth.getInstance().getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (snapshot.exists()) {
                                            long size = snapshot.getChildrenCount();
                                            Log.d("SPIN", "onDataChange size: " + size);
                                            // With a limit of 5, a count of 5 blocks the spin and
                                            // a count of 4 starts the reels.
                                            if (size >= spin) {
                                                mainDialog.dismiss();
                                                showErrorDialog(String.valueOf(spin));
                                                // A StartApp ad follows the limit dialog.
                                                StartAppAd.showAd(JackpotActivity.this);
                                            } else {
                                                startJackpot();
                                            }
                                        } else {
                                            //This is generated when user is entering spin activity firstime in the hour
                                            startJackpot();
                                        }

                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {
                                        mainDialog.dismiss();
                                        Toast.makeText(JackpotActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                // When there is no COMMON node, the progress dialog is dismissed
                                // and no spin starts.
                                mainDialog.dismiss();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            mainDialog.dismiss();
                            Toast.makeText(JackpotActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }else{
                  // Automatic time was turned off after entry, so the blocking exit dialog is
                  // shown instead of spinning.
                  showTimeDialog();
                }
            }
        });
    }



    /**
     * Shows a non-cancellable limit dialog whose text embeds the limit read from COMMON/JACKPOT,
     * for example "YOU CAN PLAY JACKPOT 5 TIMES IN A HOUR". Its only way out is the button that
     * goes to HomeActivity.
     */
    private void showErrorDialog(String spinLimit) {
        final Dialog dialog=new Dialog(JackpotActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.stop);
        CardView button=dialog.findViewById(R.id.playMoreButton);
        dialog.setCancelable(false);
        TextView scoreText=dialog.findViewById(R.id.stopText);
        dialog.show();
        scoreText.setText("YOU CAN PLAY JACKPOT "+spinLimit+" TIMES IN A HOUR");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent=new Intent(JackpotActivity.this, HomeActivity.class);

                // NEW_TASK together with CLEAR_TASK makes HomeActivity the root of a fresh task,
                // which removes this activity and anything under it from the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

    }

    private RelativeLayout goButton;
    private ImageViewScrolling image1;
    private ImageViewScrolling image2;
    private ImageViewScrolling image3;
    /**
     * Number of reel completions already seen in the current spin, from 0 to 2. The third
     * completion resets it to 0 and judges the result.
     */
    private int count_down=0;

    /**
     * Dismisses the progress dialog and spins all three reels. The button stays unclickable until
     * lostGame runs; both win paths leave the screen instead.
     */
    private void startJackpot() {

        mainDialog.dismiss();

        goButton.setClickable(false);
        // nextInt(6) yields 0 to 5, the same range as the constants in Utils, and nextInt(11) + 5
        // yields 5 to 15.
        image1.setValueRandom(new Random().nextInt(6), new Random().nextInt(11) + 5);
        image2.setValueRandom(new Random().nextInt(6), new Random().nextInt(11) + 5);
        image3.setValueRandom(new Random().nextInt(6), new Random().nextInt(11) + 5);
    }









    /**
     * Called once by each reel as it stops. Only the third call in a spin reads the reel values,
     * so all three reels have settled before the result is judged.
     */
    @Override
    public void eventEnd(int id, int value) {
        // The first two completions are only counted.
        if (count_down < 2) {
            count_down++;
        } else {
            count_down = 0;

            // All three equal, such as 3,3,3, is a big win. All three different, such as 0,2,5, is
            // a loss. Any other case, such as 2,2,4, has exactly two equal values and is a small
            // win.
            if (image1.getValue() == image2.getValue() && image2.getValue() == image3.getValue()) {

                bigWinning();

            }else if(image1.getValue() != image2.getValue() && image2.getValue() != image3.getValue() && image1.getValue() != image3.getValue()) {
                lostGame();
            }else{
                smallWinning();
            }
        }

    }

    /**
     * Makes the button clickable again so the user can spin again, then shows the loss dialog. Its
     * button only closes the dialog and stays on this screen.
     */
    private void lostGame() {
        goButton.setClickable(true);
        final Dialog lostDialog = new Dialog(this);
        lostDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lostDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lostDialog.setContentView(R.layout.lost_game);
        TextView lostText=lostDialog.findViewById(R.id.lostText);
        CardView playAgain=lostDialog.findViewById(R.id.playAgainCard);
        lostText.setText("YOU LOST");
        // Any exception thrown by show is discarded; the button has already been made clickable
        // again, so spinning still works without the dialog.
        try{
            lostDialog.show();
        }catch (Exception e){

        }
        playAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lostDialog.dismiss();
            }
        });

    }

    /**
     * Shows a non-cancellable 1-coin reward dialog. Its collect button runs a chain of Firebase
     * calls in order: read the balance, add the coin, append a history record, and push the hourly
     * spin entry. Each step starts only after the previous one succeeds, and any failure dismisses
     * the progress dialog and shows the error message as a toast.
     */
    private void smallWinning() {
        final Dialog smallWin = new Dialog(this);
        smallWin.requestWindowFeature(Window.FEATURE_NO_TITLE);
        smallWin.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        smallWin.setContentView(R.layout.reward_dialog);
        TextView rewardText=smallWin.findViewById(R.id.rewardText);
        smallWin.setCancelable(false);
        CardView collect=smallWin.findViewById(R.id.collectMoreButton);
        rewardText.setText("YOU WIN 1 COINS");
        try{
            smallWin.show();
        }catch (Exception e){

        }
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smallWin.dismiss();
                // Blocks the screen until the write chain ends.
                mainDialog.show();
                FirebaseDatabase.getInstance().getReference("COIN").child(FirebaseAuth.getInstance().
                        getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {

                            // The balance is read before the coin is added, so the history record
                            // stores the value from before this win.
                            int coins = Integer.valueOf(snapshot.child("avlCoins").getValue().toString());
                            // The history and spin-entry writes run only inside this task's
                            // success branch.
                            CoinBalance.add(1).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if(task.isSuccessful()) {
                                        Calendar c = Calendar.getInstance();
                                        // "hh" is a 12-hour field followed by AM or PM, while the
                                        // hour key appended next is 24-hour. An example result is
                                        // "03-05-2024 02:10: 05 PM(14)".
                                        SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy hh:mm: ss a");
                                        String datetime = dateformat.format(c.getTime());
                                        // Passed, in order: the amount, the timestamp with the
                                        // hour key, the reward label, the action, and the balance
                                        // read before the add.
                                        CoinHistoryModel coinHistoryModel = new CoinHistoryModel(String.valueOf(1),
                                                datetime + "(" + hours + ")", "Hourly Jackpot(SMALL)",
                                                "Added",
                                                String.valueOf(coins));
                                        FirebaseDatabase.getInstance().getReference("COIN_HISTORY").
                                                child(FirebaseAuth.getInstance().getCurrentUser().getUid()).push().
                                                setValue(coinHistoryModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {
                                                if (task.isSuccessful()) {

                                                    // This entry goes under the same today/hours/uid
                                                    // path that the spin check counts, so each collected
                                                    // win uses up one spin of the hourly limit.
                                                    DailyCheckIn dailyCheckIn = new DailyCheckIn(FirebaseAuth.getInstance().
                                                            getCurrentUser().getUid());
                                                    FirebaseDatabase.getInstance().getReference("TODAY_WORK").child(today).child("JACKPOT").child(hours).
                                                            child(FirebaseAuth.getInstance().getCurrentUser().getUid()).push().
                                                            setValue(dailyCheckIn).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                        @Override
                                                        public void onComplete(@NonNull Task<Void> task) {
                                                            if (task.isSuccessful()) {

                                                                mainDialog.dismiss();
                                                                Toast.makeText(JackpotActivity.this, "Coin Added", Toast.LENGTH_SHORT).show();
                                                                Intent intent=new Intent(JackpotActivity.this, HomeActivity.class);

                                                                // Home replaces this task before the ad is shown, so
                                                                // the user does not come back to the slot screen
                                                                // after closing the ad.
                                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                startActivity(intent);
                                                                // The else-if chain shows at most one ad. StartApp
                                                                // is used when none of the three preloaded ads is
                                                                // ready.
                                                                if(UnityAds.isReady(UNITY_ADS)){
                                                                    UnityAds.show(JackpotActivity.this,UNITY_ADS);
                                                                }else if(interstitialAd.isAdLoaded()){
                                                                    interstitialAd.show();
                                                                }else if(appLovinInterstitialAdDialog.isAdReadyToDisplay()){
                                                                    appLovinInterstitialAdDialog.show();
                                                                }else{
                                                                    StartAppAd.showAd(JackpotActivity.this);
                                                                }

                                                            } else {
                                                                mainDialog.dismiss();
                                                                Toast.makeText(JackpotActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    mainDialog.dismiss();
                                                    Toast.makeText(JackpotActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }
                                        else{
                                            mainDialog.dismiss();
                                            Toast.makeText(JackpotActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                }
                            });

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        mainDialog.dismiss();
                        Toast.makeText(JackpotActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Follows the same collect chain as smallWinning, but adds 2 coins, uses the BIG label, and
     * has one more ad step for the AdColony interstitial.
     */
    private void bigWinning() {

        final Dialog bigWin = new Dialog(this);
        bigWin.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bigWin.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bigWin.setContentView(R.layout.reward_dialog);
        TextView rewardText=bigWin.findViewById(R.id.rewardText);
        CardView collect=bigWin.findViewById(R.id.collectMoreButton);
        bigWin.setCancelable(false);
        rewardText.setText("YOU WIN 2 COINS");
        try{
            bigWin.show();
        }catch (Exception e){

        }
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bigWin.dismiss();
                // The progress dialog blocks input until the write chain ends.
                mainDialog.show();
                FirebaseDatabase.getInstance().getReference("COIN").child(FirebaseAuth.getInstance().
                        getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {

                            // The balance is read before the add, so the history record stores the
                            // value from before this win.
                            int coins = Integer.valueOf(snapshot.child("avlCoins").getValue().toString());
                            // The history write and then the spin-entry write run only after this
                            // add succeeds.
                            CoinBalance.add(2).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if(task.isSuccessful()) {
                                        Calendar c = Calendar.getInstance();
                                        SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy hh:mm: ss a");
                                        String datetime = dateformat.format(c.getTime());
                                        // Passed the amount 2, the timestamp with the hour key,
                                        // the BIG label, the action, and the balance from before
                                        // the add.
                                        CoinHistoryModel coinHistoryModel = new CoinHistoryModel(String.valueOf(2),
                                                datetime + "(" + hours + ")", "Hourly Jackpot (BIG)",
                                                "Added",
                                                String.valueOf(coins));
                                        FirebaseDatabase.getInstance().getReference("COIN_HISTORY").
                                                child(FirebaseAuth.getInstance().getCurrentUser().getUid()).push().
                                                setValue(coinHistoryModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {
                                                if (task.isSuccessful()) {
                                                    DailyCheckIn dailyCheckIn = new DailyCheckIn(FirebaseAuth.getInstance().
                                                            getCurrentUser().getUid());
                                                    // The entry is pushed under the hour key the spin
                                                    // check counts, which uses up one of the hour's
                                                    // spins.
                                                    FirebaseDatabase.getInstance().getReference("TODAY_WORK").child(today).child("JACKPOT").child(hours).
                                                            child(FirebaseAuth.getInstance().getCurrentUser().getUid()).push().
                                                            setValue(dailyCheckIn).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                        @Override
                                                        public void onComplete(@NonNull Task<Void> task) {
                                                            if (task.isSuccessful()) {

                                                                mainDialog.dismiss();
                                                                Toast.makeText(JackpotActivity.this, "Coin Added", Toast.LENGTH_SHORT).show();
                                                                Intent intent=new Intent(JackpotActivity.this, HomeActivity.class);

                                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                startActivity(intent);
                                                                // Big wins try the same ads as small wins in the
                                                                // same order, with AdColony as the extra step before
                                                                // the StartApp fallback.
                                                                if(UnityAds.isReady(UNITY_ADS)){
                                                                    UnityAds.show(JackpotActivity.this,UNITY_ADS);
                                                                }else if(interstitialAd.isAdLoaded()){
                                                                    interstitialAd.show();
                                                                }else if(appLovinInterstitialAdDialog.isAdReadyToDisplay()){
                                                                    appLovinInterstitialAdDialog.show();
                                                                }else if(adColonyInterstitial !=null){
                                                                    adColonyInterstitial.show();
                                                                }else{
                                                                    StartAppAd.showAd(JackpotActivity.this);
                                                                }

                                                            } else {
                                                                mainDialog.dismiss();
                                                                Toast.makeText(JackpotActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    mainDialog.dismiss();
                                                    Toast.makeText(JackpotActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }
                                    else {
                                        mainDialog.dismiss();
                                        Toast.makeText(JackpotActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        mainDialog.dismiss();
                        Toast.makeText(JackpotActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    /**
     * Non-cancellable notice about automatic time. Its button finishes the activity and then calls
     * System.exit(0), which ends the whole app process, not just this screen.
     */
    private void showTimeDialog() {
        final Dialog timeDialog = new Dialog(JackpotActivity.this);
        timeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        timeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        timeDialog.setContentView(R.layout.timeauto_dialog);
        timeDialog.setCancelable(false);
        CardView button = timeDialog.findViewById(R.id.timerButton);
        timeDialog.show();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeDialog.dismiss();
                JackpotActivity.this.finish();
                System.exit(0);

            }
        });
    }

    /**
     * Returns true only when the device's automatic date and time setting reads 1.
     */
    public static boolean isTimeAutomatic(Context c) {
        // From API 17 the AUTO_TIME setting lives in Settings.Global; older releases read it from
        // Settings.System.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // If the setting is absent, the default of 0 applies, so a missing value counts as
            // automatic time being off.
            return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
        } else {
            return Settings.System.getInt(c.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1;
        }
    }


    /**
     * Unity Ads listener whose callbacks are all empty. The win paths poll readiness directly with
     * UnityAds.isReady.
     */
    private class JackpotAds implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

        }
    }
}

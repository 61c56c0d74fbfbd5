/*
 * Runs a scratch-card reward screen that preloads interstitials from several ad networks, checks
 * that the device uses automatic time and that the user is under the hourly scratch limit stored
 * in Firebase, then offers a coin amount once half the card is scratched. onCreate shows a
 * blocking progress dialog, and the Firebase checks in onStart dismiss it. onStart also fills the
 * today and hours fields, which the collect path later uses as database keys. Collecting chains
 * three Firebase writes (balance, history entry, hourly usage entry). Only after the last write
 * succeeds does it go home and show the first ready interstitial.
 */
package com.renroNo.diamondclash;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.anupkumarpanwar.scratchview.ScratchView;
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

public class ScratchActivity extends AppCompatActivity {

    private ScratchView scratch_view;
    private TextView scratchTv;
    /**
     * Set in onStart as "dd-MM-yyyy" and "kk" strings. They key the TODAY_WORK path in both the
     * limit check and the collect write, so a scratch is counted under the same hour bucket it was
     * checked against.
     */
    private String today, hours;
    private Dialog mainDialog;
    private ProgressBar progressBar;
    private Sprite sprite;
    /**
     * Stays null until AdColony fills the request; the fallback chain after collecting uses that
     * null check to decide whether AdColony can be shown.
     */
    private AdColonyInterstitial adColonyInterstitial;
    private InterstitialAd interstitialAd;
    private AppLovinAd loadedAd;
    /**
     * Passed to UnityAds.initialize; its callbacks do nothing, so Unity availability is polled
     * with UnityAds.isReady instead.
     */
    private ScratchUnity scratchUnity;
    /**
     * One placement id is used to load, to test readiness and to show the Unity video, so all
     * three must stay in step.
     */
    private static final String UNITY_ADS = "video";
    private AppLovinInterstitialAdDialog appLovinInterstitialAdDialog;
    // the reward dialog must only be shown once per scratch
    private boolean rewardShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch);
        // Hides the status bar so the scratch card fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Unity
        UnityAds.initialize(this, "3855639", scratchUnity = new ScratchUnity());
        // Loading right after initialize gives the placement time to become ready before the
        // collect chain finishes.
        UnityAds.load(UNITY_ADS);

        //FackBook
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebookInt));
        interstitialAd.loadAd();
        // Every callback is empty; whether this ad is shown depends only on isAdLoaded at the end
        // of the collect chain.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad)
            {

            }

            @Override
            public void onInterstitialDismissed(Ad ad)
            {

            }

            @Override
            public void onError(Ad ad, AdError adError)
            {

            }

            @Override
            public void onAdLoaded(Ad ad)
            {

            }

            @Override
            public void onAdClicked(Ad ad)
            {

            }

            @Override
            public void onLoggingImpression(Ad ad)
            {

            }
        });

        //AppLovin

        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad)
            {
                // Keeps the last interstitial delivered by the AppLovin ad service.
                loadedAd = ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode)
            {

            }
        });


        // The collect chain shows this dialog only when isAdReadyToDisplay reports true, after
        // Unity and Facebook are not ready.
        appLovinInterstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

        appLovinInterstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad)
            {

            }

            @Override
            public void adHidden(AppLovinAd ad)
            {

            }
        });

        scratch_view = findViewById(R.id.scratchView);
        scratchTv = findViewById(R.id.scratchTextView);

        // Random.nextInt(1) can only return 0, so the amount here is 1. The same final value is
        // shown on the card, passed to the reward dialog and written to the database.
        final int luckyNumber = new Random().nextInt(1) + 1;

        // This text sits under the scratch layer and becomes visible as the user scratches.
        scratchTv.setText("You have won \n" + luckyNumber + " Coins");

        //-----------Dialog
        mainDialog = new Dialog(ScratchActivity.this);
        mainDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mainDialog.setContentView(R.layout.progress_dialog);
        // Not cancelable, so the back key cannot remove it; only the Firebase callbacks in onStart
        // and in the collect chain dismiss it.
        mainDialog.setCancelable(false);

        sprite = new Circle();
        sprite.setColor(Color.WHITE);

        progressBar = mainDialog.findViewById(R.id.progressBar_dialog);
        progressBar.setIndeterminateDrawable(sprite);
        // Shown before onStart runs, which keeps the card blocked until the hourly-limit check
        // answers. If automatic time is off, it stays up beneath the time dialog.
        mainDialog.show();

        AdColony.requestInterstitial("vz9ab943e7b4c549fba2", new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial adColonyInterstitial)
            {
                // Stores the filled ad in the outer field; the local parameter shadows it, hence
                // the qualified name.
                ScratchActivity.this.adColonyInterstitial = adColonyInterstitial;
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone)
            {
                Log.d("ADCOLONY", "onRequestNotFilled: ");
                // Delegates to the listener's default handling after logging.
                super.onRequestNotFilled(zone);
            }
        });


        scratch_view.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void onRevealed(ScratchView scratchView)
            {
                // Full reveal only shows a toast; the reward is triggered by the percentage
                // callback below.
                Toast.makeText(ScratchActivity.this, "Reveled Dialog", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRevealPercentChangedListener(ScratchView scratchView, float percent)
            {
                // percent is a fraction of the card, so 0.5 means half. The callback fires
                // repeatedly while scratching, and the flag lets only the first crossing through:
                // 0.48 does nothing, 0.52 opens the dialog, 0.7 is skipped.
                if (percent >= 0.5 && !rewardShown) {
                    // at least half revealed
                    rewardShown = true;
                    Toast.makeText(ScratchActivity.this, "Show Dialog", Toast.LENGTH_SHORT).show();
                    showRewardDialog(luckyNumber);
                }
            }
        });
    }

    /**
     * Shows the non-cancelable reward dialog. Its collect button runs the chained Firebase writes
     * and, on full success, sends the user home and shows an interstitial.
     */
    private void showRewardDialog(final int luckyNumber)
    {

        final Dialog rewardDialog = new Dialog(ScratchActivity.this);
        rewardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rewardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rewardDialog.setContentView(R.layout.reward_dialog);

        final TextView coinTv = rewardDialog.findViewById(R.id.rewardText);
        final CardView collectButton = rewardDialog.findViewById(R.id.collectMoreButton);
        rewardDialog.setCancelable(false);

        rewardDialog.show();

        // A Handler created on the main thread posts back to it; the coin text changes 2000 ms
        // after the dialog appears.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                coinTv.setText("You Collect " + luckyNumber + " Coins");
            }
        },2000);

        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                rewardDialog.dismiss();
                // Re-shows the progress dialog while the writes run; every failure branch below
                // dismisses it and toasts the error message.
                mainDialog.show();
                // Needs a signed-in user, because getUid is called directly on getCurrentUser's
                // result here and in each later write.
                FirebaseDatabase.getInstance().getReference().child("COIN").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot)
                    {
                        // When the COIN node does not exist, nothing further runs and the progress
                        // dialog remains visible.
                        if (dataSnapshot.exists()) {
                            // Read before the balance is updated, so the history entry records the
                            // balance as it was before this reward. Integer.valueOf throws if the
                            // stored value is not numeric.
                            final int avlCoins = Integer.valueOf(dataSnapshot.child("avlCoins").getValue().toString());

                            // The history write waits for this task, so a failed balance update
                            // never produces a history entry.
                            CoinBalance.add(luckyNumber).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task)
                                {

                                    if (task.isSuccessful()) {

                                        Calendar calendar = Calendar.getInstance(); // gets a calendar using the default time zone and locale.
                                        // Twelve-hour clock with AM/PM: 14:05:09 on 3 March 2024
                                        // formats as "03-03-2024 02:05: 09 PM".
                                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy" + " hh:mm: ss a");
                                        String date = sdf.format(calendar.getTime());
                                        // The fields are the amount, the formatted time, the
                                        // source label, the direction "Added" and the balance read
                                        // above.
                                        CoinHistoryModel coinHistoryModel = new CoinHistoryModel(String.valueOf(luckyNumber), date, "Scratch Card", "Added", String.valueOf(avlCoins));

                                        // push() creates a new unique child, so repeated rewards
                                        // add separate history entries rather than overwriting
                                        // one.
                                        FirebaseDatabase.getInstance().getReference().child("COIN_HISTORY").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).push().setValue(coinHistoryModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task)
                                            {
                                                if (task.isSuccessful()) {
                                                    DailyCheckIn dailyCheckIn = new DailyCheckIn(FirebaseAuth.getInstance().getCurrentUser().getUid());

                                                    // Adds one child under today/SCRATCH/hours/uid.
                                                    // onStart counts these children against the hourly
                                                    // limit, so this write is what uses up a scratch for
                                                    // the hour.
                                                    FirebaseDatabase.getInstance().getReference().child("TODAY_WORK").child(today).child("SCRATCH").child(hours).child(FirebaseAuth.getInstance().getCurrentUser().getUid()).push().setValue(dailyCheckIn).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                        @Override
                                                        public void onComplete(@NonNull Task<Void> task)
                                                        {
                                                            if (task.isSuccessful()) {
                                                                mainDialog.dismiss();
                                                                Toast.makeText(ScratchActivity.this, "Coin Added", Toast.LENGTH_SHORT).show();
                                                                Intent intent = new Intent(ScratchActivity.this, HomeActivity.class);
                                                                // Clearing the task means back from HomeActivity
                                                                // does not return to this used card.
                                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                startActivity(intent);

                                                                // Shows at most one ad, in the order Unity,
                                                                // Facebook, AppLovin, AdColony, falling back to
                                                                // StartApp when none of the first four is ready.
                                                                if (UnityAds.isReady(UNITY_ADS)) {
                                                                    UnityAds.show(ScratchActivity.this, UNITY_ADS);

                                                                } else if (interstitialAd.isAdLoaded()) {
                                                                    interstitialAd.show();

                                                                } else if (appLovinInterstitialAdDialog.isAdReadyToDisplay()) {
                                                                    appLovinInterstitialAdDialog.show();

                                                                } else if (adColonyInterstitial != null) {
                                                                    adColonyInterstitial.show();

                                                                } else {
                                                                    StartAppAd.showAd(ScratchActivity.this);
                                                                }
                                                            } else {
                                                                mainDialog.dismiss();
                                                                Toast.makeText(ScratchActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    mainDialog.dismiss();
                                                    Toast.makeText(ScratchActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    } else {
                                        mainDialog.dismiss();
                                        Toast.makeText(ScratchActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError)
                    {
                        mainDialog.dismiss();
                        Toast.makeText(ScratchActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Runs every time the screen becomes visible. It stamps the current date and hour, refuses to
     * continue without automatic time, and otherwise compares the hourly usage count with the
     * limit stored under COMMON/SCRATCH.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        // Checked before any database read because the hour bucket comes from the device clock.
        boolean checkAutoTime = isTimeAutomatic(ScratchActivity.this);
        Calendar now = Calendar.getInstance();
        today = new SimpleDateFormat("dd-MM-yyyy").format(now.getTime());
        // "kk" is the hour of day from 01 to 24: 14:10 gives "14", and 00:30 gives "24".
        hours = new SimpleDateFormat("kk").format(now.getTime());

        if (checkAutoTime) {
            FirebaseDatabase.getInstance().getReference().child("COMMON").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot)
                {
                    if (dataSnapshot.exists()) {


                        // The per-hour scratch limit; the value is stored as text and parsed here.
                        int spin = Integer.valueOf(dataSnapshot.child("SCRATCH").getValue().toString()) ;

                        Log.d("SPIN", "onDataChange: "+ spin);
                        FirebaseDatabase.getInstance().getReference().child("TODAY_WORK").child(today).child("SCRATCH").child(hours).child(FirebaseAuth.getInstance().getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot)
                            {
                                if (dataSnapshot.exists()) {
                                    // Each child is one collected scratch from this hour.
                                    long size = dataSnapshot.getChildrenCount();
                                    Log.d("SPIN", "onDataChange size: " + size);

                                    // With a limit of 3, three entries block the card with the
                                    // stop dialog, while two entries just remove the progress
                                    // dialog and let the user scratch.
                                    if (size >= spin) {
                                        mainDialog.dismiss();
                                        showErrorDialog(spin);
                                    } else {
                                        mainDialog.dismiss();
                                    }
                                } else {
                                    // No entries yet this hour, so the card is allowed.
                                    mainDialog.dismiss();
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError)
                            {
                                mainDialog.dismiss();
                                Toast.makeText(ScratchActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // Without a COMMON node no limit is enforced and the card is simply
                        // unblocked.
                        mainDialog.dismiss();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError)
                {
                    mainDialog.dismiss();
                    Toast.makeText(ScratchActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            showTimeDialog();
        }

    }

    /**
     * Blocking dialog shown when the hourly limit is reached; its only button goes to HomeActivity
     * with the task cleared.
     */
    private void showErrorDialog(int spinLimit)
    {

        final Dialog dialog = new Dialog(ScratchActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.stop);

        CardView playMoreButton = dialog.findViewById(R.id.playMoreButton);
        dialog.setCancelable(false);

        TextView stopTv = dialog.findViewById(R.id.stopText);
        dialog.show();
        // With a limit of 5 this reads "YOU CAN SCRATCH 5 TIMES IN A HOUR".
        stopTv.setText("YOU CAN SCRATCH " + spinLimit + " TIMES IN A HOUR");


        playMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                Intent intent = new Intent(ScratchActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });
    }

    /**
     * Shown when automatic time is off. Its button finishes the activity and ends the process, so
     * there is no way to scratch until the setting is changed.
     */
    private void showTimeDialog()
    {

        final Dialog dialog = new Dialog(ScratchActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.timeauto_dialog);
        dialog.setCancelable(false);

        CardView timerButton = dialog.findViewById(R.id.timerButton);


        dialog.show();

        timerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                finish();
                // Ends the whole process, not just this activity.
                System.exit(0);
            }
        });
    }

    /**
     * Reads the automatic-time setting with a default of 0 when it is absent, so the result is
     * true only when the stored value is exactly 1. The version check selects Settings.Global on
     * API 17 and above.
     */
    public static boolean isTimeAutomatic(Context c)
    {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1) {
                return true;
            }
            return false;

        } else {
            if (Settings.System.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1) {
                return true;
            }
            return false;
        }
    }

    /**
     * Listener required by UnityAds.initialize; every callback is empty, so Unity events have no
     * effect on this screen.
     */
    private class ScratchUnity implements IUnityAdsListener {


        @Override
        public void onUnityAdsStart(String s)
        {

        }

        @Override
        public void onUnityAdsReady(String s)
        {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s)
        {

        }


        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState)
        {

        }
    }
}

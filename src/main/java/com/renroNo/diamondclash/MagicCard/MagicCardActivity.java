/*
 * Runs a three-card pick game that awards coins and limits plays per clock hour. Pressing start
 * first requires automatic network time. It then reads an hourly limit from the database and
 * counts the current user's plays recorded under today's date and hour; if the count is under the
 * limit, the cards animate for ten seconds and then become pickable. Picking a card flips it and
 * opens a reward dialog, whose collect button adds coins, writes a history entry, records one play
 * under that date and hour, and returns home with an interstitial ad. The today and hours fields
 * and the isPlaying flag are the state these steps share.
 */
package com.renroNo.diamondclash.MagicCard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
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
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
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
 * Keeps the ad objects, card views and shared progress dialog as fields so the click handlers
 * built in onCreate and the later asynchronous callbacks can all reach them.
 */
public class MagicCardActivity extends AppCompatActivity {

    private ImageView leftImage, rightImage, centerImage;
    private RelativeLayout goButton;
    private ProgressBar progressBar;
    private Sprite sprite;
    private Dialog mainDialog;
    private Animation left, right, center;
    /**
     * Filled from one Calendar reading on each start press; showReward reuses them, so the play is
     * recorded under the date and hour when start was pressed, not when the coins are collected.
     */
    private String today, hours;
    /**
     * Set to true ten seconds after startGame begins the shuffle animations and never set back to
     * false, so card taps before then only show a toast and a second startGame call is refused.
     */
    private boolean isPlaying = false;
    /**
     * Loaded in onCreate and shown after a successful collect when the Unity video placement is
     * not ready.
     */
    private InterstitialAd interstitialAd;

    //For App lovin
    private AppLovinAd loadedAd;
    private AppLovinInterstitialAdDialog appLovinInterstitialAdDialog;

    //For Ad Colony
    private AdColonyInterstitial adColonyInterstitial;

    //For Unity
    private static final String UNITY_VIDEO = "video";
    /**
     * Passed to UnityAds.initialize; its callbacks do nothing, so readiness is checked later by
     * polling UnityAds.isReady.
     */
    private MagicUnity magicUnity;



    /**
     * Preloads interstitials from several ad networks, finds the card views and their shuffle
     * animations, builds the shared progress dialog and attaches the start and card click
     * handlers; nothing game-related runs until start is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magic_card);

        //FULL SCREEN
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Both formats are created once and captured by the start handler; kk gives the hour of
        // day as 01 to 24, so each clock hour gets its own key under the date and the play count
        // starts fresh when the hour changes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat hourFormat = new SimpleDateFormat("kk");

        //Initialize Unity Ads Listener
        magicUnity = new MagicUnity();
        // Initialization comes before load so the video placement is fetched ahead of the
        // post-collect ad choice.
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", magicUnity);
        UnityAds.load(UNITY_VIDEO);


        // The request is asynchronous; a filled ad is stored in the field, and if it is never
        // filled the field stays null.
        AdColony.requestInterstitial("YOUR_ADCOLONY_ZONE_ID", new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                MagicCardActivity.this.adColonyInterstitial = adColonyInterstitial;
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                Log.d("ADCOLONY", "onRequestNotFilled: ");
                super.onRequestNotFilled(zone);
            }
        });


        // A received ad is kept in loadedAd; a failure is ignored.
        AppLovinSdk.getInstance(MagicCardActivity.this).
                getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                loadedAd = ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        });

        appLovinInterstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(MagicCardActivity.this), MagicCardActivity.this);
        appLovinInterstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {

            }

            @Override
            public void adHidden(AppLovinAd ad) {

            }
        });

        // Loading starts before the listener is attached, and every listener callback is empty, so
        // readiness is checked later with isAdLoaded.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebookInt));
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


        //ADDRESS
        leftImage = findViewById(R.id.card1);
        rightImage = findViewById(R.id.card2);
        centerImage = findViewById(R.id.card3);
        goButton = findViewById(R.id.startGameCard);
        // Each card has its own animation resource; startGame runs all three together and cancels
        // them after ten seconds.
        left = AnimationUtils.loadAnimation(this, R.anim.left);
        right = AnimationUtils.loadAnimation(this, R.anim.right);
        center = AnimationUtils.loadAnimation(this, R.anim.center);

        // One progress dialog is shared by the start check and the collect chain; the user cannot
        // cancel it, so each path that ends either flow has to dismiss it.
        mainDialog = new Dialog(MagicCardActivity.this);
        mainDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mainDialog.setContentView(R.layout.progress_dialog);
        mainDialog.setCancelable(false);
        sprite = new Circle();
        sprite.setColor(Color.WHITE);
        progressBar = mainDialog.findViewById(R.id.progressBar_dialog);
        progressBar.setIndeterminateDrawable(sprite);

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An ad is requested on every press, before and regardless of the time check.
                StartAppAd.showAd(MagicCardActivity.this);

                // The hourly limit depends on the device clock, so a manually set clock sends the
                // user to the exit dialog instead.
                if (isTimeAutomatic(MagicCardActivity.this)) {//TIME IS AUTOMATIC
                    Calendar now = Calendar.getInstance();
                    today = dateFormat.format(now.getTime());
                    hours = hourFormat.format(now.getTime());
                    Log.d("RESULT_CARD", "run: "+isPlaying);
                    // Disabled while the checks run so repeated taps cannot start parallel reads;
                    // only the error and missing-limit paths turn it back on.
                    goButton.setClickable(false);
                    mainDialog.show();
                    FirebaseDatabase.getInstance().getReference("COMMON").
                            addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    if (snapshot.exists()) {
                                        // COMMON/MAGIC_CARD holds the allowed plays per hour; it
                                        // must be present and parse as an integer, or this line
                                        // throws.
                                        int spin = Integer.valueOf(snapshot.child("MAGIC_CARD").getValue().toString());
                                        Log.d("SPIN", "onDataChange: " + spin);
                                        // Each child under today/MAGIC_CARD/hour/uid is one
                                        // collected reward pushed by showReward, so the child
                                        // count equals the plays made this hour.
                                        FirebaseDatabase.getInstance().getReference("TODAY_WORK").child(today)
                                                .child("MAGIC_CARD").child(hours).
                                                child(FirebaseAuth.getInstance().getCurrentUser().getUid()).
                                                addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                        if (snapshot.exists()) {
                                                            long size = snapshot.getChildrenCount();


                                                            Log.d("SPIN", "onDataChange size: " + size);

                                                            // For example, with a limit of 3, two recorded plays
                                                            // give 2 < 3 and the game starts, while three give
                                                            // the toast; goButton is not re-enabled in this
                                                            // branch.
                                                            if (size >= spin) {
                                                                mainDialog.dismiss();
                                                                Toast.makeText(MagicCardActivity.this, "You can open  " + spin + " times In a hour", Toast.LENGTH_SHORT).show();

                                                            } else {
                                                                mainDialog.dismiss();
                                                                startGame();
                                                            }


                                                        } else {
                                                            // No node yet means no plays this hour, so the game
                                                            // starts.
                                                            mainDialog.dismiss();
                                                            startGame();

                                                        }
                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError error) {
                                                        // A failed or denied read re-enables the button so
                                                        // the user can try again.
                                                        mainDialog.dismiss();
                                                        goButton.setClickable(true);
                                                        Toast.makeText(MagicCardActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                    } else {
                                        // Without a limit value nothing can be checked, so the
                                        // button is only re-enabled.
                                        mainDialog.dismiss();
                                        goButton.setClickable(true);
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                    mainDialog.dismiss();
                                    goButton.setClickable(true);
                                    Toast.makeText(MagicCardActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });


                } else
                    showTimeDialog();
            }
        });//GoButtonClick

        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps count only after the shuffle has finished; the first valid tap disables all
                // three cards, so only one reward per game can be opened.
                if (isPlaying) {


                    leftImage.setClickable(false);
                    rightImage.setClickable(false);
                    centerImage.setClickable(false);


                    // The flip is two halves on scaleX: shrink to zero width, swap to the face
                    // image at the narrowest point, then grow back, each half taking one second.
                    ObjectAnimator imageOne = ObjectAnimator.ofFloat(leftImage, "scaleX", 1f, 0f);
                    ObjectAnimator imageOneInverted = ObjectAnimator.ofFloat(leftImage, "scaleX", 0f, 1f);


                    imageOne.setInterpolator(new DecelerateInterpolator());
                    imageOneInverted.setInterpolator(new AccelerateDecelerateInterpolator());

                    imageOne.setDuration(1000);
                    imageOneInverted.setDuration(1000);

                    imageOne.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            leftImage.setImageResource(R.drawable.card_font);
                            imageOneInverted.start();

                            // Posted 500 ms after the shrink half ends, so the ad request and
                            // reward dialog come midway through the grow half.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    StartAppAd.showAd(MagicCardActivity.this);
                                    showReward();
                                }
                            }, 500);

                        }
                    });
                    imageOne.start();


                } else
                    Toast.makeText(MagicCardActivity.this, "Play First", Toast.LENGTH_SHORT).show();
            }
        });//leftImageClick

        // Same flip and reward sequence as the left card, applied to the right card.
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying) {
                    leftImage.setClickable(false);
                    rightImage.setClickable(false);
                    centerImage.setClickable(false);


                    ObjectAnimator imageOne = ObjectAnimator.ofFloat(rightImage, "scaleX", 1f, 0f);
                    ObjectAnimator imageOneInverted = ObjectAnimator.ofFloat(rightImage, "scaleX", 0f, 1f);


                    imageOne.setInterpolator(new DecelerateInterpolator());
                    imageOneInverted.setInterpolator(new AccelerateDecelerateInterpolator());

                    imageOne.setDuration(1000);
                    imageOneInverted.setDuration(1000);

                    imageOne.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            rightImage.setImageResource(R.drawable.card_font);
                            imageOneInverted.start();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    StartAppAd.showAd(MagicCardActivity.this);
                                    showReward();
                                }
                            }, 500);

                        }
                    });
                    imageOne.start();


                } else
                    Toast.makeText(MagicCardActivity.this, "Play First", Toast.LENGTH_SHORT).show();
            }
        });//RightImage Click


        // Same flip and reward sequence as the left card, applied to the center card.
        centerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying) {
                    leftImage.setClickable(false);
                    rightImage.setClickable(false);
                    centerImage.setClickable(false);


                    ObjectAnimator imageOne = ObjectAnimator.ofFloat(centerImage, "scaleX", 1f, 0f);
                    ObjectAnimator imageOneInverted = ObjectAnimator.ofFloat(centerImage, "scaleX", 0f, 1f);


                    imageOne.setInterpolator(new DecelerateInterpolator());
                    imageOneInverted.setInterpolator(new AccelerateDecelerateInterpolator());

                    imageOne.setDuration(1000);
                    imageOneInverted.setDuration(1000);

                    imageOne.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            centerImage.setImageResource(R.drawable.card_font);
                            imageOneInverted.start();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    StartAppAd.showAd(MagicCardActivity.this);
                                    showReward();
                                }
                            }, 500);

                        }
                    });
                    imageOne.start();


                } else
                    Toast.makeText(MagicCardActivity.this, "Play First", Toast.LENGTH_SHORT).show();

            }
        });//CENTER IMAGE CLICK

    }//ONCREAT

    /**
     * Guarded by isPlaying, so a second call in the activity's life is refused; otherwise it
     * starts the three shuffle animations and, ten seconds later on the main thread, cancels them
     * and marks the cards pickable.
     */
    private void startGame() {
        if (isPlaying) {
            Toast.makeText(this, "You already played the game", Toast.LENGTH_SHORT).show();
        } else {

            leftImage.startAnimation(left);
            rightImage.startAnimation(right);
            centerImage.startAnimation(center);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isPlaying = true;
                    Log.d("RESULT_CARD", "run: "+isPlaying);
                    left.cancel();
                    right.cancel();
                    center.cancel();
                    Toast.makeText(MagicCardActivity.this, "Choose your Card", Toast.LENGTH_SHORT).show();
                }
            }, 10000);


        }

    }//Start Game
    private void showReward() {
        // nextInt(1) can only return 0, so coins is always 1.
        final int coins = new Random().nextInt(1) + 1;
        final Dialog dialog = new Dialog(MagicCardActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.reward_dialog);
        TextView textView = dialog.findViewById(R.id.rewardText);
        CardView collectCard = dialog.findViewById(R.id.collectMoreButton);
        dialog.show();
        // The reward text is set after two seconds; until then the text view shows whatever the
        // layout defines.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                textView.setText("You Collect " + coins + " Coins");
            }
        }, 2000);
        collectCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The reward dialog closes and the shared progress dialog covers the database
                // chain until it ends in a toast.
                dialog.dismiss();
                mainDialog.show();

                // The chain runs in strict order: read the balance, add the coins, write the
                // history entry, then record the play. Each step starts only after the previous
                // one succeeds, and any failure dismisses the progress dialog and shows the error.
                FirebaseDatabase.getInstance().getReference("COIN").
                        child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                if (snapshot.exists()) {
                                    // Read before CoinBalance.add runs, so the history entry
                                    // stores the balance as it was before this reward.
                                    int availableCoin = Integer.valueOf(snapshot.child("avlCoins").getValue().toString());

                                    // CoinBalance.add returns a Task, which lets the history write
                                    // wait until the balance update completes.
                                    CoinBalance.add(coins).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            if (task.isSuccessful()) {
                                                Calendar c = Calendar.getInstance();
                                                // hh with a gives a 12-hour timestamp for the
                                                // history entry, unlike the 24-hour kk key used for
                                                // the play limit.
                                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm: ss a");
                                                String currentDate = dateFormat.format(c.getTime());

                                                CoinHistoryModel coinHistoryModel = new CoinHistoryModel(String.valueOf(coins), currentDate,
                                                        "Magic Card", "Added", String.valueOf(availableCoin));
                                                FirebaseDatabase.getInstance().getReference("COIN_HISTORY").
                                                        child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                                        .push().setValue(coinHistoryModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                    @Override
                                                    public void onComplete(@NonNull Task<Void> task) {
                                                        if (task.isSuccessful()) {
                                                            DailyCheckIn dailyCheckIn = new DailyCheckIn(FirebaseAuth.getInstance().getCurrentUser().getUid());
                                                            // This push is what the start button's child count
                                                            // reads, so a reward counts toward the hourly limit
                                                            // only after every earlier write has succeeded.
                                                            FirebaseDatabase.getInstance().getReference("TODAY_WORK").child(today).
                                                                    child("MAGIC_CARD").child(hours).
                                                                    child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                                                    .push().setValue(dailyCheckIn).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                @Override
                                                                public void onComplete(@NonNull Task<Void> task) {
                                                                    if (task.isSuccessful()) {
                                                                        mainDialog.dismiss();
                                                                        Toast.makeText(MagicCardActivity.this, "Coin Added", Toast.LENGTH_SHORT).show();
                                                                        Intent intent = new Intent(MagicCardActivity.this, HomeActivity.class);
                                                                        // NEW_TASK with CLEAR_TASK replaces the whole task
                                                                        // with the home screen, so back cannot return to
                                                                        // this finished game.
                                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                        startActivity(intent);


                                                                        // Ads are tried by readiness: the Unity video first,
                                                                        // then the Facebook interstitial, then AdColony,
                                                                        // with StartApp as the final fallback.
                                                                        if (UnityAds.isReady(UNITY_VIDEO)) {
                                                                            UnityAds.show(MagicCardActivity.this, UNITY_VIDEO);
                                                                        } else if (interstitialAd.isAdLoaded()) {
                                                                            interstitialAd.show();
                                                                        } else if (interstitialAd.isAdLoaded()) {
                                                                            interstitialAd.show();
                                                                        } else if (adColonyInterstitial != null) {
                                                                            adColonyInterstitial.show();
                                                                        } else {
                                                                            StartAppAd.showAd(MagicCardActivity.this);
                                                                        }

                                                                    } else {
                                                                        mainDialog.dismiss();
                                                                        Toast.makeText(MagicCardActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }
                                                            });
                                                        } else {
                                                            mainDialog.dismiss();
                                                            Toast.makeText(MagicCardActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });
                                            } else {
                                                mainDialog.dismiss();
                                                Toast.makeText(MagicCardActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {
                                // A failed balance read stops the chain before any coins are
                                // added.
                                mainDialog.dismiss();
                                Toast.makeText(MagicCardActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });

            }
        });//CollectCard Click


    }//REWARD DIALOG


    /**
     * Blocks play when network time is off: back and outside taps cannot dismiss the dialog, and
     * its only button finishes the activity and then ends the whole process through System.exit.
     */
    private void showTimeDialog() {

        final Dialog dialog = new Dialog(MagicCardActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.timeauto_dialog);
        dialog.setCancelable(false);
        CardView timerButton = dialog.findViewById(R.id.timerButton);
        dialog.show();
        timerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                System.exit(0);
            }
        });

    }//TimeDialog

    /**
     * From API 17 the setting is read from Settings.Global, and below that from Settings.System; a
     * missing setting defaults to 0 and counts as manual time.
     */
    public static boolean isTimeAutomatic(Context c) {//CHECKING FOR AUTO TIME
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
        } else {
            return Settings.System.getInt(c.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1;
        }
    }


    //Unity Listener
    private class MagicUnity implements IUnityAdsListener {
        /**
         * None of these callbacks react to Unity events; the class exists only so initialize has a
         * listener to receive.
         */
        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}//CLASS END

/*
 * Gives the Robolectric tests a shared base: helpers that write, read and block paths of the
 * Firebase database, settle the main looper, and check what a game's Collect leaves behind. put
 * and read work by path string. read and click run the main looper until idle, so database
 * callbacks have been delivered before a test asserts.
 */
package com.renroNo.diamondclash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;

import com.renroNo.diamondclash.Home.HomeActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** Each test starts from an empty database, with automatic time on, as the signed-in user UID. */
@RunWith(RobolectricTestRunner.class)
public abstract class DatabaseFixture {

    /**
     * The id is static, so it is read once when the class loads, and every test and path uses this
     * one user id.
     */
    protected static final String UID = FirebaseAuth.getInstance().getCurrentUser().getUid();
    /**
     * Both values are computed when each test instance is built. today is a two-digit day and
     * month with a four-digit year. hour uses kk, the hour of day from 01 to 24, so 14:05 gives
     * "14" and 00:30 gives "24".
     */
    protected final String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    protected final String hour = new SimpleDateFormat("kk").format(new Date());

    @Before
    public void emptyDatabase() {
        // This lifts a deny left by an earlier test, or by an earlier pass of a looping test.
        System.clearProperty("firebase.denied");
        // Writing null at the root removes every node.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        setAutoTime(true);
    }

    protected static void setAutoTime(boolean on) {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, on ? 1 : 0);
    }

    /** From now on the database refuses every read and write of the node at path and all under it. */
    protected static void deny(String path) {
        // Only one path can be denied at a time: a second call replaces the first.
        System.setProperty("firebase.denied", path);
    }

    protected static void put(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    protected static DataSnapshot read(String path) {
        // A one-element array lets the anonymous listener hand the snapshot back, since it cannot
        // assign a local variable.
        final DataSnapshot[] read = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                read[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The main looper is run so the listener has fired before the method returns. If the read
        // is refused, onCancelled leaves null to be returned.
        idle();
        return read[0];
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // This moves the looper's clock forward and runs everything that falls due, so animations
        // and delayed steps can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** After Collect: the coins added, one COIN_HISTORY entry, one play of the game this hour, and Home started. */
    protected void assertCredited(Activity game, String gameKey, String coins) {
        assertEquals(coins, read("COIN/" + UID + "/avlCoins").getValue());
        assertEquals(1, read("COIN_HISTORY/" + UID).getChildrenCount());
        // Each play adds one child under today's date, the game, the current hour and the user.
        assertEquals(1, read("TODAY_WORK/" + today + "/" + gameKey + "/" + hour + "/" + UID).getChildrenCount());
        // This takes the next intent the game started, which must open HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    protected static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }
}

/*
 * Robolectric tests for the agreement, purchase and Play Games paths of SpermWarWorldWide, run
 * against the in-memory PlayStore and Games classes. A test pays at PlayStore first, and the
 * activity's purchase flow then grants only what was paid. Each test starts from a set-up activity
 * with the looper drained, its Google API client read by reflection, and the shared call log
 * emptied. Sign-in needs a Google account added to the shadow AccountManager, whereas connect()
 * connects the client directly and discards the calls that caused. Most effects are posted, so
 * tests drain the main looper before checking game calls.
 */
package kt.WarOfReproduction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.vending.util.CommonConsts;
import android.widget.TextView;

import brivitec.warofreproduction3.com.R;

import com.android.billingclient.api.PlayStore;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.cpp.ShadowNativeGame;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Agreements, purchases, Play Games sign-in, cloud save and the Play Games screens. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * Name of the Google account the tests add; sign-in is expected to hand it back to the game as
     * the user id.
     */
    private static final String PLAYER = "player@example.com";

    private SpermWarWorldWide activity;
    private GoogleApiClient client;
    private final List<String> calls = ShadowNativeGame.calls;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(SpermWarWorldWide.class).setup().get();
        idle();
        client = ReflectionHelpers.getField(activity, "m_GoogleApiClient");
        calls.clear();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private void addGoogleAccount() {
        shadowOf(AccountManager.get(activity)).addAccount(new Account(PLAYER, "com.google"));
    }

    private void connect() {
        client.connect();
        idle();
        // Empties the log so a test compares only the calls made after connecting.
        calls.clear();
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Checks the title and the text in R.id.invalid_recipients against the given resources, then
     * presses the positive button and drains, so the next dialog or callback is in place.
     */
    private void agreeOnLatestDialog(int title, int content) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(content),
                ((TextView) dialog.findViewById(R.id.invalid_recipients)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void agreementsWriteTheirFilesThenTellTheGame() throws Exception {
        // Accepting the first agreement must write "aa" and show the second without calling the
        // game; only accepting the second writes "bb" and reports Agreed().
        activity.showA_Agree();
        agreeOnLatestDialog(R.string.agree_title, R.string.agree_cotent);
        assertEquals("aa", read(new File(activity.getFilesDir(), "agreeTxt1.txt")));
        assertTrue(calls.isEmpty());

        agreeOnLatestDialog(R.string.agreeperon_title, R.string.agreeperon_cotent);
        assertEquals("bb", read(new File(activity.getFilesDir(), "agreeTxt2.txt")));
        assertEquals(Collections.singletonList("Agreed()"), calls);
    }

    @Test
    public void backOnAnAgreementEndsTheActivity() {
        activity.showA_Agree();
        ShadowAlertDialog.getLatestAlertDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buyGrantsOnlyWhatWasPaidFor() {
        // With nothing paid, buying item 1 must reach the game with nothing, because the store
        // reports the purchase as canceled.
        activity.JNISendCashBuy(1);
        idle();
        assertTrue(calls.isEmpty());

        // After the payment, item 1 maps to broccoli499 with a quantity of 30, and the game
        // receives the purchase JSON, the signature and the sku. The suffix 1 marks it as the
        // first payment.
        PlayStore.pay(activity, "broccoli499");
        activity.JNISendCashBuy(1);
        idle();
        assertEquals("broccoli499", CommonConsts.CHARGE_KEY);
        assertEquals(30, CommonConsts.CHARGE_QTY);
        assertEquals(Collections.singletonList(
                "CashResultCallFuntion({\"productId\":\"broccoli499\",\"purchaseToken\":\"token-broccoli499-1\"},"
                        + " signature-broccoli499-1, broccoli499)"), calls);
    }

    @Test
    public void buyLaunchesNothingForAnItemTheStoreDidNotList() {
        // Item 21 maps to exglobalgold499, and the key is still recorded, but no purchase reaches
        // the game.
        PlayStore.pay(activity, "exglobalgold499");
        activity.JNISendCashBuy(21);
        idle();
        assertEquals("exglobalgold499", CommonConsts.CHARGE_KEY);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void restoreGrantsWhatIsStillOwnedAndNotWhatWasConsumed() {
        // Two payments carry the suffixes 1 and 2; buying item 1 consumes broccoli499, so a
        // restore must report only dna499, with suffix 2.
        PlayStore.pay(activity, "broccoli499");
        PlayStore.pay(activity, "dna499");
        activity.JNISendCashBuy(1);
        idle();
        calls.clear();

        activity.requestPurchasesAsyncFunc();
        idle();
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).endsWith(", signature-dna499-2, dna499)"));
    }

    @Test
    public void billingHelpers() {
        activity.complain("no store");
        assertEquals(Collections.singletonList("ReturnInapFail()"), calls);

        activity.alert("Purchase done");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Purchase done", shadowOf(alert).getMessage().toString());
        assertEquals("OK", alert.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());

        // Both are static, so values set here must show as cleared after initIap runs: an empty
        // key and a quantity of 0.
        CommonConsts.CHARGE_KEY = "dna499";
        CommonConsts.CHARGE_QTY = 30;
        ReflectionHelpers.callInstanceMethod(activity, "initIap");
        assertEquals("", CommonConsts.CHARGE_KEY);
        assertEquals(0, CommonConsts.CHARGE_QTY);
    }

    @Test
    public void signInGivesTheGameTheAccountIdOnceConnectedAndAtOnceAfter() {
        addGoogleAccount();
        // The first call must wait for the posted connection before sending SetUserID. Once
        // connected, the next call answers at once, and each call's number comes back as the
        // second argument.
        activity.JNIGoogleConnect(3);
        assertTrue(calls.isEmpty());
        idle();
        assertEquals(Collections.singletonList("SetUserID(" + PLAYER + ", 3)"), calls);

        calls.clear();
        activity.JNIGoogleConnect(4);
        assertEquals(Collections.singletonList("SetUserID(" + PLAYER + ", 4)"), calls);
    }

    @Test
    public void signInWithoutAGoogleAccountShowsAToastAndGivesNoId() {
        activity.JNIGoogleConnect(0);
        idle();
        assertEquals("Person information is null", ShadowToast.getTextOfLatestToast());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void cloudSaveStoresTheBytesInTheSnapshot() throws Exception {
        addGoogleAccount();
        // A save signs in first, reporting 1 as the number, then GoLoading(), then success. The
        // loop drains and sleeps in turn, up to about 10 seconds, until the success call appears.
        activity.JNIGoogleSave(new byte[] {1, 2, 3});
        for (int i = 0; i < 1000 && !calls.contains("SuccessSaveGameData(1)"); i++) {
            idle();
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList("SetUserID(" + PLAYER + ", 1)", "GoLoading()", "SuccessSaveGameData(1)"), calls);
        // Reads Snapshot-0 back through the same client; false means the snapshot is opened
        // without being created.
        byte[] saved = Games.Snapshots.open(client, "Snapshot-0", false).await()
                .getSnapshot().getSnapshotContents().readFully();
        assertArrayEquals(new byte[] {1, 2, 3}, saved);
    }

    @Test
    public void cloudLoadGivesTheGameTheSavedBytes() {
        // Seeds Snapshot-0 with {4, 5} before sign-in, so the load must report 1 and those bytes;
        // with nothing saved it reports 2 and null.
        Snapshot snapshot = Games.Snapshots.open(client, "Snapshot-0", true).await().getSnapshot();
        snapshot.getSnapshotContents().writeBytes(new byte[] {4, 5});
        Games.Snapshots.commitAndClose(client, snapshot, SnapshotMetadataChange.EMPTY_CHANGE);
        addGoogleAccount();
        activity.JNIGoogleLoad();
        idle();
        assertEquals(Arrays.asList("SetUserID(" + PLAYER + ", 2)", "GoLoading()", "SuccessLoadGameData(1, [4, 5])"), calls);
    }

    @Test
    public void cloudLoadWithNothingSavedTellsTheGameItFailed() {
        connect();
        activity.JNIGoogleLoad();
        idle();
        assertEquals(Arrays.asList("GoLoading()", "SuccessLoadGameData(2, null)"), calls);
    }

    @Test
    public void achievementsUnlockTheFirstNOrOneAndConnectFirst() {
        // Before a connection the call only starts connecting, and the unlocks from that attempt
        // are discarded after connect().
        activity.JNIAchievement(2);
        assertTrue(client.isConnecting());
        connect();
        Games.Achievements.unlocked.clear();

        // 3 must unlock the first three ids in order, while 105 must unlock a single id.
        activity.JNIAchievement(3);
        idle();
        assertEquals(Arrays.asList("CgkIjMWq85AcEAIQAQ", "CgkIjMWq85AcEAIQAg", "CgkIjMWq85AcEAIQAw"),
                Games.Achievements.unlocked);
        Games.Achievements.unlocked.clear();
        activity.JNIAchievement(105);
        idle();
        assertEquals(Collections.singletonList("CgkIjMWq85AcEAIQBQ"), Games.Achievements.unlocked);
    }

    @Test
    public void showAchievementsStartsTheirScreenOnceConnected() {
        // This call also only connects at first; the achievements screen is expected, with request
        // code 5001, only on the call after connecting.
        activity.JNIViewAchievement();
        assertTrue(client.isConnecting());
        connect();
        activity.JNIViewAchievement();
        idle();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5001, started.requestCode);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", started.intent.getAction());
    }

    @Test
    public void submitScoreReachesTheLeaderboard() {
        connect();
        activity.JNIRanking(4321);
        idle();
        // The submitted score must be stored under the leaderboard id.
        assertEquals(Long.valueOf(4321), Games.Leaderboards.scores.get("CgkIjMWq85AcEAIQAA"));
    }

    @Test
    public void showLeaderboardStartsItsScreen() {
        connect();
        activity.JNIViewRanking();
        idle();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5001, started.requestCode);
        assertEquals("CgkIjMWq85AcEAIQAA",
                started.intent.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
    }

    @Test
    public void connectionCallbacksResolveReconnectAndDisconnect() {
        PendingIntent resolution = PendingIntent.getActivity(activity, 0, new Intent("resolve"), PendingIntent.FLAG_IMMUTABLE);
        // A failure that carries a resolution must start it for a result with request code 1001.
        activity.onConnectionFailed(new ConnectionResult(4, resolution));
        assertEquals(1001, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // RESULT_OK for 1001 reconnects. RESULT_RECONNECT_REQUIRED for 5001 disconnects, and a
        // suspension reconnects after a drain.
        activity.onActivityResult(1001, Activity.RESULT_OK, null);
        idle();
        assertTrue(client.isConnected());

        activity.onActivityResult(5001, GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
        assertFalse(client.isConnected());

        activity.onConnectionSuspended(1);
        idle();
        assertTrue(client.isConnected());
    }
}

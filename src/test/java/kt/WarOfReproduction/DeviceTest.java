/*
 * Robolectric tests that drive the SpermWarWorldWide activity through its JNI-facing methods and
 * check the Android side effects: alarms, services and toasts, ad views, web view layout, started
 * intents, the clipboard, finishing, and a resource download from a local HTTP server. Each test
 * starts from a freshly set-up activity with the main looper drained and the shared call log
 * emptied, so the log holds only what that test caused. Private helpers reach non-public methods
 * by reflection and drain the looper afterwards, because many of the activity's effects are posted
 * rather than done at once.
 */
package kt.WarOfReproduction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.cocos2dx.cpp.ShadowNativeGame;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Push alarms and services, ads, the web view, intents, the clipboard, back, the download, queries. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000). It is the expected repeat interval and the
     * shift applied when a time has already passed today.
     */
    private static final long DAY = 86400000;

    private SpermWarWorldWide activity;
    /**
     * A static list of the native game calls, recorded as strings in call order; the test reads it
     * for what reached the game.
     */
    private final List<String> calls = ShadowNativeGame.calls;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(SpermWarWorldWide.class).setup().get();
        idle();
        // Cleared after the drain so that calls made while launching, such as Agreed(), never
        // appear in a test's expectations.
        calls.clear();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private void call(String jniMethod, Object... args) {
        ClassParameter<?>[] parameters = new ClassParameter<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            // Boxed Integers are declared as int.class so reflection finds methods with primitive
            // int parameters; other arguments use their runtime class, which means a null argument
            // cannot be passed.
            parameters[i] = ClassParameter.from(args[i] instanceof Integer ? int.class : args[i].getClass(), args[i]);
        }
        ReflectionHelpers.callInstanceMethod(activity, jniMethod, parameters);
        idle();
    }

    /**
     * Epoch milliseconds for the given time on the current calendar date in the default time zone,
     * with milliseconds zeroed.
     */
    private static long todayAt(int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    private Intent startedActivity() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pushSetsDailyAlarmsAtTheirTimesAndAPastTimeTomorrow() {
        // At 00:00:01 every listed time still lies ahead today, so each is expected today rather
        // than tomorrow.
        SystemClock.setCurrentTimeMillis(todayAt(0, 0, 1));
        // Each row is {push value, hour, minute}; for example, 1000 expects 10:10 and 1003 expects
        // 00:10.
        int[][] times = {{0, 18, 0}, {1, 22, 0}, {2, 12, 0}, {1000, 10, 10}, {1001, 14, 10}, {1002, 17, 10}, {1003, 0, 10}};
        for (int[] time : times) {
            activity.JNIPushService(time[0]);
            idle();
            ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
            // getNextScheduledAlarm removed the alarm it returned, so an empty queue here shows
            // that the call left exactly one new alarm.
            assertNull(alarms().peekNextScheduledAlarm());
            // The trigger is cut to whole seconds before comparing, for example 1234567 / 1000 *
            // 1000 = 1234000.
            assertEquals(todayAt(time[1], time[2], 0), alarm.triggerAtTime / 1000 * 1000);
            assertEquals(DAY, alarm.interval);
        }

        // At 23:59:59, 10:10 has passed, so the alarm for 1000 is expected at the same time one
        // DAY later.
        SystemClock.setCurrentTimeMillis(todayAt(23, 59, 59));
        activity.JNIPushService(1000);
        idle();
        assertEquals(todayAt(10, 10, 0) + DAY, alarms().getNextScheduledAlarm().triggerAtTime / 1000 * 1000);
    }

    @Test
    public void pushCancelsTheStaminaAlarmsAndIgnoresOtherValues() {
        // Only the alarm set by 0 may survive this sequence: the stamina alarms from 1000 to 1003
        // are gone, and 7 and 3011 must add nothing.
        for (int n : new int[] {0, 1000, 1001, 1002, 1003, 7, 3011}) {
            activity.JNIPushService(n);
        }
        idle();
        List<ScheduledAlarm> left = alarms().getScheduledAlarms();
        assertEquals(1, left.size());
        assertEquals("com.kt.WarOfReproduction.PushService_Tribute",
                shadowOf(left.get(0).operation).getSavedIntent().getAction());
    }

    @Test
    public void pushServicesReachedThroughTheManifestShowTheirMessageAndStop() throws Exception {
        activity.JNIPushService(0);
        activity.JNIPushService(1000);
        idle();
        Set<Class<?>> started = new HashSet<>();
        for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // resolveService matches the intent against the manifest's declared services and
            // returns null when none matches, which fails the test here.
            String name = activity.getPackageManager().resolveService(intent, 0).serviceInfo.name;
            Service service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
            service.onStartCommand(intent, 0, 1);
            started.add(service.getClass());
            // The stamina service is expected to show the MSG extra carried by its own intent, and
            // the tribute service a fixed text.
            String message = service instanceof PushService_Stamina ? intent.getStringExtra("MSG") : "주인님 조공이 도착했습니다.";
            assertEquals(message, ShadowToast.getTextOfLatestToast());
            // Confirms that each service stops itself after showing its toast.
            assertTrue(shadowOf(service).isStoppedBySelf());
        }
        // Comparing sets proves that both service classes were reached, whatever order the alarms
        // came in.
        assertEquals(new HashSet<>(Arrays.asList(PushService_Tribute.class, PushService_Stamina.class)), started);
    }

    @Test
    public void bannerShowsAndHides() {
        call("JniStartAdView");
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertTrue(activity.adView.isEnabled());
        call("JniEndAdView");
        assertEquals(View.GONE, activity.adView.getVisibility());
        assertFalse(activity.adView.isEnabled());
    }

    @Test
    public void interstitialLoadsShowsAndTellsTheGameWhenClosed() {
        call("JniStartAds");
        // The whole interstitial cycle is expected to finish within one drain and report only
        // AdsEnd().
        assertEquals(Collections.singletonList("AdsEnd()"), calls);
    }

    @Test
    public void rewardedVideoPlaysAndRewards() {
        call("RequestRewardedVideoAdShowFunc");
        assertEquals(Collections.singletonList("setRewardedVideoAdReward()"), calls);
    }

    @Test
    public void rewardedVideoNotLoadedShowsAToastAndClosedEarlyCancelsAndReloads() {
        RewardedVideoAd ad = ReflectionHelpers.getField(activity, "mRewardedVideoAd");
        ReflectionHelpers.callInstanceMethod(activity, "RequestRewardedVideoAdShowFunc");
        ReflectionHelpers.callInstanceMethod(activity, "RequestRewardedVideoAdShowFunc");
        // Each posted request runs as a single task instead of a full drain. The first is expected
        // to use up the ad loaded at launch, and the second to find none and show the toast.
        shadowOf(getMainLooper()).runOneTask();
        shadowOf(getMainLooper()).runOneTask();
        assertEquals("mRewardedVideoAd not Loaded", ShadowToast.getTextOfLatestToast());
        assertFalse(ad.isLoaded());

        // Closing the video early must report the cancellation and load a new ad at once, with no
        // looper drain in between.
        activity.onRewardedVideoAdClosed();
        assertTrue(ad.isLoaded());
        assertEquals(Collections.singletonList("setRewardedCanceled()"), calls);
    }

    @Test
    @Config(qualifiers = "w2272dp-h1280dp-mdpi")
    public void webViewIsPlacedByTheScalingLoadsLinksAndIsRemoved() {
        call("JNIdisplayWebView", 100, 50, 568, 320);
        WebView webView = SpermWarWorldWide.m_webView;
        assertSame(SpermWarWorldWide.m_webLayout, webView.getParent());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
        assertArrayEquals(new int[] {1136, 640, 768, 420},
                new int[] {params.width, params.height, params.leftMargin, params.topMargin});

        call("JNIupdateURL", "https://example.com/event");
        assertEquals("https://example.com/event", shadowOf(webView).getLastLoadedUrl());
        // http links are expected to load inside the view and start no activity, while the market
        // link must leave the view as a started activity.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://example.com/next");
        assertEquals("http://example.com/next", shadowOf(webView).getLastLoadedUrl());
        assertNull(startedActivity());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=game");
        assertEquals("market://details?id=game", startedActivity().getDataString());

        call("JNIremoveWebView");
        // The web view and its layout are static fields, so removal must null the view and leave
        // the layout empty for the next caller.
        assertNull(SpermWarWorldWide.m_webView);
        assertEquals(0, SpermWarWorldWide.m_webLayout.getChildCount());
    }

    @Test
    public void openUrlStartsAViewIntent() {
        // JniOpenURL is static, so it is called on the class rather than on the activity.
        ReflectionHelpers.callStaticMethod(SpermWarWorldWide.class, "JniOpenURL",
                ClassParameter.from(String.class, "https://example.com/notice"));
        Intent intent = startedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/notice", intent.getDataString());
    }

    @Test
    public void clipboardHoldsTheText() {
        call("JNISendClipBoard", "COUPON-1234");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("COUPON-1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void backKeyTellsTheGameAndTheGameEndsTheActivity() {
        // Back only reports BackBtn() to the game; the activity finishes only when the game
        // answers through JNIPushBackBtn.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(Collections.singletonList("BackBtn()"), calls);
        assertFalse(activity.isFinishing());
        call("JNIPushBackBtn");
        assertTrue(activity.isFinishing());
    }

    /**
     * Starts the server, sets the resource.server.url property to its base URL for this request
     * only, and polls up to 1000 × 10 ms, about 10 seconds, for nativeSetGoNextScene(), since the
     * download completes off the main thread. It returns the expected target file whether or not
     * that file was written.
     */
    private File download(HttpServer server) throws Exception {
        server.start();
        // The server was bound to port 0, so the system chose a free port, which is read back
        // here.
        System.setProperty("resource.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            activity.JNIRequestXmlDownload();
            idle();
            for (int i = 0; i < 1000 && !calls.contains("nativeSetGoNextScene()"); i++) {
                Thread.sleep(10);
            }
        } finally {
            // Cleared in finally so that no later test sees the property, even when the request
            // throws.
            System.clearProperty("resource.server.url");
            server.stop(0);
        }
        return new File(Environment.getExternalStorageDirectory(), "Qualeren/Resources/SpermWarWorldWide/Data/SWK_Data");
    }

    @Test
    public void resourceDownloadWritesTheDataReportsProgressAndGoesOn() throws Exception {
        // 20000 bytes of a known fill, sent with an exact Content-Length so the reported progress
        // can reach 1.0.
        byte[] data = new byte[20000];
        Arrays.fill(data, (byte) 7);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/SWK_Data", exchange -> {
            exchange.sendResponseHeaders(200, data.length);
            exchange.getResponseBody().write(data);
            exchange.close();
        });
        File file = download(server);
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        // The log must begin with a progress report and end with the final fraction 1.0 followed
        // by the scene change.
        assertTrue(calls.get(0).startsWith("nativeUpdateDownloadState("));
        assertEquals(Arrays.asList("nativeUpdateDownloadState(1.0)", "nativeSetGoNextScene()"),
                calls.subList(calls.size() - 2, calls.size()));
    }

    @Test
    public void resourceDownloadThatFindsNothingStillGoesOn() throws Exception {
        // A server with no contexts answers 404 to every path, so nothing is written, yet the game
        // must still move on.
        File file = download(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        assertFalse(file.exists());
        assertEquals(Collections.singletonList("nativeSetGoNextScene()"), calls);
    }

    @Test
    public void developerPageAndShopOpenTheirPages() {
        call("JniCallHome");
        assertEquals("http://play.google.com/store/apps/dev?id=DEVELOPER_ID", startedActivity().getDataString());
        call("JniCallShop", 1);
        Intent shop = startedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        // The shop URI carries the app's package name.
        assertEquals("market://details?id=brivitec.warofreproduction3.com", shop.getDataString());
    }

    @Test
    public void queriesAnswerFromTheActivityAndTheManifest() {
        // Store number 1, the manifest version, the external storage path, and the very same
        // activity instance returned from the static getActivity.
        assertEquals(1, activity.requestGetStoreNum());
        assertEquals("1.0.10", activity.requestGetVersion());
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(),
                ReflectionHelpers.callInstanceMethod(activity, "JniSDCardPath"));
        assertSame(activity, ReflectionHelpers.callStaticMethod(SpermWarWorldWide.class, "getActivity"));
    }
}

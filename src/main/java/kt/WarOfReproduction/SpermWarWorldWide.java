/*
 * Hosts a Cocos2d-x game and connects its native code to Android services: banner, interstitial
 * and rewarded ads, Google Play Billing purchases, Google API sign-in with snapshot save and load,
 * leaderboards and achievements, daily local alarms, an overlay WebView, the clipboard and a
 * chained file download. Native methods declared here carry results back into the game. Most
 * Jni-named Java methods have no Java caller in this class, and most of them forward their work
 * through Handler messages so it runs on the thread that owns those handlers. The static fields me
 * and activity hold the running instance and must be set in onCreate before any of those paths
 * run. Billing, ads and the Google client are all created in onCreate, and the Google client
 * connects only when a request finds it disconnected.
 */
package kt.WarOfReproduction;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.vending.util.CommonConsts;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import qualeren.junlib.HttpDownloader;
import qualeren.junlib.HttpDownloaderImpl;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.android.gms.plus.Plus;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

import brivitec.warofreproduction3.com.R;

public class SpermWarWorldWide extends Cocos2dxActivity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, RewardedVideoAdListener
{
	/**
	 * Request code for the sign-in resolution activity; onActivityResult matches it to clear
	 * mResolvingError and retry the connection.
	 */
	private static final int		REQUEST_RESOLVE_ERROR	= 1001;
	private static final String		DIALOG_ERROR			= "dialog_error";
	/**
	 * Index that makeSnapshotName turns into the snapshot name, so saves and loads both use
	 * "Snapshot-0".
	 */
	private static final int		APP_STATE_KEY			= 0;

	public final String				FREE_GAME				= "0";
	public final String				CHARGE_GAME				= "1";

	private Handler					m_close_handler			= null;
	private boolean					m_close_flag			= false;

	// -------------------- Google API 정보 -------------------- //
	private GoogleApiClient			m_GoogleApiClient		= null;				// Google API Client
	private boolean					mResolvingError			= false;			// Determines if the client is in a resolution state,
																				//    and
																				// waiting for resolution intent to return
	public int						gConType				= 0;				// Google 연동 상태를 확인
	public String					googleID;									// Google Play 로그인 ID
	/**
	 * Bytes written by savedGamesUpdate; JNIGoogleSave stores them before the save runs, whether
	 * it runs at once or later from onConnected.
	 */
	public byte[]					gSaveData;									// Google Play 저장할 데이터

	// -------------------- Google Play 관련 -------------------- //

	private static final int		STORE_GOOGLEPLAY		= 1;

	/**
	 * Created on demand by _RequestStartAdsHandler and reused while it reports loaded.
	 */
	private InterstitialAd			interstitial			= null;

	// -------------------- reward Ad -------------------- //
	private RewardedVideoAd			mRewardedVideoAd		= null;
	/**
	 * Set by onRewarded and read by onRewardedVideoAdClosed to tell a finished view from a
	 * cancelled one. It is static, so every instance of this activity shares it.
	 */
	static boolean					bIsRewardedVideoAdRewared = false;
	/**
	 * Integer sent as Message.obj to _RequestHandler to ask for the rewarded video to be shown.
	 */
	public static final int			REQUEST_REWARDAD_SHOW	= 15;

	// -------------------- Adview & ad -------------------- //
	public AdView					adView					= null;
	/**
	 * Overlay state shared by the static WebView helpers: m_webLayout is created once in onCreate,
	 * while m_webView exists only between displayWebView and removeWebView.
	 */
	public static WebView			m_webView				= null;
	public static LinearLayout		m_webLayout				= null;
	public static final String		GAMEID					= "1220";

	/**
	 * Default download base used by JNIRequestXmlDownload unless the resource.server.url system
	 * property overrides it.
	 */
	static final String				RESOURCE_SERVER_URL		= "http://cdn.example/v1/AUTH_00000000-0000-0000-0000-000000000000/SpermWarCDN/";
	/**
	 * Files to fetch in order; XmlDataDownload walks the list by the index m_nResourceLoadStep.
	 * Entries are only appended, never removed.
	 */
	ArrayList<ResourceNode>			resource_list			= new ArrayList<ResourceNode>();
	int								m_nResourceLoadStep		= 0;

	// -------------------- id -------------------- //
	public static String			m_NASUserId				= "";

	// -------------------------------------------------------------------- //
	private static Object			activity;
	static final String				TAG						= "SpermWarWorldWide";
	/**
	 * The static handlers and WebView helpers reach the activity only through this field. It is
	 * set at the top of onCreate, so those paths assume onCreate has already run.
	 */
	public static Activity			me;											// 생성된 메인 액티비티를 저장한다.
	// -------------------------------------------------------------------- //

	static
	{
		// load C library
		System.loadLibrary("cocos2dcpp");
	}

	int width = 0;

	// -------------------- Push -------------------- //

	private final BroadcastReceiver	mHandleMessageReceiver	= new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
		}
	};

	public SpermWarWorldWide()
	{
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{

		// The superclass runs first; the steps below then add layouts over its content and use the
		// inherited mFrameLayout.
		super.onCreate(savedInstanceState);
		// me and activity are set before anything else because the static helpers, handlers and
		// getActivity reach the activity only through them.
		me = this;

		activity = this;

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Full-screen LinearLayout over the game view that later hosts the WebView; the static
		// helpers add and remove the WebView inside it.
		m_webLayout = new LinearLayout(this);
		this.addContentView(m_webLayout, param);
		// The billing client must exist before connectToGooglePlay starts its connection, so these
		// two calls keep this order.
		InitBillingClient();
		connectToGooglePlay();

		// Clears m_close_flag when a message with what 0 arrives.
		m_close_handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				if (msg.what == 0)
					m_close_flag = false;
			}
		};

		// Locks the screen to landscape, with the sensor choosing which way up. The Google client
		// built next adds the Games, Drive and Plus APIs but is not connected here.
		// JNIGoogleConnect and the other Google entry points call connect() on demand, and onStop
		// disconnects it.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		// Create the Google Api Client with access to Games, Drive and Plus.
		m_GoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(Games.API).addScope(Games.SCOPE_GAMES).addApi(Drive.API)
				.addScope(Drive.SCOPE_APPFOLDER).addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN).build();
		// Keeps the display on while this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The banner below spans the full display width measured here.
		int displayWidth = getDisplaySize(getWindowManager().getDefaultDisplay()).x;

		// initAdView must run before adView is placed in the layout and given a listener below.
		initAdView();
		RelativeLayout relativeLayout = new RelativeLayout(this);
		// An extra RelativeLayout inside the inherited frame lets the banner be pinned to the
		// bottom edge with ALIGN_PARENT_BOTTOM.
		mFrameLayout.addView(relativeLayout);

		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(displayWidth,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		relativeLayout.addView(adView, adParams);

		// Each loaded banner immediately hides itself through JniEndAdView, so it appears only
		// after JniStartAdView asks for it.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				JniEndAdView();
			}
		});

		// The rewarded-video instance and its listener must be set up before the first load
		// request.
		RewardedVideoAdInit();
		loadRewardedVideoAd();
		// Reports agreement to native code at startup; confirming showA_Agree and then showB_Agree
		// reaches the same call.
		Agreed();

	}

	/**
	 * Creates the bottom banner with the standard banner size and starts loading it. It is left
	 * GONE, so nothing shows until JniStartAdView.
	 */
	private void initAdView() {
		adView = new AdView(me);

		adView.setAdSize(AdSize.BANNER);
		// Admob 광고 고유 ID
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_UNIT_ID");

		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(adRequest);
		// The second call replaces the first: Color.alpha(0) is 0, which as a colour is fully
		// transparent.
		adView.setBackgroundColor(Color.BLACK);
		adView.setBackgroundColor(Color.alpha(0));
		adView.setVisibility(View.GONE);
	}

	/**
	 * Initializes the mobile ads SDK with the app id and makes this activity the listener, so the
	 * rewarded callbacks below receive every event.
	 */
	private void RewardedVideoAdInit() {

		// Use an activity context to get the rewarded video instance.
		MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		mRewardedVideoAd.setRewardedVideoAdListener(this);
		Log.i("cocos2d-x", "warofreproduction3 SpermWarWorldWide.java 394 RewardedVideoAdInited");
	}

	/**
	 * First load request; later reloads come from onRewarded or onRewardedVideoAdClosed after each
	 * showing.
	 */
	private void loadRewardedVideoAd() {
		mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/REWARDED_UNIT_ID", new AdRequest.Builder().build());
	}

	@Override
	public void onRewardedVideoAdLoaded() {
	}

	@Override
	public void onRewardedVideoAdOpened() {
	}

	@Override
	public void onRewardedVideoStarted() {
	}

	@Override
	public void onRewardedVideoAdClosed() {
		// A closed view that earned no reward reloads the ad and reports cancellation to native
		// code; a rewarded view was already reloaded in onRewarded. Either way the flag is reset,
		// so the next showing starts as not rewarded.
		if(!bIsRewardedVideoAdRewared)
		{			
			mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/REWARDED_UNIT_ID", new AdRequest.Builder().build());
			setRewardedCanceled();
		}
		bIsRewardedVideoAdRewared = false;
	}

	@Override
	public void onRewarded(RewardItem rewardItem) {
		// Native code hears of the reward first. The flag then marks this showing as rewarded so
		// onRewardedVideoAdClosed skips its cancel path, and a fresh ad is requested.
		setRewardedVideoAdReward();
		bIsRewardedVideoAdRewared = true;
		mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/REWARDED_UNIT_ID", new AdRequest.Builder().build());
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
		// Only a toast is shown; no retry is scheduled here.
		Toast.makeText(this, "onRewardedVideoAdFailedToLoad",
				Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onRewardedVideoCompleted() {
	}


	/**
	 * Shows the rewarded video when one is loaded and clears the reward flag for the new showing.
	 * Otherwise it only shows a toast, and this method sends native code no callback.
	 */
	public void RewardedVideoAdShow() {
		Log.i("cocos2d-x", "SpermWarWorldWide.java 465 RewardedVideoAdShow");
		if (mRewardedVideoAd.isLoaded()) {
			mRewardedVideoAd.show();
			bIsRewardedVideoAdRewared = false;
		} else {
			Toast.makeText(this, "mRewardedVideoAd not Loaded",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Static handler that switches on the Integer in msg.obj; REQUEST_REWARDAD_SHOW casts me to
	 * this class and shows the rewarded video. A Handler built without a Looper binds to the
	 * looper of the thread that creates it.
	 */
	private static final Handler _RequestHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The cast and unboxing throw if obj is null or not an Integer, so every sender must
			// put an Integer in obj.
			int nSign = (Integer) (msg.obj);

			if (nSign == REQUEST_REWARDAD_SHOW) {
				Log.i("cocos2d-x", "SpermWarWorldWide.java 379 REQUEST_REWARDAD_SHOW");
				((SpermWarWorldWide) me).RewardedVideoAdShow();

			}
		}
	};

	/**
	 * Routes the show request through _RequestHandler instead of calling RewardedVideoAdShow
	 * directly, so the ad call runs on that handler's thread.
	 */
	private void RequestRewardedVideoAdShowFunc() {
		Message message = new Message();
		// Autoboxed to Integer, matching the cast in handleMessage.
		message.obj = REQUEST_REWARDAD_SHOW;
		_RequestHandler.sendMessage(message);
		Log.i("cocos2d-x", "SpermWarWorldWide.java 480 RequestRewardedVideoAdShowFunc");
	}

	// ======================================= 동의창 ======================================= //

	// 동의창 A
	public void showA_Agree()
	{
		// First of two consent dialogs. It cannot be cancelled; confirming writes a marker file
		// and opens showB_Agree, and Back ends the process.
		AlertDialog.Builder avd = new AlertDialog.Builder(this);
		View v = getLayoutInflater().inflate(R.layout.custum, null);
		TextView agree_txt = v.findViewById(R.id.invalid_recipients);
		agree_txt.setText(R.string.agree_cotent);
		avd.setView(v);
		avd.setCancelable(false);
		avd.setTitle(R.string.agree_title);
		avd.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// Writes a short marker into the Cocos2d-x writable directory; FileWriter replaces
				// any earlier content. A write failure is only printed, and the next dialog still
				// opens.
				String path = Cocos2dxHelper.getCocos2dxWritablePath() + File.separator + "agreeTxt1.txt";
				File file = new File(path);

				try
				{
					Writer output = new BufferedWriter(new FileWriter(file));
					output.write("aa");

					output.flush();
					output.close();

				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				showB_Agree();
			}
		});
		// Back finishes the activity, moves the task back and kills the process, so declining ends
		// the app. The listener returns true for every key, which consumes all key events while
		// the dialog is up.
		avd.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					finish();
					moveTaskToBack(true);
					android.os.Process.killProcess(android.os.Process.myPid());
				}
				return true;
			}
		});
		avd.show();
	}

	// 동의창 B
	public void showB_Agree()
	{
		// Second consent dialog with its own text. Confirming writes agreeTxt2.txt and then calls
		// the native Agreed, while Back ends the process as in showA_Agree.
		AlertDialog.Builder avd = new AlertDialog.Builder(this);
		View v = getLayoutInflater().inflate(R.layout.custum, null);
		TextView agree_txt = v.findViewById(R.id.invalid_recipients);
		agree_txt.setText(R.string.agreeperon_cotent);
		avd.setView(v);
		avd.setCancelable(false);
		avd.setTitle(R.string.agreeperon_title);
		avd.setPositiveButton(R.string.confirm_per, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				String path = Cocos2dxHelper.getCocos2dxWritablePath() + File.separator + "agreeTxt2.txt";
				File file = new File(path);

				try
				{
					Writer output = new BufferedWriter(new FileWriter(file));
					output.write("bb");

					output.flush();
					output.close();

				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				// Runs even if the marker file could not be written.
				Agreed();
			}
		});
		avd.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					finish();
					moveTaskToBack(true);
					android.os.Process.killProcess(android.os.Process.myPid());
				}
				return true;
			}
		});
		avd.show();
	}

	// ======================================= 동의창 끝 ======================================= //

	// ====================================================================== //
	// --- 기기의 화면 해상도를 구해온다.
	// ====================================================================== //
	private Point getDisplaySize(final Display display)
	{
		// Always uses Display.getSize; getDisplaySizeLT11 is the reflective variant for older API
		// levels.
		return getDisplaySizeGE11(display);
	}

	// ====================================================================== //
	// --- 기기의 화면 해상도를 구해온다. api level 13미만
	// ====================================================================== //
	private Point getDisplaySizeLT11(final Display display)
	{
		// Calls getWidth and getHeight by reflection and reports each failure as its own negative
		// point, from (-1,-1) for a missing method to (-4,-4) for an exception thrown inside the
		// call. Callers can tell these apart from a real size.
		try
		{
			final Method getWidth = Display.class.getMethod("getWidth");
			final Method getHeight = Display.class.getMethod("getHeight");
			return new Point(((Integer) getWidth.invoke(display, (Object[]) null)).intValue(),
					((Integer) getHeight.invoke(display, (Object[]) null)).intValue());
		}
		catch (final NoSuchMethodException e)
		{
			return new Point(-1, -1);
		}
		catch (final IllegalArgumentException e)
		{
			return new Point(-2, -2);
		}
		catch (final IllegalAccessException e)
		{
			return new Point(-3, -3);
		}
		catch (final InvocationTargetException e)
		{
			return new Point(-4, -4);
		}
	}

	// ====================================================================== //
	// --- 기기의 화면 해상도를 구해온다. api leve 13 이상
	// ====================================================================== //
	private Point getDisplaySizeGE11(final Display display)
	{
		// getSize fills the point in place with the display size in pixels.
		final Point size = new Point(0, 0);
		display.getSize(size);
		return size;
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView()
	{
		final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

		// Requests a 16-bit RGB 565 colour buffer with no alpha, a 16-bit depth buffer and an
		// 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	/**
	 * Entry points implemented in the cocos2dcpp library loaded by the static initializer; the
	 * Java code below passes results into the game through them.
	 */
	private native void Agreed();

	private native void BackBtn();

	private native void SetUserID(String pwd, int flag);

	/**
	 * savedGamesUpdate passes 1 after a successful commit and 2 on any failure.
	 */
	private native void SuccessSaveGameData(int result);

	/**
	 * savedGamesLoad passes 1 with the snapshot bytes, or 2 with null.
	 */
	private native void SuccessLoadGameData(int result, byte[] symData);

	private native void RecvUserData(int protocol, int result, String pwd);

	private native void RecvGameData(int nGameID, int a, int b, int c, int d);

	private native void RecvExploData(int nGameID, int a, int b, int c, int d);

	private native void RecvOptionData(int nGameID, int a, int b, int c, int d);

	private native void RecvStageData(int nGameID, int a, int b, int c, int d);

	private native void RecvTributeData(int nGameID, int a, int b, int c, int d);

	private native void GoLoading();

	private native void AdsEnd();

	private native void ReturnInapFail();

	/**
	 * Called once per product id after a consume succeeds, with the purchase text, its signature
	 * and the product id, in that order.
	 */
	private native void CashResultCallFuntion(String data, String Signature, String purchaseData);

	// ====================================================================== //
	// --- Google Connect & Disconnect
	// ====================================================================== //
	@Override
	public void onConnected(Bundle connectionHint)
	{
		// After sign-in, the user's id is read and handed to native code, and the pending gConType
		// action runs: 1 saves, 2 loads.
		Log.d(TAG, "onConnected() called. Sign in successful!");
		try
		{
			// When no person is returned, the user only sees a toast, and gConType keeps its
			// pending value until the next connection.
			if (Plus.PeopleApi.getCurrentPerson(m_GoogleApiClient) != null)
			{
				googleID = Plus.PeopleApi.getCurrentPerson(m_GoogleApiClient).getId();
				Log.i(TAG, "onConnected() googleID=" + googleID);
				// SetUserID receives the id together with the pending action code before that
				// action starts.
				SetUserID(googleID, gConType);

				if (gConType == 1)
				{
					savedGamesUpdate();
				}
				else if (gConType == 2)
				{
					savedGamesLoad(makeSnapshotName(APP_STATE_KEY));
				}
				// Reset once the save or load has been started, so a later reconnection does not
				// repeat it.
				gConType = 0;
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Person information is null", Toast.LENGTH_LONG).show();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void onConnectionSuspended(int cause)
	{
		Log.d(TAG, "onConnectionSuspended() called. Trying to reconnect.");
		// Reconnects at once; the callbacks stay registered, so onConnected runs any pending
		// gConType action when the connection succeeds.
		m_GoogleApiClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result)
	{
		Log.d(TAG, "onConnectionFailed() called, result: " + result);

		// mResolvingError allows only one resolution at a time; onActivityResult clears it when
		// the resolution activity returns.
		if (mResolvingError)
		{
			// Already attempting to resolve an error.
			return;
		}
		else if (result.hasResolution())
		{
			try
			{
				mResolvingError = true;
				// Launches the system resolution UI; its result arrives in onActivityResult with
				// REQUEST_RESOLVE_ERROR.
				result.startResolutionForResult(this, REQUEST_RESOLVE_ERROR);
			}
			catch (IntentSender.SendIntentException e)
			{
				// There was an error with the resolution intent. Try again.
				m_GoogleApiClient.connect();
			}
		}
		else
		{
			// With no resolution the failure is only logged; the client stays disconnected until
			// the next request calls connect().
			mResolvingError = false;
		}

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Banner refresh follows the activity lifecycle: paused here, resumed in onResume,
		// destroyed in onDestroy.
		if (adView != null)
			adView.pause();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Analytics is told of each start. The Google client is not connected here but on demand
		// by the Jni entry points.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);

		Log.d(TAG, "onStart(): connecting");
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);

		Log.d(TAG, "onStop(): disconnecting");
		// Disconnects while the activity is stopped; the next Google request reconnects it.
		if (m_GoogleApiClient.isConnected())
		{
			m_GoogleApiClient.disconnect();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (adView != null)
		{
			adView.resume();
		}
	}

	@Override
	protected void onDestroy()
	{
		// The banner is released before the superclass tears down the activity.
		if (adView != null)
		{
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		Log.i("googleapiclient", "requestCode=" + requestCode);
		Log.i("googleapiclient", "resultCode=" + resultCode);

		// A returned resolution clears the in-progress flag whatever its result. Only on RESULT_OK
		// does it connect again, and it skips that when a connection is already open or under way.
		if (requestCode == REQUEST_RESOLVE_ERROR)
		{
			mResolvingError = false;
			if (resultCode == RESULT_OK)
			{
				// Make sure the app is not already connected or attempting to
				// connect
				if (!m_GoogleApiClient.isConnecting() && !m_GoogleApiClient.isConnected())
				{
					m_GoogleApiClient.connect();
				}
			}
		}
		else if (requestCode == REQUEST_ACHIEVEMENTS)
		{
			// The leaderboard and achievement screens both use REQUEST_ACHIEVEMENTS, so
			// RESULT_RECONNECT_REQUIRED from either forces a disconnect; the next request
			// reconnects.
			if (resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED)
			{
				// Force disconnect
				m_GoogleApiClient.disconnect();
			}
		}
	}

	// Entry point that you need to override to get key up events
	@Override
	public boolean onKeyUp(final int keyCode, final KeyEvent event)
	{
		// Get the key event code to make a choice
		final int eventKeyCode = event.getKeyCode();

		// Back key is pressed
		if (eventKeyCode == KeyEvent.KEYCODE_BACK)
		{
			// Native code is told of each Back release, and the superclass still handles the key
			// afterwards.
			BackBtn();
		}

		// Call parent
		return super.onKeyUp(keyCode, event);
	}

	// -------------------------------------------------------------------- //
	// -- For Call Activity
	// -------------------------------------------------------------------- //

	private static Object getActivity() // JNI interface
	{
		// Returns the activity stored in onCreate; it is null before onCreate runs.
		return activity;
	}

	// -------------------------------------------------------------------- //
	// -- Supply for C => Java function
	// -------------------------------------------------------------------- //

	private int JniCustomer(String strCustomer)
	{
		int ret = 0;
		return ret;
	}

	private String JniGetRegId()
	{
		String strRegId = "";
		return strRegId;
	}

	private void JNIGoogleTracker(int i)
	{
	}

	private void checkNotNull(Object reference, String name)
	{
		return;
	}

	/**
	 * Posts the text to m_clipBoardHandler so the clipboard is written on that handler's thread.
	 */
	private void JNISendClipBoard(String _string)
	{
		Log.d(TAG, "===== ClipBoard ===== : " + _string);
		Message m = new Message();
		m.obj = _string;
		m_clipBoardHandler.sendMessage(m);
	}

	// -------------------------------------------------------------------- //
	// -- WebView
	// -------------------------------------------------------------------- //

	private void JNIdisplayWebView(int x, int y, int width, int height)
	{
		// Forwards to the static helper, which moves its own work onto the UI thread.
		displayWebView(x, y, width, height);
	}

	private void JNIupdateURL(String url)
	{
		updateURL(url);
	}

	private void JNIremoveWebView()
	{
		removeWebView();
	}

	// 1136x640 기준 좌표를 화면 크기에 맞춰 WebView를 띄운다.
	public static void displayWebView(final int x, final int y, final int width, final int height)
	{
		// All view work runs on the UI thread. Example: on a 2272×1280 screen both scales are 2,
		// so width 500 and height 300 become 1000×600. The leftMargin is then (2272−1000)/2 + 2x =
		// 636 + 2x, and the topMargin is (1280−600)/2 + 2y = 340 + 2y.
		me.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				DisplayMetrics metrics = new DisplayMetrics();
				WindowManager windowManager = (WindowManager) me.getApplicationContext()
						.getSystemService(WINDOW_SERVICE);
				windowManager.getDefaultDisplay().getMetrics(metrics);
				int screenWidth = metrics.widthPixels;
				int screenHeight = metrics.heightPixels;
				float scaleX = screenWidth / 1136.0f;
				float scaleY = screenHeight / 640.0f;
				windowManager.getDefaultDisplay().getMetrics(metrics);
				Log.d(TAG, "== WebView == " + x + ", " + y + ", " + screenWidth + ", " + screenHeight);

				// Each call creates and adds a new WebView and overwrites m_webView, so
				// removeWebView must run before the next display or the earlier view stays in the
				// layout.
				m_webView = new WebView(me);
				m_webLayout.addView(m_webView);
				// addView gave the child default LinearLayout params, so this cast holds and the
				// sizes can be edited in place.
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) m_webView.getLayoutParams();
				layoutParams.width = (int) (width * scaleX);
				layoutParams.height = (int) (height * scaleY);
				// Math.abs keeps the centring offset non-negative when the scaled box is larger
				// than the screen, and the int division truncates before the scaled x is added.
				layoutParams.leftMargin = (int) (Math.abs(screenWidth - layoutParams.width) / 2 + x * scaleX);
				layoutParams.topMargin = (int) (Math.abs(screenHeight - layoutParams.height) / 2 + y * scaleY);
				m_webView.setLayoutParams(layoutParams);
				m_webView.setBackgroundColor(255);
				// Pages skip the cache and load from the network, with JavaScript and automatic
				// window opening allowed.
				m_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				m_webView.getSettings().setJavaScriptEnabled(true);
				m_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
				m_webView.getSettings().setUseWideViewPort(true);
				m_webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
				m_webView.setWebViewClient(new WebViewClient()
				{
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url)
					{
						// Returning true for every URL keeps navigation in this handler. Ordinary
						// links load in the same WebView, while the three listed scheme prefixes
						// go to whatever activity handles ACTION_VIEW.
						if (!url.startsWith("kakaolink:") && !url.startsWith("market:") && !url.startsWith("appstore:"))
						{
							view.loadUrl(url);
						}
						else
						{
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							me.startActivity(intent);
						}
						return true;
					}
				});
			}
		});
	}

	private static void JniOpenURL(String url)
	{
		// Opens the URL in another app through ACTION_VIEW and leaves the overlay WebView alone.
		// With no app able to view the URL, startActivity throws ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		me.startActivity(intent);
	}

	public static void updateURL(final String url)
	{
		// Requires m_webView to exist, meaning a displayWebView that has already run with no
		// removeWebView since.
		me.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				m_webView.loadUrl(url);
			}
		});
	}

	public static void removeWebView()
	{
		// Detaches, destroys and clears the view on the UI thread; it requires a displayed view,
		// since m_webView is dereferenced.
		me.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				m_webLayout.removeView(m_webView);
				m_webView.destroy();
				m_webView = null;
			}
		});
	}

	// -------------------------------------------------------------------- //
	// -- Local Push
	// -------------------------------------------------------------------- //
	private Handler m_PushServiceHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Turns msg.what into one daily alarm. Codes 0, 1 and 2 target 18:00, 22:00 and 12:00
			// for the tribute service. Codes 1000 to 1003 target 10:10, 14:10, 17:10 and 00:10 for
			// the stamina service and carry title and message extras. Code 3011 cancels the four
			// stamina alarms, and any other value does nothing.
			Intent intent = null;
			// Starts from the current date; minutes and seconds are zeroed here and each case sets
			// the hour, so the target is that time today.
			Calendar m_cal = Calendar.getInstance();
			m_cal.set(Calendar.MINUTE, 0);
			m_cal.set(Calendar.SECOND, 0);
			int nRequestCode = 0;
			switch (msg.what)
			{
				case 0:
				{
					Log.d(TAG, "===== Local Push 01 ===== : ");
					intent = new Intent("com.kt.WarOfReproduction.PushService_Tribute");
					m_cal.set(Calendar.HOUR_OF_DAY, 18);
					// Each alarm has its own request code, so the PendingIntents do not replace
					// each other and code 3011 can find the stamina ones by code.
					nRequestCode = 10001;
					break;
				}
				case 1:
				{
					intent = new Intent("com.kt.WarOfReproduction.PushService_Tribute");
					m_cal.set(Calendar.HOUR_OF_DAY, 22);
					nRequestCode = 10002;
					break;
				}
				case 2: // tribute
				{
					intent = new Intent("com.kt.WarOfReproduction.PushService_Tribute");
					m_cal.set(Calendar.HOUR_OF_DAY, 12);
					nRequestCode = 10003;

					break;
				}
				case 1000: // Stamina
				{
					intent = new Intent("com.kt.WarOfReproduction.PushService_Stamina");
					intent.putExtra("TITLE", "\uc2a4\ud14c\ubbf8\ub108 \ucda9\uc804 \uc644\ub8cc");
					intent.putExtra("MSG", "\ubc88\uc2dd\uc655\ub2d8 \uc2a4\ud14c\ubbf8\ub108\uac00 \uac00\ub4dd \ucc3c\uc73c\ub2c8 \ub3d9\uad74\uc744 \ud0d0\ud5d8\ud574\ubcfc\uae4c\uc694.");
					m_cal.set(Calendar.HOUR_OF_DAY, 10);
					m_cal.set(Calendar.MINUTE, 10);
					nRequestCode = 20001;
					break;
				}

				case 1001: // Stamina
				{
					intent = new Intent("com.kt.WarOfReproduction.PushService_Stamina");
					intent.putExtra("TITLE", "\uc2a4\ud14c\ubbf8\ub108 \ucda9\uc804 \uc644\ub8cc");
					intent.putExtra("MSG", "\uc8fc\uc778\ub2d8\uc758 \uc2a4\ud14c\ubbf8\ub108\uac00 \uc644\uc804 \ud68c\ubcf5\ub410\uc5b4\uc694~");
					m_cal.set(Calendar.HOUR_OF_DAY, 14);
					m_cal.set(Calendar.MINUTE, 10);
					nRequestCode = 20002;
					break;
				}

				case 1002: // stamina
				{
					intent = new Intent("com.kt.WarOfReproduction.PushService_Stamina");
					intent.putExtra("TITLE", "\uc2a4\ud14c\ubbf8\ub108 \ucda9\uc804 \uc644\ub8cc");
					intent.putExtra("MSG", "\uc8fc\uc778\ub2d8\uc758 \uc2a4\ud14c\ubbf8\ub108 \uc644\uc804 \ud68c\ubcf5!! \ub3d9\uad74\uc744 \ud0d0\uc0c9\ud558\ub7ec \uace0\uace0");
					m_cal.set(Calendar.HOUR_OF_DAY, 17);
					m_cal.set(Calendar.MINUTE, 10);
					nRequestCode = 20003;
					break;
				}
				case 1003: // stamina
				{
					intent = new Intent("com.kt.WarOfReproduction.PushService_Stamina");
					intent.putExtra("TITLE", "\uc2a4\ud14c\ubbf8\ub108 \ucda9\uc804 \uc644\ub8cc");
					intent.putExtra("MSG", "\uc2a4\ud14c\ubbf8\ub108\uac00 \uac00\ub4dd \ucc3c\uc2b5\ub2c8\ub2e4. \uc790\uae30\uc804\uc5d0 \ub3d9\uad74\uc744 \ud0d0\ud5d8\ud574\ubcfc\uae4c\uc694");
					m_cal.set(Calendar.HOUR_OF_DAY, 0);
					m_cal.set(Calendar.MINUTE, 10);
					nRequestCode = 20004;
					break;
				}
				case 3011: // cancel stamina
				{
					intent = new Intent("com.kt.WarOfReproduction.PushService_Stamina");
					// PendingIntents match on request code and intent action, not extras, so these
					// bare intents identify the alarms set by codes 1000 to 1003.
					// FLAG_CANCEL_CURRENT also cancels the matching PendingIntent itself.
					AlarmManager m_alm = (AlarmManager) me.getSystemService(ALARM_SERVICE);
					m_alm.cancel(PendingIntent.getService(me, 20001, intent, PendingIntent.FLAG_CANCEL_CURRENT));
					m_alm.cancel(PendingIntent.getService(me, 20002, intent, PendingIntent.FLAG_CANCEL_CURRENT));
					m_alm.cancel(PendingIntent.getService(me, 20003, intent, PendingIntent.FLAG_CANCEL_CURRENT));
					m_alm.cancel(PendingIntent.getService(me, 20004, intent, PendingIntent.FLAG_CANCEL_CURRENT));
					super.handleMessage(msg);
					return;
				}
				default:
					return;
			}

			AlarmManager m_alm = (AlarmManager) me.getSystemService(ALARM_SERVICE);
			// FLAG_CANCEL_CURRENT discards any earlier PendingIntent with this code and action, so
			// new extras replace old ones.
			PendingIntent m_pi = PendingIntent.getService(me, nRequestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

			// Integer division picks the mode: only a what from 3000 to 5999 would set a one-shot
			// alarm. Every scheduling case above gives 0 and takes the repeating branch.
			if (1 == msg.what / 3000)
			{
				if (m_cal.getTimeInMillis() < System.currentTimeMillis())
				{
					m_alm.cancel(m_pi);
				}
				else
				{
					m_alm.cancel(m_pi);
					m_alm.set(AlarmManager.RTC_WAKEUP, m_cal.getTimeInMillis(), m_pi);
				}
			}
			else
			{
				// A time already past today moves one day ahead. Example: at 20:30, code 0 targets
				// 18:00 today, which becomes 18:00 tomorrow and then repeats every 24 hours.
				if (m_cal.getTimeInMillis() < System.currentTimeMillis())
				{
					m_cal.setTimeInMillis(m_cal.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
				}
				// Cancelling first drops any alarm already held for this PendingIntent before
				// setRepeating registers it again.
				m_alm.cancel(m_pi);
				m_alm.setRepeating(AlarmManager.RTC_WAKEUP, m_cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, m_pi);
			}
			super.handleMessage(msg);
		}
	};

	// ====================================================================== //
	// --- Google Info
	// ====================================================================== //
	// 업적, 리더보드
	private static final int	REQUEST_ACHIEVEMENTS	= 5001;

	/**
	 * Opens the screen for the fixed leaderboard id. A SecurityException from the call leads to a
	 * disconnect and a fresh connect instead of a crash.
	 */
	private Handler				m_ViewRankingHandler	= new Handler()
														{
															@Override
															public void handleMessage(Message msg)
															{
																try
																{
																	Log
																			.d(TAG,
																					"-=-=- startActivityForResult : Ranking -=-=- ");
																	startActivityForResult(Games.Leaderboards
																			.getLeaderboardIntent(m_GoogleApiClient,
																					"CgkIjMWq85AcEAIQAA"),
																					REQUEST_ACHIEVEMENTS);
																}
																catch (SecurityException e)
																{
																	{
																		Log
																				.d(TAG,
																						"-=-=- startActivityForResult : Reconnect -=-=- ");
																		m_GoogleApiClient.disconnect();
																		m_GoogleApiClient.connect();
																	}
																}
															}
														};

	/**
	 * Submits msg.what as the score to the same leaderboard id, so the score is limited to the int
	 * range of Message.what.
	 */
	private Handler				m_RankingHandler		= new Handler()
														{
															@Override
															public void handleMessage(Message msg)
															{
																Games.Leaderboards.submitScore(m_GoogleApiClient,
																		"CgkIjMWq85AcEAIQAA", msg.what);
																super.handleMessage(msg);
															}
														};

	/**
	 * Opens the achievements screen, with the same reconnect on SecurityException as the
	 * leaderboard view.
	 */
	private Handler				m_ViewAchievementHandler	= new Handler()
															{
																@Override
																public void handleMessage(Message msg)
																{
																	try
																	{
																		Log
																				.d(TAG,
																						"-=-=- startActivityForResult : Achievement -=-=- ");
																		startActivityForResult(Games.Achievements
																				.getAchievementsIntent(m_GoogleApiClient),
																				REQUEST_ACHIEVEMENTS);
																	}
																	catch (SecurityException e)
																	{
																		{
																			Log
																					.d(TAG,
																							"-=-=- startActivityForResult : ReConnect -=-=- ");
																			m_GoogleApiClient.disconnect();
																			m_GoogleApiClient.connect();
																		}
																	}
																	super.handleMessage(msg);
																}
															};

	// what < 100 : 0 ~ what-1 번 업적 해제, what >= 100 : (what-101) 번 업적 하나만 해제
	private Handler				m_AchievementHandler		= new Handler()
															{
																@Override
																public void handleMessage(Message msg)
																{
																	String strId = "";
																	int nUnLockStart = 0;
																	int nUnLockEnd = msg.what;
																	// Example: what 5 unlocks indices 0 to 4 in order,
																	// while what 103 gives start 2 and end 3, so only
																	// index 2 is unlocked. The switch maps each index to
																	// a fixed achievement id.
																	if (msg.what >= 100)
																	{
																		nUnLockStart =  msg.what - 101;
																		nUnLockEnd = msg.what - 100;																		
																	}
																	
																								
																	// Each pass sends one unlock request and does not
																	// check its result.
																	for(int i = nUnLockStart; i < nUnLockEnd; ++i)
																	{
																		switch (i)
																		{
																			case 0:
																				strId = "CgkIjMWq85AcEAIQAQ";
																				break;
																			case 1:
																				strId = "CgkIjMWq85AcEAIQAg";
																				break;
																			case 2:
																				strId = "CgkIjMWq85AcEAIQAw";
																				break;
																			case 3:
																				strId = "CgkIjMWq85AcEAIQBA";
																				break;
																			case 4:
																				strId = "CgkIjMWq85AcEAIQBQ";
																				break;
																			case 5:
																				strId = "CgkIjMWq85AcEAIQBg";
																				break;													
																			case 6:
																				strId = "CgkIjMWq85AcEAIQBw";
																				break;
																			case 7:
																				strId = "CgkIjMWq85AcEAIQCA";
																				break;
																			case 8:
																				strId = "CgkIjMWq85AcEAIQCQ";
																				break;
																			case 9:
																				strId = "CgkIjMWq85AcEAIQCg";
																				break;													
																			case 10:
																				strId = "CgkIjMWq85AcEAIQCw";
																				break;
																			case 11:
																				strId = "CgkIjMWq85AcEAIQDA";
																				break;
																			case 12:
																				strId = "CgkIjMWq85AcEAIQDQ";
																				break;
																			case 13:
																				strId = "CgkIjMWq85AcEAIQDg";
																				break;													
																			case 14:
																				strId = "CgkIjMWq85AcEAIQDw";
																				break;
																			case 15:
																				strId = "CgkIjMWq85AcEAIQEA";
																				break;
																			case 16:
																				strId = "CgkIjMWq85AcEAIQEQ";
																				break;
																			case 17:
																				strId = "CgkIjMWq85AcEAIQEg";
																				break;													
																			case 18:
																				strId = "CgkIjMWq85AcEAIQEw";
																				break;
																			case 19:
																				strId = "CgkIjMWq85AcEAIQFA";
																				break;
																	
						
																			// An index above 19 matches no case, and strId keeps
																			// the value from the previous pass.
																			default:
																				break;
																		}
																		Log.i("cocos2d-x",
																				"SpermWarWorldWide.java 2256 strId=" + strId);
																		Games.Achievements.unlock(m_GoogleApiClient, strId);																		
																	}

	

																	super.handleMessage(msg);
																}
															};

	public void JNISendCashBuy(int nValue)
	{
		// Passes the product number in Message.what so m_MoneyBuyHandler chooses the product on
		// its own thread.
		Log.d(TAG, "===== SendCashBuy =====");

		Message m = new Message();
		m.what = nValue;
		m_MoneyBuyHandler.sendMessage(m);
	}

	private Handler	m_MoneyBuyHandler	= new Handler()
										{

											@Override
											public void handleMessage(Message msg)
											{
												Log.i(TAG,"1212 m_MoneyBuyHandler msg.what:" +msg.what);
												
												// Maps the product number to a shared charge key and
												// quantity in CommonConsts, then launches the
												// purchase flow for the matching stored SkuDetails.
												// Example: 12 selects "dna999" with quantity 70.
												switch(msg.what)
												{
												case 1:
													CommonConsts.CHARGE_KEY = "broccoli499";
													CommonConsts.CHARGE_QTY = 30;
													break;

												case 2:
													CommonConsts.CHARGE_KEY = "broccoli999";
													CommonConsts.CHARGE_QTY = 70;
													break;

												case 3:			
													CommonConsts.CHARGE_KEY = "broccoli4999";
													CommonConsts.CHARGE_QTY = 170;
													break;
												case 4:			
													CommonConsts.CHARGE_KEY = "broccoli9999";
													CommonConsts.CHARGE_QTY = 300;
													break;
												case 5:			
													CommonConsts.CHARGE_KEY = "broccoli99";
													CommonConsts.CHARGE_QTY = 300;
													break;
												
												case 11:
													CommonConsts.CHARGE_KEY = "dna499";
													CommonConsts.CHARGE_QTY = 30;
													break;
													
												case 12:
													CommonConsts.CHARGE_KEY = "dna999";
													CommonConsts.CHARGE_QTY = 70;
													break;
													
												case 13:
													CommonConsts.CHARGE_KEY = "dna4999";
													CommonConsts.CHARGE_QTY = 170;
													break;
													
												case 14:
													CommonConsts.CHARGE_KEY = "dna9999";
													CommonConsts.CHARGE_QTY = 300;
													break;
													
												case 15:
													CommonConsts.CHARGE_KEY = "dna099";
													CommonConsts.CHARGE_QTY = 300;
													break;
												case 21:
													CommonConsts.CHARGE_KEY = "exglobalgold499";
													CommonConsts.CHARGE_QTY = 550;
													break;
												case 22:
													CommonConsts.CHARGE_KEY = "exglobalgold999";
													CommonConsts.CHARGE_QTY = 1155;
													break;
												case 23:
													CommonConsts.CHARGE_KEY = "exglobalgold4999";
													CommonConsts.CHARGE_QTY = 6006;
													break;
												case 24:
													CommonConsts.CHARGE_KEY = "exglobalgold9999";
													CommonConsts.CHARGE_QTY = 13814;
													break;
												case 31:
													CommonConsts.CHARGE_KEY = "exglobalitempack9999";
													CommonConsts.CHARGE_QTY = 13814;
													break;													
												// An unknown number leaves CHARGE_KEY as it was, so
												// the lookup below uses the previous key.
												default:
													break;
												}
												Log.i(TAG,"1320 skuDetails:" +skuDetails);
												
												SkuDetails sku = null;

												try
												{
													if(skuDetails != null)
													{
														Log.i(TAG,"1325 skuDetails:" + skuDetails.toArray().toString());

													}
													// Linear search over the details stored by
													// querySkuDetails. If they were never stored,
													// iterating null throws and the catch clears the
													// charge. A key absent from purchasableList finds no
													// match, and no flow starts.
													for (SkuDetails node : skuDetails) {
														Log.i(TAG,"1327 node.getSku():" + node.getSku() + ",CommonConsts.CHARGE_KEY:" +CommonConsts.CHARGE_KEY);
														if (node.getSku().equals(CommonConsts.CHARGE_KEY)) {
															sku = node;
															break;
														}
													}

													Log.i(TAG,"1334 sku:" + sku + ",mBillingClient.isReady():" +mBillingClient.isReady());
													// The flow needs both a matching product and a ready
													// client. launchBillingFlow only opens the UI; the
													// final outcome arrives in onPurchasesUpdated.
													if (sku != null && mBillingClient.isReady()) {
														BillingFlowParams flowParams = BillingFlowParams.newBuilder()
																.setSkuDetails(sku)
																.build();
														BillingResult responseCode = mBillingClient.launchBillingFlow(me, flowParams);

														int response = responseCode.getResponseCode();
														Log.i("idolGameCenter", "3029 responseCode:" + response);
														// An immediate launch error clears the pending
														// charge and shows the user the response code.
														if (response != BillingClient.BillingResponseCode.OK) {
															CommonConsts.CHARGE_KEY = "";
															CommonConsts.CHARGE_QTY = 0;
															Toast.makeText(me, "purchase failed:" + response,
																	Toast.LENGTH_SHORT).show();
														}
													}
												} catch (Exception e) {
													CommonConsts.CHARGE_KEY = "";
													CommonConsts.CHARGE_QTY = 0;
													return;
												}
												super.handleMessage(msg);
											}
										};


	/**
	 * Created by InitBillingClient and connected by connectToGooglePlay in onCreate; every
	 * purchase, consume and history call goes through it.
	 */
	private BillingClient mBillingClient;
	/**
	 * Product details, stored only when the query returns exactly one entry per purchasableList
	 * id; null until then.
	 */
	private ArrayList<SkuDetails> skuDetails;
	/**
	 * Set as soon as queryPurchaseHistoryAsync has issued its request, before any history result
	 * arrives.
	 */
	private boolean bIsGetConsumeReserved;
	/**
	 * Product ids sent to the details query; the list's size is also the count querySkuDetails
	 * requires before storing the result.
	 */
	private List<String> purchasableList =
			Arrays.asList("broccoli499", "broccoli999", "broccoli4999", "broccoli9999",
					"broccoli99", "dna499", "dna999","dna4999","dna9999","dna099");

	private void InitBillingClient() {

		// Builds the client with pending purchases enabled and a single listener for every
		// purchase update. Each successful purchase goes to purchaseAlwaysItem, which consumes it
		// and reports it to native code.
		mBillingClient = BillingClient.newBuilder(me)
				.enablePendingPurchases()
				.setListener(new PurchasesUpdatedListener() {
					@Override
					public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
						Log.i(TAG," 1372 InitBillingClient billingResult.getResponseCode():" +billingResult.getResponseCode());
						// Only an OK result with a list is processed; cancellations and other
						// codes are only logged, and native code is not told.
						if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
							Log.i(TAG,"1374 purchases:" + purchases.toString());
							for (Purchase purchase : purchases) {
								Log.i(TAG,"1376 purchase:" + purchase.toString());
								Log.i(TAG,"1377 purchase.getSkus():" + purchase.getSkus().toString());
								// Only the first product id is checked, but purchaseAlwaysItem
								// later reports every id in the purchase.
								String productId = purchase.getSkus().get(0);

								Log.i(TAG,"1379 productId:" + productId);
								if (productId != null) {
									purchaseAlwaysItem(purchase);
								}
							}
						} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
							// Handle an error caused by a user cancelling the purchase flow.
							Log.i(TAG," 1386 InitBillingClient USER_CANCELED");
						} else {
							// Handle any other error codes.
							Log.i(TAG," 1388 InitBillingClient failed billingResult.getResponseCode():" +billingResult.getResponseCode());
						}
					}
				}).build();

	}

	private void connectToGooglePlay() {

		// Setup is asynchronous, and the product query starts only after an OK setup result, so a
		// purchase requested before then finds no details.
		mBillingClient.startConnection(new BillingClientStateListener() {

			// No reconnection is attempted here, so the purchase handler's isReady() check fails
			// after a disconnect.
			@Override
			public void onBillingServiceDisconnected() {

				// 기기에 Google Play 서비스가 사용 가능하지 않음.
				Log.i(TAG," 1400 Service Disconnected.");
			}

			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {

				Log.i(TAG," 1405 onBillingSetupFinished:" +billingResult.getResponseCode());
				if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
					querySkuDetails();
				}
			}
		});
	}

	/**
	 * Consumes the purchase so the same product can be bought again. Only after the consume
	 * succeeds does it report each product id to native code with the purchase text and signature;
	 * a failed consume shows a toast and reports nothing.
	 */
	private void purchaseAlwaysItem(Purchase purchase) {
		Log.i("idolGameCenter", "idolGameCenter 830 purchase:" + purchase.toString());
		ConsumeParams consumeParams = ConsumeParams.newBuilder()
				.setPurchaseToken(purchase.getPurchaseToken())
				.build();

		ConsumeResponseListener listener = (billingResult, outToken) -> {
			Log.i("idolGameCenter", "idolGameCenter 838 billingResult.getResponseCode():" + billingResult.getResponseCode());

			if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
				Log.i("idolGameCenter", "841 purchase success!!! purchase.getDeveloperPayload():" + purchase.getDeveloperPayload()
						+ " ,purchase.getSignature():" + purchase.getSignature()
						+ " ,purchase.getSkus().toString():" + purchase.getSkus().toString());
				for (String customKey : purchase.getSkus()) {
					CashResultCallFuntion(purchase.toString(), purchase.getSignature(), customKey);
				}
			} else {
				Toast.makeText(me, "purchase failed.", Toast.LENGTH_SHORT).show();
			}
		};
		mBillingClient.consumeAsync(consumeParams, listener);
	}

	/**
	 * Requests in-app details for every id in purchasableList and stores them only on success with
	 * a full list. Example: 10 ids requested and 9 returned means nothing is stored, and every
	 * later purchase attempt finds no details.
	 */
	private void querySkuDetails() {

		SkuDetailsParams skuDetailsParams =
				SkuDetailsParams.newBuilder().setSkusList(purchasableList).setType(BillingClient.SkuType.INAPP).build();

		Log.i("SpermWarWorldWide",
				"1438 querySkuDetails.");
		mBillingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {

			@Override
			public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {

				Log.i("SpermWarWorldWide",
						"1442 onSkuDetailsResponse result.getResponseCode():" + billingResult.getResponseCode());
				if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
					Log.i("SpermWarWorldWide",
							"1444 onSkuDetailsResponse skuDetails.size():" + list.size() + " purchasableList.size:" + purchasableList.size());
					if (list.isEmpty() || list.size() != purchasableList.size()) {
						Log.i("SpermWarWorldWide", "1447 Sku check failed.");
						return;
					}

					((SpermWarWorldWide)me).skuDetails = new ArrayList<>(list);
					Log.d("SpermWarWorldWide","1453 Sku check success!!! ");
				} else {
					Log.i("SpermWarWorldWide", "1458 Sku check failed.");
				}
			}
			});
	}

	public void requestPurchasesAsyncFunc() {
		queryPurchaseHistoryAsync();
	}

	void queryPurchaseHistoryAsync() {
		// Consumes every in-app purchase in the history and reports each product id to native code
		// after that record's consume succeeds, as purchaseAlwaysItem does. An error or an empty
		// history ends without any report.
		mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP,
				(billingResult, purchaseOrderList) -> {
					if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchaseOrderList.isEmpty()) {
						// error

						return;
					}
					for (PurchaseHistoryRecord node : purchaseOrderList) {
						// Each record gets its own consume request, and only that consume's result
						// decides whether its ids are reported.
						ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(node.getPurchaseToken()).build();
						mBillingClient.consumeAsync(consumeParams, (billingResult1, s) -> {
							if(billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
								for (String customKey : node.getSkus()) {
									CashResultCallFuntion(node.toString(), node.getSignature(), customKey);
								}
							} else {
								Log.i("idolGameCenter", "892 consume failed");
							}
						});
					}
				}
		);
		// Runs right after the request is issued, not when its results arrive.
		bIsGetConsumeReserved = true;
	}

	private void initIap()
	{
		// Clears the pending charge; the remaining lines only log.
		CommonConsts.CHARGE_KEY = "";
		CommonConsts.CHARGE_QTY = 0;

		Log.d(TAG, "Creating IAB helper.");
		Log.d(TAG, "Start setup.");
	}

	void complain(String message)
	{
		// Logs the message as an error and tells native code that the purchase failed.
		Log.e(TAG, "**** Billing Fail : " + message);

		ReturnInapFail();
	}

	void alert(String message)
	{
		// Message box whose single OK button only closes it.
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", new android.content.DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
			}
		});
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	public void JNIGoogleConnect(int nType)
	{
		// Records the pending action. When already connected, the known id is reported at once;
		// otherwise the client connects and onConnected reports the id and runs the action.
		gConType = nType;

		if (m_GoogleApiClient.isConnected())
		{
			// googleID holds the value read by the most recent onConnected.
			SetUserID(googleID, gConType);
			gConType = 0;
		}
		else
			m_GoogleApiClient.connect();
	}

	public void JNIGoogleSave(byte[] _obj)
	{
		// Saves at once when connected. Otherwise the bytes wait in gSaveData while connect()
		// runs, and onConnected sees gConType 1 and starts the save.
		gConType = 1;
		gSaveData = _obj;
		if (m_GoogleApiClient.isConnected())
		{
			savedGamesUpdate();
		}
		else
			m_GoogleApiClient.connect();
	}

	public void JNIGoogleLoad()
	{
		// Works like the save: gConType 2 makes onConnected load "Snapshot-0" once a connection is
		// made.
		gConType = 2;
		if (m_GoogleApiClient.isConnected())
		{
			savedGamesLoad(makeSnapshotName(APP_STATE_KEY));
		}
		else
			m_GoogleApiClient.connect();
	}

	public void JNIPushService(int nValue)
	{
		// The alarm code travels in Message.what, which m_PushServiceHandler switches on.
		Message m = new Message();
		m.what = nValue;
		m_PushServiceHandler.sendMessage(m);
	}

	public void JNIAchievement(int nValue)
	{
		// While disconnected, a range request below 100 starts a connection but is not queued, so
		// it must be sent again after connecting. A single-unlock request of 100 or more is
		// dropped without connecting.
		if (m_GoogleApiClient.isConnected())
		{
			Message m = new Message();
			m.what = nValue;
			m_AchievementHandler.sendMessage(m);
		}
		else if(nValue < 100)
		{
			m_GoogleApiClient.connect();
			Log.d(TAG, "-=-=- Google Api Client Not Connected -=-=- ");
		}

	}

	public void JNIViewAchievement()
	{
		// While disconnected only a connection is started; the screen opens on a later call.
		if (m_GoogleApiClient.isConnected())
		{
			Message m = new Message();
			m.what = 0;
			m_ViewAchievementHandler.sendMessage(m);
		}
		else
		{
			m_GoogleApiClient.connect();
			Log.d(TAG, "-=-=- Google Api Client Not Connected -=-=- ");
		}
	}

	public void JNIRanking(int nValue)
	{
		// While disconnected the score is dropped and only a connection is started.
		if (m_GoogleApiClient.isConnected())
		{
			Message m = new Message();
			m.what = nValue;
			m_RankingHandler.sendMessage(m);
		}
		else
		{
			m_GoogleApiClient.connect();
			Log.d(TAG, "-=-=- Google Api Client Not Connected -=-=- ");
		}
	}

	public void JNIViewRanking()
	{
		// While disconnected only a connection is started; the leaderboard opens on a later call.
		if (m_GoogleApiClient.isConnected())
		{
			Message m = new Message();
			m.what = 0;
			m_ViewRankingHandler.sendMessage(m);
		}
		else
		{
			m_GoogleApiClient.connect();
			Log.d(TAG, "-=-=- Google Api Client Not Connected -=-=- ");
		}
	}

	public void JNIRequestXmlDownload()
	{
		// Appends one node whose server base is the resource.server.url property or the built-in
		// default and whose folder sits under external storage. It then restarts at index 0 and
		// starts the chain, so a second call appends another node and fetches both again.
		String strPath = Environment.getExternalStorageDirectory().getPath();

		resource_list.add(new ResourceNode(System.getProperty("resource.server.url", RESOURCE_SERVER_URL), strPath + "/Qualeren/Resources/SpermWarWorldWide/Data/",
				"SWK_Data", ""));

		m_nResourceLoadStep = 0;
		_XmlDownloadHandler.sendEmptyMessage(0);
	}

	/**
	 * Runs XmlDataDownload for the current step and ignores the message contents.
	 */
	private Handler	_XmlDownloadHandler	= new Handler()
										{
											@Override
											public void handleMessage(Message msg)
											{
												XmlDataDownload();
											}
										};

	public void XmlDataDownload()
	{
		// Fetches the node at m_nResourceLoadStep; index 0 must exist, which is why
		// JNIRequestXmlDownload adds a node before starting.
		ResourceNode node = resource_list.get(m_nResourceLoadStep);

		HttpDownloader d = new HttpDownloader();
		d.setOnDownloadFileCompletedListener(new HttpDownloaderImpl.OnDownloadFileCompletedListener()
		{
			@Override
			public void onDownloadFileCompleted(HttpDownloaderImpl.DownloadFileCompleted e)
			{
				// A failed download is only printed; the step still advances, so one failure stops
				// neither the chain nor the scene change.
				if (e.exception != null)
				{
					e.exception.printStackTrace();
				}

				Log.d("cocos2d-x debug info", "XmlDataDownload 1101 " + e.file.getName());

				// Each completion advances the shared index and starts the next download from this
				// callback, and after the last node nativeSetGoNextScene is sent. Example: with
				// one node, the step goes from 0 to 1, which equals the size, so the scene change
				// is sent.
				m_nResourceLoadStep++;

				if (m_nResourceLoadStep < resource_list.size())
					XmlDataDownload();
				else
				{
					nativeSetGoNextScene();
				}
			}
		});
		d.setOnDownloadProgressChangedListener(new HttpDownloaderImpl.OnDownloadProgressChangedListener()
		{
			@Override
			public void onDownloadProgressChanged(long downloadedSize, long fileSize)
			{
				if (m_nResourceLoadStep < resource_list.size())
				{
					// Progress goes to native code as a fraction from 0 to 1. Float division does
					// not throw on a zero fileSize but yields Infinity or NaN.
					nativeUpdateDownloadState((float) downloadedSize / fileSize );

				}
			}
		});
		// Creates the local folder first so the downloader can write the file into it.
		File file = new File(node.strClientPath);
		if (!file.exists())
			file.mkdirs();
		// The URL and the local path both join base, name and extension; for the node built above
		// this is the base followed by SWK_Data with no extension.
		d.DownloadFileAsync(node.strServerPath + node.strData + node.strExText, node.strClientPath + node.strData + node.strExText);
	}

	private native void nativeSetGoNextScene();

	private native void nativeUpdateDownloadState(float dValue);

	/**
	 * Holder for one download: server base, local folder, file name and extension, which
	 * XmlDataDownload joins.
	 */
	class ResourceNode
	{
		String	strServerPath;
		String	strClientPath;
		String	strData;
		String	strExText;

		ResourceNode(String strServerPath, String strClientPath, String strData, String strExText)
		{
			this.strServerPath = strServerPath;
			this.strClientPath = strClientPath;
			this.strData = strData;
			this.strExText = strExText;
		}
	}

	// ====================================================================== //
	// --- 개발자 스토어 페이지 / 상점 호출
	// ====================================================================== //

	private final Handler	m_CallHomeHandler	= new Handler()
										{
											@Override
											public void handleMessage(Message msg)
											{
												// Starts the intent from shopDeveloperSiteGoogle on
												// this handler's thread.
												Intent intent = shopDeveloperSiteGoogle(me);
												me.startActivity(intent);
											}
										};

	private void JniCallHome()
	{
		m_CallHomeHandler.sendEmptyMessage(0);
	}

	private final Handler	m_CallShopHandler	= new Handler()
										{
											@Override
											public void handleMessage(Message msg)
											{
												// Passes the activity and the value that arrived as
												// the message's what to callShop.
												callShop.startCallShopActivity(me, msg.what);
											}
										};

	private void JniCallShop(int _value)
	{
		m_CallShopHandler.sendEmptyMessage(_value);
	}

	/**
	 * Returns an ACTION_VIEW intent for the fixed developer page URL; the caller starts it.
	 */
	public static final Intent shopDeveloperSiteGoogle(Activity activity)
	{
		String url = "http://play.google.com/store/apps/dev?id=DEVELOPER_ID";

		return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}

	public int requestGetStoreNum()
	{
		return STORE_GOOGLEPLAY;
	}

	public String requestGetVersion()
	{
		// Returns the installed versionName, or an empty string if the package lookup fails.
		String versionName = "";
		Context context = this.getApplicationContext();

		try
		{
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		return versionName;
	}

	private void JniStartAdView()
	{		
		// what 0 shows the banner and what 1, sent by JniEndAdView, hides it; both go through
		// _RequestStartAdViewHandler.
		_RequestStartAdViewHandler.sendEmptyMessage(0);
	}

	private void JniEndAdView()
	{
		_RequestStartAdViewHandler.sendEmptyMessage(1);
	}

	private final Handler _RequestStartAdViewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Enabled state and visibility change together on the UI thread: showing enables the
			// banner and hiding disables it.
			if (msg.what == 0) {
				me.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Log.i("SpermWar", "_RequestStartAdViewHandler 1492");
						if (!adView.isEnabled()) {
							adView.setEnabled(true);
						}
						adView.setVisibility(View.VISIBLE);
						Log.i("SpermWar", "_RequestStartAdViewHandler 1497 adView.getVisibility()="
									+ adView.getVisibility() + " adView.isEnabled()=" + adView.isEnabled());
					}
				});
			} else if (msg.what == 1) {
				me.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Log.i("SpermWar", "_RequestStartAdViewHandler 1508");
						if (adView.isEnabled()) {
							adView.setEnabled(false);
						}
						adView.setVisibility(View.GONE);
						Log.i("SpermWar", "_RequestStartAdViewHandler 1513 adView.getVisibility()="
								+ adView.getVisibility() + " adView.isEnabled()=" + adView.isEnabled());
					}
				});
			}
		}
	};
	private void JniStartAds()
	{
		// The handler shows a loaded interstitial, or builds and loads a new one that shows itself
		// once loaded.
		Message message = new Message();
		message.obj = "Ads";
		_RequestStartAdsHandler.sendMessage(message);
	}

	public native void setRewardedVideoAdReward();
	public native void setRewardedCanceled();


	private final Handler _RequestStartRewardAdHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	private final Handler _RequestStartAdsHandler = new Handler()
											{
												@Override
												public void handleMessage(Message msg)
												{
													// A ready interstitial is shown at once. Otherwise a
													// new one is built, loaded and shown from
													// onAdLoaded. AdsEnd is sent when the ad closes or
													// fails to load, so both outcomes end with the same
													// native callback.
													if(interstitial!=null && interstitial.isLoaded())
                                                    {
														Log.d("Admob", "===== Admob Loaded =====");
														interstitial.show();
                                                    }
                                                    else
                                                    {
														Log.d("Admob", "===== Admob Not Loaded =====");

														Log.d("Admob", "===== create Admob =====");
														interstitial = new InterstitialAd(me);
														interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_UNIT_ID");

														AdRequest adRequest = new AdRequest.Builder().build();
														interstitial.loadAd(adRequest);

														// The listener is attached right after loadAd; the
														// load result is delivered to it later.
														interstitial.setAdListener(new AdListener() {

															@Override
															public void onAdClosed() {
																Log.d("Admob", "onAdClosed");

																AdsEnd();
															}

															@Override
															public void onAdFailedToLoad(int errorCode) {
																String strError = "";
																// Unknown codes leave the text empty, and AdsEnd is
																// sent regardless.
																switch (errorCode) {
																	case AdRequest.ERROR_CODE_INTERNAL_ERROR:
																		strError = "Internal error";
																		break;
																	case AdRequest.ERROR_CODE_INVALID_REQUEST:
																		strError = "Invalid request";
																		break;
																	case AdRequest.ERROR_CODE_NETWORK_ERROR:
																		strError = "Network Error";
																		break;
																	case AdRequest.ERROR_CODE_NO_FILL:
																		strError = "No fill";
																		break;
																}
																Log.d("Admob", "===== error Ad Failed To Load : " + strError + " =====");
																AdsEnd();
															}

															@Override
															public void onAdLeftApplication() {
																Log.d("Admob", "onAdLeftApplication");
															}

															@Override
															public void onAdOpened() {
																Log.d("Admob", "onAdOpened");
															}

															@Override
															public void onAdLoaded() {
																Log.d("Admob", "onAdLoaded");
																interstitial.show();
															}
														});

                                                    }
												}
											};

	private Handler	m_clipBoardHandler	= new Handler()
										{
											@Override
											public void handleMessage(Message msg)
											{
												String clipString = msg.obj.toString();
												Log.d(TAG, "===== ClipBoard Msg ===== : " + clipString);
												// Before API 11 only the text clipboard exists;
												// later versions store a ClipData labelled "Copied
												// Text".
												if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
													((ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
															.setText(clipString);
												else
													((android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
															.setPrimaryClip(ClipData.newPlainText("Copied Text",
																	clipString));
												super.handleMessage(msg);
											} // --- end of handleMessage...
										};

	private final Handler	m_backHandler	= new Handler()
									{
										@Override
										public void handleMessage(Message msg)
										{
											// Ends the app outright: finishes the activity, moves
											// the task back, then kills the process.
											finish();
											moveTaskToBack(true);
											android.os.Process.killProcess(android.os.Process.myPid());
										}
									};

	/**
	 * Posts the exit to m_backHandler so it runs on that handler's thread.
	 */
	private void JNIPushBackBtn()
	{
		Message m = new Message();
		m_backHandler.sendMessage(m);
	}

	private String JniSDCardPath()
	{
		// Returns the absolute path of the external storage root.
		String strPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		Log.d("CXmlData test", "strPath = " + strPath);
		
		return strPath;
	}

	// ====================================================================== //
	// --- Google Save & Load
	// ====================================================================== //

	// The snapshot file name
	private String makeSnapshotName(int i)
	{
		// Example: index 0 gives "Snapshot-0", the only name that save and load use.
		return "Snapshot-" + i;
	}

	private void savedGamesUpdate()
	{
		// The blocking await() calls must stay off the main thread, so the save runs in an
		// AsyncTask's background step, with GoLoading sent before it and the result after it.
		final String snapshotName = makeSnapshotName(APP_STATE_KEY);		
		new AsyncTask<Void, Void, Boolean>()
		{
			@Override
			protected void onPreExecute() { GoLoading(); }

			@Override
			protected Boolean doInBackground(Void... params)
			{
				// true creates the snapshot if it does not exist yet, so the first save also
				// works.
				Snapshots.OpenSnapshotResult open = Games.Snapshots.open(m_GoogleApiClient, snapshotName, true).await();
				if (!open.getStatus().isSuccess())
				{
					Log.w(TAG, "Could not open Snapshot for update.");
					return false;
				}

				Snapshot snapshot = open.getSnapshot();
				// gSaveData must be set before the task runs; its bytes replace the snapshot
				// contents.
				snapshot.getSnapshotContents().writeBytes(gSaveData);

				// EMPTY_CHANGE commits the new bytes without changing any snapshot metadata.
				Snapshots.CommitSnapshotResult commit = Games.Snapshots.commitAndClose(m_GoogleApiClient, snapshot,
						SnapshotMetadataChange.EMPTY_CHANGE).await();
				if (!commit.getStatus().isSuccess())
				{
					Log.w(TAG, "Failed to commit Snapshot.");
					return false;
				}
				return true;
			}

			@Override
			protected void onPostExecute(Boolean result)
			{
				// 1 means committed; 2 means the open or the commit failed.
				if (result) SuccessSaveGameData(1);
				else SuccessSaveGameData(2);
			}
		}.execute();
	}

	private void savedGamesLoad(String name)
	{
		// false opens without creating the snapshot; an unsuccessful open reports 2 with null
		// data.
		PendingResult<Snapshots.OpenSnapshotResult> result = Games.Snapshots.open(m_GoogleApiClient, name, false);

		// GoLoading is sent right after the request is made; the result arrives later in onResult.
		GoLoading();
		result.setResultCallback(new ResultCallback<Snapshots.OpenSnapshotResult>()
		{

			@Override
			public void onResult(Snapshots.OpenSnapshotResult result)
			{
				if (result.getStatus().isSuccess())
				{
					byte[] GameData = new byte[4270];

					try
					{
						// readFully returns the stored bytes; a read error becomes result code 2
						// with null data.
						GameData = result.getSnapshot().getSnapshotContents().readFully();
					}
					catch (IOException e)
					{
						Log.i("savedGamesLoad", "savedGamesLoad 3333");
						GameData = null;
					}
					// Closes the snapshot without committing, since loading changes nothing, and
					// releases it for the next open.
					Games.Snapshots.discardAndClose(m_GoogleApiClient, result.getSnapshot());

					SuccessLoadGameData(GameData != null ? 1 : 2, GameData);
				}
				else
				{
					int nStatusCode = result.getStatus().getStatusCode();
					Log.i("GoogleSave", "Fail StatusCode=" + nStatusCode);
					SuccessLoadGameData(2, null);
				}
			}
		});

		Log.i("savedGamesLoad", "savedGamesLoad 2222");
	}	

}

/*
 * Robolectric tests that drive the activity with the integer messages the game sends, then check
 * the main layout and the log lines under the BannerHost, AdsManager and InterstitialAd tags. Each
 * test launches afresh through StartApp, which also creates the game, so the init-banner message
 * 111 is already sent. loadBanner then pumps the main looper until the static flag shows a loaded
 * banner. The send helper idles the main looper after each message, so posted UI work has run
 * before any assert.
 */
package com.jalrolia.jungleadventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.creativadev.games.chickenworld.ChickenWorld;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChickenWorldActivityTest {
	private ActivityController<ChickenWorldActivity> app;
	private ChickenWorldActivity activity;
	private RelativeLayout mainLayout;

	@Before
	public void launch() {
		app = StartApp.launch();
		activity = app.get();
		// The game's GL view is this layout's first child, and a shown banner is added as its
		// second.
		mainLayout = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void send(int msg) {
		activity.sendMessage(msg);
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The game asked for the banner when it was created.
	private void loadBanner() throws InterruptedException {
		// Returns quietly on timeout, so the later asserts are what fail if the banner never
		// loads.
		StartApp.loop(() -> ChickenWorld.bannerLoaded);
	}

	private void assertBannerAt(int rule) {
		RelativeLayout banner = (RelativeLayout) mainLayout.getChildAt(1);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		// getRule gives 0 for a rule that is not set, so any other value means the banner holds
		// that position.
		assertNotEquals(0, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(rule));
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	@Test
	public void launchIsFullScreenWithTheGameAndTheInterstitialId() {
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals(1, mainLayout.getChildCount());
		assertTrue(mainLayout.getChildAt(0) instanceof GLSurfaceView);

		activity.showinterstitialads();
		shadowOf(Looper.getMainLooper()).idle();
		// Exactly one line, whose id comes from resources, so no earlier interstitial was shown
		// during launch.
		assertEquals(List.of("showing " + activity.getString(R.string.interestrial_id)), logs("InterstitialAd"));
	}

	@Test
	public void initBannerLoadsTheAdmobBanner() throws InterruptedException {
		// Reset first, so the assert below shows that this launch loaded the banner.
		ChickenWorld.bannerLoaded = false;
		loadBanner();
		assertTrue(ChickenWorld.bannerLoaded);
		assertEquals(List.of("init banner"), logs("BannerHost"));
		// The task logs on a background thread, so its line may come first.
		assertTrue(logs("AdsManager").containsAll(List.of("loadAdmobBanner", "inside asynctask , loadAdmobBanner", "admob loaded")));
	}

	@Test
	public void showAtTopTogglesTheBanner() throws InterruptedException {
		// Before any load, 114 adds no view and only logs that the banner is not ready.
		send(114);
		assertEquals(1, mainLayout.getChildCount());
		assertTrue(logs("BannerHost").contains("not loaded yet"));

		loadBanner();
		send(114);
		assertBannerAt(RelativeLayout.ALIGN_PARENT_TOP);
		// The shown banner refreshes and stays where it is.
		((AdView) ((RelativeLayout) mainLayout.getChildAt(1)).getChildAt(0)).loadAd(new AdRequest.Builder().build());
		shadowOf(Looper.getMainLooper()).idle();
		assertBannerAt(RelativeLayout.ALIGN_PARENT_TOP);
		// A second 114 while the banner is shown removes it, which makes 114 a toggle.
		send(114);
		assertEquals(1, mainLayout.getChildCount());
	}

	@Test
	public void hideRemovesTheBannerAndShowPutsItBackAtTop() throws InterruptedException {
		loadBanner();
		send(114);
		// 113 hides the banner, 112 shows it again at the top and a repeated 112 keeps it there,
		// and 115 removes it just as 113 does.
		send(113);
		assertEquals(1, mainLayout.getChildCount());
		send(112);
		assertBannerAt(RelativeLayout.ALIGN_PARENT_TOP);
		send(112);
		assertBannerAt(RelativeLayout.ALIGN_PARENT_TOP);
		send(115);
		assertEquals(1, mainLayout.getChildCount());
	}

	@Test
	public void bottomAndCentreShowAnInterstitialToo() throws InterruptedException {
		loadBanner();
		// 117 puts the banner at the bottom and shows one interstitial; 118 centres it and shows a
		// second one.
		send(117);
		assertBannerAt(RelativeLayout.ALIGN_PARENT_BOTTOM);
		assertEquals(1, logs("InterstitialAd").size());

		send(113);
		send(118);
		assertBannerAt(RelativeLayout.CENTER_VERTICAL);
		assertEquals(2, logs("InterstitialAd").size());
	}

	@Test
	public void disposeDestroysTheBannerOnlyOnceOneExists() throws InterruptedException {
		// With no banner yet, 116 logs no destroy.
		send(116);
		assertFalse(logs("AdsManager").contains("admob destroyed"));

		loadBanner();
		// Driving the lifecycle through to destroy and then idling lets the activity tear down the
		// loaded banner.
		app.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logs("AdsManager").contains("admob destroyed"));
	}
}

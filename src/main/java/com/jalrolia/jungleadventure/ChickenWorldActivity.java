/*
 * Hosts the libGDX game in a RelativeLayout and places AdMob banners and interstitials over it in
 * response to integer codes. The game and AdsManager call sendMessage, which queues the code on a
 * Handler, and handleMessage does all view and ad work on the activity's thread. Banner placement
 * uses state shared with AdsManager: getBannerView supplies the wrapper, and the local bannerView
 * field holds what was last fetched. onCreate builds the layout, the ads manager and the three
 * layout param sets that the codes rely on.
 */
package com.jalrolia.jungleadventure;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.creativadev.games.chickenworld.ChickenWorld;
import com.creativadev.games.chickenworld.IHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ChickenWorldActivity extends AndroidApplication implements IHandler{
	
	/**
	 * Built without a Looper, so it binds to the thread that constructs the activity, and codes
	 * sent from the game thread are handled there later.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			// Codes 111 to 118 have no named constants here.
			if (msg.what == 111) {
				Gdx.app.log("BannerHost", "init banner");
				adsManager.loadBanner();
			} else if (msg.what == 112) {
				hideBanner();
				showBannerTop();
			} else if (msg.what == 113) {
				hideBanner();
			} else if (msg.what == 114) {
				showBannerTop();
			} else if (msg.what == 115) {
				hideBanner();
			} else if (msg.what == 117) {
				showBannerBottom();
				showinterstitialads();
			} else if (msg.what == 118) {
				showBannerCenter();
				showinterstitialads();
			} else if (msg.what == 116) {
			// Destroys only the AdView; an attached wrapper stays in mainLayout.
			adsManager.dispose();
			}
			else if (msg.what == LOAD_ADMOB) {
					adsManager.loadAdmobBanner();
			}
		}
	};
	
	/**
	 * Toggles the banner: the wrapper is attached at the top if it has no parent and detached
	 * otherwise, so two 114 codes in a row show and then remove it. The field keeps the reference
	 * either way.
	 */
	private void showBannerTop() {
		Gdx.app.log("BannerHost", "showing banner top");
		bannerView = adsManager.getBannerView();
		if (bannerView != null) {
			if (bannerView.getParent() == null) {
				mainLayout.addView(bannerView, bannerTopParams);
			} else {
				mainLayout.removeView(bannerView);
			}
		} else {
			Gdx.app.log("BannerHost", "not loaded yet");
			
		}
	}
	
	
	/**
	 * Same toggle as showBannerTop with the centred params; an attached banner is removed, not
	 * moved.
	 */
	@SuppressLint("NewApi") private void showBannerCenter() {
		Gdx.app.log("BannerHost", "showing banner center");
		bannerView = adsManager.getBannerView();
		if (bannerView != null) {
			if (bannerView.getParent() == null) {
				mainLayout.addView(bannerView, bannerCenterParams);
			} else {
				mainLayout.removeView(bannerView);
			}
		} else {
			Gdx.app.log("BannerHost", "not loaded yet");
			
		}
	}
	
	/**
	 * Same toggle again, using bannerBottomParams.
	 */
	@SuppressLint("NewApi") private void showBannerBottom() {
		Gdx.app.log("BannerHost", "showing banner bottom");
		bannerView = adsManager.getBannerView();
		if (bannerView != null) {
			if (bannerView.getParent() == null) {
				mainLayout.addView(bannerView, bannerBottomParams);
			} else {
				mainLayout.removeView(bannerView);
			}
		} else {
			Gdx.app.log("BannerHost", "not loaded yet");
			
		}
	}
	

	/**
	 * With the field cleared, a second hide does nothing until a show method fetches the wrapper
	 * again from AdsManager.
	 */
	private void hideBanner() {
		Gdx.app.log("BannerHost", "removing banner");
		if (bannerView != null) {
			mainLayout.removeView(bannerView);
			bannerView = null;
		}
	}

	@Override
	public void sendMessage(int msg) {
		// Queues the code instead of running it, so callers on any thread return at once.
		handler.sendEmptyMessage(msg);
	}

	/**
	 * Spot where ad initialization occurs. 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		// Inflated with no parent so it can be set directly as the content view.
		mainLayout = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.main, null);
		setContentView(mainLayout);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.interestrial_id));

		View gameView = initializeForView(new ChickenWorld(this));

		// Added before any banner, so banners added later are drawn above the game view.
		mainLayout.addView(gameView);
		 
		adsManager = new AdsManager(this, this);
		
		
		// All three param sets wrap the banner and centre it horizontally; only the vertical rule
		// differs.
		bannerBottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerBottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        
        bannerCenterParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerCenterParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bannerCenterParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        
        bannerTopParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerTopParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        bannerTopParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	}
	
	 private InterstitialAd interstitial;
	
	 // Loads an interstitial and shows it as soon as it has loaded.
	 public void showinterstitialads() {
		 // Replaces the listener on every call, and show runs only from onAdLoaded, so a failed
		 // load shows nothing.
		 interstitial.setAdListener(new AdListener() {
			 @Override
			 public void onAdLoaded() {
				 interstitial.show();
			 }
		 });
		 AdRequest adRequest = new AdRequest.Builder().build();
		 interstitial.loadAd(adRequest);
	 }
	
	
	
	/**
	 * Code 116 is queued, so dispose runs on the handler after this method returns.
	 */
	@Override
	protected void onDestroy() {
		// Destroy the admob banner
		sendMessage(116);
		super.onDestroy();
	}
	
	private AdsManager adsManager;
	/**
	 * Still set after a show method detaches the wrapper; null only after hideBanner or before the
	 * first show.
	 */
	private View bannerView;
	
	private RelativeLayout.LayoutParams bannerBottomParams;
	private RelativeLayout.LayoutParams bannerCenterParams;
    private RelativeLayout.LayoutParams bannerTopParams; 

	private RelativeLayout mainLayout;
	
	public static final int SHOW_BANNER_CENTER = 1;
	public static final int HIDE_BANNER = 2;
	public static final int SHOW_BANNER_BOTTOM = 3;
	public static final int SHOW_BANNER_TOP = 4;
	public static final int INIT_BANNER = 5;
	
	/**
	 * Sent by AdsManager.loadBanner; the handler routes it to loadAdmobBanner.
	 */
	public static final int LOAD_ADMOB = 7;
	
	
	@Override
	public void sendEvent(String s) {
	}

	@Override
	public void trackScreen(String s) {
	}
	
	

}

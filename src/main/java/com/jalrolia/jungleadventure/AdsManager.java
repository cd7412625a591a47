/*
 * Loads an AdMob banner on request and hands it to the host inside a RelativeLayout wrapper.
 * loadBanner asks the host, through IHandler, to send LOAD_ADMOB, and the host's handler answers
 * by calling loadAdmobBanner. That method's AsyncTask builds and loads the AdView on the UI
 * thread. When the ad loads, the listener wraps it in bannerView and sets
 * ChickenWorld.bannerLoaded, and getBannerView lets the host place that wrapper.
 */
package com.jalrolia.jungleadventure;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.creativadev.games.chickenworld.ChickenWorld;
import com.creativadev.games.chickenworld.IHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdsManager {
	private Activity activity;
	private IHandler handler;
	private boolean first;
	/**
	 * Created on the first successful load and then reused; each later load swaps its child for
	 * the new AdView.
	 */
	private RelativeLayout bannerView;
	private final String admobId="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	/**
	 * Holds the most recent AdView, replaced on every task run; the listener and dispose act on
	 * this field rather than on a task result.
	 */
	private AdView adView;
	
	public AdsManager(Activity activity, IHandler handler) {
		this.activity = activity;
		this.handler = handler;
		this.first = false;		
	}

	public void loadBanner() {
		// first stays false throughout this class, so every call asks the host for LOAD_ADMOB,
		// which the host maps to loadAdmobBanner.
		if (!first) {
			handler.sendMessage(ChickenWorldActivity.LOAD_ADMOB);
		}
		// Reset here and set true only once a loaded banner has been wrapped in
		// createAdmobBannerView.
		ChickenWorld.bannerLoaded=false;
	}

	/**
	 * Returns null until the first banner has loaded.
	 */
	public RelativeLayout getBannerView() {
		return bannerView;
	}
	
		
	public void loadAdmobBanner() {
		// The host calls this from its Handler, so the task is started on the activity's main
		// thread as AsyncTask requires.
		new AdmobBannerTask().execute();
		Gdx.app.log("AdsManager", "loadAdmobBanner");
      
    }
	
	/**
	 * The AdView is constructed, and its size, unit id, listener and load request applied, in
	 * onPostExecute, on the UI thread.
	 */
	private class AdmobBannerTask extends AsyncTask<Void, Void , AdView> {

		@Override
		protected AdView doInBackground(Void... params) {
			Gdx.app.log("AdsManager", "inside asynctask , loadAdmobBanner");
			
			
			// No work is done here; onPostExecute ignores this null result and builds the view
			// itself.
			return null;
		}
		
		@Override
		protected void onPostExecute(AdView result) {               
			
			adView = new AdView(activity);          
            
			adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(admobId);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(admobListener);
           
			    

		}
	}
	/**
	 * Shared by every AdView this class creates, so onAdLoaded wraps whatever adView currently
	 * holds.
	 */
	private  AdListener admobListener = new AdListener () {
		@Override
		public void onAdFailedToLoad(int errorCode) {
			Gdx.app.log("AdsManager", "admob not loaded");
			super.onAdFailedToLoad(errorCode);
		}
		
		@Override
		public void onAdLoaded() {
			Gdx.app.log("AdsManager", "admob loaded");
			createAdmobBannerView(adView);
			super.onAdLoaded();
		}
	};
    
	private void createAdmobBannerView(AdView admobView) {
		if (bannerView == null) {
			bannerView = new RelativeLayout(activity);
		}
        final RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Keeps exactly one banner in the wrapper; if the wrapper is already attached to the host
        // layout it stays in place with the new ad.
        bannerView.removeAllViews();
        bannerView.addView(admobView, rlp);
        ChickenWorld.bannerLoaded=true;
		
	}
	
	
	/**
	 * Leaves bannerView and its place in the host layout untouched.
	 */
	public void dispose() {
		
		if(adView != null) {
			adView.destroy();
			Gdx.app.log("AdsManager", "admob destroyed");
		}
	}

	

}

/*
 * Loads and shows one full-screen interstitial ad. loadInterstitial sends a request built from the
 * consent flag, and its callback stores the ad and reports success or failure to the game app.
 * showInterstitial presents the stored ad and clears the field, so each show needs a successful
 * load before it. The nested AdListenerInter maps error codes to text and forwards results to the
 * same private handlers.
 */
package bit.melon.road_frog.ad;

import android.content.Context;
import android.os.Bundle;

import bit.melon.road_frog.R;
import bit.melon.road_frog.RoadFrogActi;
import bit.melon.road_frog.gdpr.GdprUmp;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdmobInter
{
	RoadFrogActi m_activity;
	/**
	 * Set only by the load callback; null before any load, after a failed load and after a show.
	 */
	private InterstitialAd m_interstitialAd;

	public AdmobInter(RoadFrogActi activity)
	{
		super();
		m_activity = activity;
	}

	public void loadInterstitial() 
	{
		InterstitialAdLoadCallback ad_load_callback = new InterstitialAdLoadCallback() 
		{
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) 
			{
				m_interstitialAd = interstitialAd;
				
				// The qualified call is required because the anonymous class declares its own
				// onAdLoaded, which would otherwise hide the outer no-argument method.
				AdmobInter.this.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) 
			{
				// Handle the error
				m_interstitialAd = null;
				
				AdmobInter.this.onAdFailedToLoad();
			}
		};

		// The ad unit id comes from string resources; the result arrives later through the
		// callback above.
		InterstitialAd.load(m_activity, m_activity.getResources().getString(R.string.inter_ad_unit_id), 
				BuildAdRequest(GdprUmp.ms_is_personalized_ads), ad_load_callback);
	}
	
	/**
	 * Returns a plain request when personalized ads are allowed; otherwise it adds the extras
	 * bundle for the AdMob adapter.
	 */
	AdRequest BuildAdRequest(boolean is_personalized_ad)
	{
		AdRequest ad_request;

		if(is_personalized_ad)
		{
			ad_request = new AdRequest.Builder().build();
		}
		else
		{
			// Request non-personalized ads.
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			ad_request = new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.build();
		}

		return ad_request;
	}

	/**
	 * Without a loaded ad this returns silently, and the game receives no callback. An ad is shown
	 * once; the next show needs a new load.
	 */
	public void showInterstitial() 
	{
		// Show the ad if it's ready.
		if (m_interstitialAd != null) 
		{
			m_interstitialAd.show(m_activity);
			m_interstitialAd = null;
		}
	}

	private void onAdLoaded()
	{
		// Routes through the activity's game view and renderer to reach the game app.
		m_activity.GetGameView().GetRenderer().GetGameApp().OnInterAdLoadSuccess();
	}

	private void onAdFailedToLoad()
	{
		m_activity.GetGameView().GetRenderer().GetGameApp().OnInterAdLoadFail();
	}

	/**
	 * Adapts AdListener events to this class's private load handlers, holding the owner passed to
	 * its constructor.
	 */
	public class AdListenerInter extends AdListener
	{
		private Context m_context;
		private AdmobInter m_admob_inter;

		public AdListenerInter(Context context, AdmobInter admob_inter) 
		{
			super();
			
			// Save this value for later.
			m_context = context;
			m_admob_inter = admob_inter;
		}

		public void onAdLoaded() {
			show_toast("onAdLoaded()");
			m_admob_inter.onAdLoaded();
		}

		public void onAdFailedToLoad(LoadAdError loadAdError) {
			final int code = loadAdError.getCode();

			String errorReason = "";
			// Codes not listed leave the reason empty, which gives the text "onAdFailedToLoad()".
			switch(code) {
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				errorReason = "Internal error";
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				errorReason = "Invalid request";
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				errorReason = "Network Error";
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				errorReason = "No fill";
				break;
			}
			show_toast(String.format("onAdFailedToLoad(%s)", errorReason));

			m_admob_inter.onAdFailedToLoad();
		}

		public void onAdOpened() {
			show_toast("onAdOpened()");
		}

		public void onAdClosed() {
			show_toast("onAdClosed()");
		}

		void show_toast(String text)
		{
		}
	}

}

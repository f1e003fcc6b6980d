/*
 * Manages one banner AdView inside a container found by a layout id, sized for the screen width in
 * dp using the anchored adaptive banner size. ActivateAdView creates, attaches and loads the view
 * once, and its listener reports each load result back here, where it is recorded in m_ad_flag and
 * passed to the game app. ShowAdView and HideAdView only switch the container's visibility, so the
 * container is shown by a separate call after activation. RemoveAdView detaches the view, destroys
 * it and hides the container.
 */
package bit.melon.road_frog.ad;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import bit.melon.road_frog.R;
import bit.melon.road_frog.RoadFrogActi;
import bit.melon.road_frog.gdpr.GdprUmp;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdmobAdaptive
{
	RoadFrogActi m_activity;

	/**
	 * Load state: NONE before activation or after removal, REQUEST once a load is sent, then
	 * SUCCESS or FAIL from the listener.
	 */
	AD_FLAG m_ad_flag = AD_FLAG.AD_FLAG_NONE;
	/**
	 * Follows the container visibility last set by ShowAdView, HideAdView or RemoveAdView.
	 */
	boolean m_ad_view_is_visible = false;

	AdView m_adView = null;	
	/**
	 * Id of the ViewGroup that holds the banner; every method looks it up again with findViewById
	 * instead of caching it.
	 */
	int m_layer_id = 0;

	public AdmobAdaptive(RoadFrogActi activity, int layerId)
	{
		super();
		m_activity = activity;
		m_layer_id = layerId;
	}

	private AdSize getAdaptiveAdSize() {
		// Determine the screen width to use for the ad width.
		Display display = m_activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Converts pixels to dp and truncates, e.g. 1080 px at density 2.625 gives 411.4, so the
		// ad width is 411.
		int adWidth = (int) (widthPixels / density);

		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(m_activity, adWidth);
	}

	public void ActivateAdView() {
		// While a view exists, repeated calls do nothing, so the banner is attached and loaded
		// only once until RemoveAdView clears the field.
		if (m_adView == null) {
			m_adView = new AdView(m_activity);
			m_adView.setAdUnitId(m_activity.getResources().getString(R.string.ad_unit_id));
			AdSize adSize = getAdaptiveAdSize();
			m_adView.setAdSize(adSize);

			m_adView.setAdListener(new AdListenerExt(m_activity, this));
			final ViewGroup layer = (ViewGroup)m_activity.findViewById(m_layer_id);
			RelativeLayout.LayoutParams params = 
					new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
			// Attaching does not change the container's visibility; it stays as it was until
			// ShowAdView.
			layer.addView(m_adView, params);
			// Personalization is read from the consent module's static flag each time a request is
			// built.
			m_adView.loadAd(BuildAdRequest(GdprUmp.ms_is_personalized_ads));
			
			m_ad_flag = AD_FLAG.AD_FLAG_REQUEST;
		}
	}

	/**
	 * Returns a plain request when personalized ads are allowed; otherwise it attaches the extras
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

	public void RemoveAdView() {
		if (m_adView != null) {
			final ViewGroup layer = (ViewGroup)m_activity.findViewById(m_layer_id);
			// The view is removed from the layer before it is destroyed, and the field is then
			// nulled so the next ActivateAdView builds a new view.
			layer.removeView(m_adView);
			m_adView.destroy();
			m_adView = null;
			m_ad_flag = AD_FLAG.AD_FLAG_NONE;

			layer.setVisibility(View.GONE);
			m_ad_view_is_visible = false;
		}
	}

	/**
	 * Does not check m_adView, so the container becomes visible even when no banner has been
	 * added.
	 */
	public void ShowAdView() {
		final ViewGroup layer = (ViewGroup)m_activity.findViewById(m_layer_id);
		layer.setVisibility(View.VISIBLE);
		m_ad_view_is_visible = true;
	}


	public void HideAdView() {
		final ViewGroup layer = (ViewGroup)m_activity.findViewById(m_layer_id);
		layer.setVisibility(View.GONE);
		m_ad_view_is_visible = false;
	}


	public void pause() {
		if (m_adView != null) {
			m_adView.pause();
		}
	}

	public void resume() {
		if (m_adView != null) {
			m_adView.resume();
		}
	}

	/**
	 * Unlike RemoveAdView, this leaves the view attached and both the field and m_ad_flag
	 * unchanged.
	 */
	public void destroy() {
		if (m_adView != null) {
			m_adView.destroy();
		}
	}

	/**
	 * Called from the listener when a banner request succeeds.
	 */
	public void onAdLoaded()
	{
		m_ad_flag = AD_FLAG.AD_FLAG_SUCCESS;

		m_activity.GetGameView().GetRenderer().GetGameApp().OnAdShowSuccess();
	}


	public void onAdFailedToLoad()
	{
		m_ad_flag = AD_FLAG.AD_FLAG_FAIL;

		m_activity.GetGameView().GetRenderer().GetGameApp().OnAdShowFail();
	}



	public class AdListenerExt extends AdListener
	{
		public AdListenerExt(Context context, AdmobAdaptive admob) {
			// Save this value for later.
			m_context = context;
			m_admob = admob;
		}

		public void onAdLoaded() {
			show_toast("onAdLoaded()");
			m_admob.onAdLoaded();
		}

		public void onAdFailedToLoad(LoadAdError loadAdError) {
			final int code = loadAdError.getCode();

			String errorReason = "";
			// Codes not listed leave the reason empty, so the text becomes "onAdFailedToLoad()".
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

			m_admob.onAdFailedToLoad();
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

		private Context m_context;
		private AdmobAdaptive m_admob;
	}



	enum AD_FLAG
	{
		AD_FLAG_NONE,
		AD_FLAG_REQUEST,
		AD_FLAG_SUCCESS,
		AD_FLAG_FAIL,
	};
}

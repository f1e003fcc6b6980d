/*
 * Manages one banner AdView of the fixed SMART_BANNER size inside a container found by a layout
 * id. ActivateAdView creates, attaches and loads the view once, and the listener reports each load
 * result back here, where it is recorded in m_ad_flag and passed to the game app. ShowAdView and
 * HideAdView only change the container's visibility. RemoveAdView detaches and destroys the view,
 * then hides the container.
 */
package bit.melon.road_frog.ad;

import android.content.Context;
import android.os.Bundle;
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

public class AdmobSmart
{
	RoadFrogActi m_activity;

	/**
	 * Load state: NONE before activation or after removal, REQUEST once a load is sent, then
	 * SUCCESS or FAIL from the listener.
	 */
	AD_FLAG m_ad_flag = AD_FLAG.AD_FLAG_NONE;
	boolean m_ad_view_is_visible = false;

	AdView m_adView = null;	
	/**
	 * Id of the ViewGroup that holds the banner, looked up again on every call.
	 */
	int m_layer_id = 0;

	public AdmobSmart(RoadFrogActi activity, int layerId)
	{
		super();
		
		m_activity = activity;
		m_layer_id = layerId;
	}

	public void ActivateAdView() {
		// While a view exists, repeated calls do nothing, so the banner is loaded only once until
		// RemoveAdView clears the field.
		if (m_adView == null) {
			m_adView = new AdView(m_activity);
			m_adView.setAdUnitId(m_activity.getResources().getString(R.string.ad_unit_id));
			m_adView.setAdSize(AdSize.SMART_BANNER);

			m_adView.setAdListener(new AdListenerExt(m_activity, this));
			final ViewGroup layer = (ViewGroup)m_activity.findViewById(m_layer_id);
			RelativeLayout.LayoutParams params = 
					new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
			// Attaching leaves the container's visibility as it was; ShowAdView makes it visible.
			layer.addView(m_adView, params);
			// Personalization is read from the consent module's static flag at the moment of the
			// request.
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
			// The view is detached before it is destroyed, and the field is nulled so the next
			// activation builds a new view.
			layer.removeView(m_adView);
			m_adView.destroy();
			m_adView = null;
			m_ad_flag = AD_FLAG.AD_FLAG_NONE;

			layer.setVisibility(View.GONE);
			m_ad_view_is_visible = false;
		}
	}

	/**
	 * Shows the container whether or not a banner has been added.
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
	 * Leaves the view attached and the field and flag unchanged, unlike RemoveAdView.
	 */
	public void destroy() {
		if (m_adView != null) {
			m_adView.destroy();
		}
	}

	public void onAdLoaded()
	{
		m_ad_flag = AD_FLAG.AD_FLAG_SUCCESS;

		m_activity.GetGameView().GetRenderer().GetGameApp().OnAdShowSuccess();
	}


	/**
	 * Called from the listener when the banner request fails.
	 */
	public void onAdFailedToLoad()
	{
		m_ad_flag = AD_FLAG.AD_FLAG_FAIL;

		m_activity.GetGameView().GetRenderer().GetGameApp().OnAdShowFail();
	}



	public class AdListenerExt extends AdListener
	{
		public AdListenerExt(Context context, AdmobSmart admob) {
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
		private AdmobSmart m_admob;
	}



	enum AD_FLAG
	{
		AD_FLAG_NONE,
		AD_FLAG_REQUEST,
		AD_FLAG_SUCCESS,
		AD_FLAG_FAIL,
	};
}

package bit.melon.road_frog.ad;

import android.os.Bundle;

import bit.melon.road_frog.R;
import bit.melon.road_frog.RoadFrogActi;
import bit.melon.road_frog.gdpr.GdprUmp;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Holds at most one rewarded ad. An ad that is shown gets cleared, and after dismissal a new one
 * is loaded.
 */
public class AdmobRewardedAd
{
	RoadFrogActi m_activity;

	private RewardedAd m_rewardedAd;

	public AdmobRewardedAd(RoadFrogActi activity)
	{
		super();

		m_activity = activity;

	}

	/**
	 * Load results do not reach the game; readiness is only seen when show_rewarded_ad runs.
	 */
	public void create_and_load_rewarded_ad()
	{
		// Create callback to handle events.
		RewardedAdLoadCallback ad_load_callback = new RewardedAdLoadCallback() 
		{
			@Override
			public void onAdLoaded(RewardedAd ad) 
			{
				m_rewardedAd = ad;
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) 
			{
				m_rewardedAd = null;
			}
		};

		RewardedAd.load(m_activity, m_activity.getResources().getString(R.string.reward_ad_unit_id), 
				BuildAdRequest(GdprUmp.ms_is_personalized_ads), ad_load_callback);
	}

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


	public void show_rewarded_ad() {
		// If the user does not watch the ad to completion, or cancels the ad before it finishes
		// presenting, onUserEarnedRewardListener will not be called, and the app can continue with
		// whatever task it was attempting before the ad was presented.

		m_activity.InformTryToLoadRewardedVideoToGame();

		// The game has already been told of the attempt, so it hears that even when a failure
		// follows.
		if (m_rewardedAd != null) {
			OnUserEarnedRewardListener obj_user_earned_reward_listener = new OnUserEarnedRewardListener() 
			{
				@Override
				public void onUserEarnedReward(RewardItem reward_item) 
				{
					// Give reward
					m_activity.InformRewardedSuccessToGame();
				}
			};

			// Set before show so that dismissal and show failure are both caught for this ad.
			m_rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
				@Override
				public void onAdDismissedFullScreenContent() {
					// Called when fullscreen content is dismissed.
					// Make sure to set your reference to null so you don't
					// show it a second time.
					m_rewardedAd = null;

					// Ad closed.
					m_activity.InformRewardedVideoAdClosedToGame();

					// Can request ad again.
					create_and_load_rewarded_ad();
				}

				// No reload starts here, so the next show fails until create_and_load_rewarded_ad
				// is called again.
				@Override
				public void onAdFailedToShowFullScreenContent(AdError adError) {
					// Called when fullscreen content failed to show.
					// Make sure to set your reference to null so you don't
					// show it a second time.
					m_rewardedAd = null;
					
					// Inform game.
					m_activity.InformRewardedFailedToShowToGame();
				}

				@Override
				public void onAdShowedFullScreenContent() {
					// Called when fullscreen content is shown.
				}

				@Override
				public void onAdImpression() {
					// Called when an impression is recorded for an ad.
				}

				@Override
				public void onAdClicked() {
					// Called when ad is clicked.
				}
			});



			// Reward and close come from separate callbacks; closing without earning sends only
			// the close.
			m_rewardedAd.show(m_activity, obj_user_earned_reward_listener);
		} else {
			// Inform game.
			m_activity.InformRewardedFailedToShowToGame();
		}
	}

	void Make_toast(String text)
	{
	}
}

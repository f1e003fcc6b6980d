// A plain stand-in for the ad service, which can't be had here: a load hands its callback an ad on
// the main looper; a shown ad reports, on the main looper, shown, its reward, then dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd
{
	FullScreenContentCallback m_full_screen_content_callback;

	public static void load(Context context, String adUnitId, AdRequest adRequest,
			final RewardedAdLoadCallback loadCallback)
	{
		new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback)
	{
		m_full_screen_content_callback = callback;
	}

	public void show(Activity activity, final OnUserEarnedRewardListener rewardListener)
	{
		final FullScreenContentCallback callback = m_full_screen_content_callback;
		new Handler(Looper.getMainLooper()).post(() -> {
			callback.onAdShowedFullScreenContent();
			rewardListener.onUserEarnedReward(new RewardItem() {});
			callback.onAdDismissedFullScreenContent();
		});
	}
}

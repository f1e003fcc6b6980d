// A plain stand-in for the ad service, which can't be had here.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback
{
	public void onAdLoaded(InterstitialAd interstitialAd)
	{
	}

	public void onAdFailedToLoad(LoadAdError loadAdError)
	{
	}
}

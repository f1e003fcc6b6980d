// A plain stand-in for the ad service, which can't be had here: a load hands its callback an ad on
// the main looper; showing it shows nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd
{
	public static void load(Context context, String adUnitId, AdRequest adRequest,
			final InterstitialAdLoadCallback loadCallback)
	{
		new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
	}

	public void show(Activity activity)
	{
	}
}

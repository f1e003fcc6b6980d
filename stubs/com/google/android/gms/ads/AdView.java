// A plain stand-in for the ad service, which can't be had here: the banner is a plain View, and
// each loadAd reports a loaded ad to its listener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View
{
	AdListener m_ad_listener;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdSize(AdSize adSize)
	{
	}

	public void setAdListener(AdListener adListener)
	{
		m_ad_listener = adListener;
	}

	public void loadAd(AdRequest adRequest)
	{
		final AdListener listener = m_ad_listener;
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void destroy()
	{
	}
}

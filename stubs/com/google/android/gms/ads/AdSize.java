// A plain stand-in for the ad service, which can't be had here: a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize
{
	public static final AdSize SMART_BANNER = new AdSize(-1, -2);

	int m_width;
	int m_height;

	AdSize(int width, int height)
	{
		m_width = width;
		m_height = height;
	}

	public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width)
	{
		return new AdSize(width, 50);
	}
}

// A plain stand-in for the ad service, which can't be had here; no load or show fails, so none is
// ever made.
package com.google.android.gms.ads;

public class AdError
{
	int m_code;

	public int getCode()
	{
		return m_code;
	}
}

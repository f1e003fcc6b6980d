// A plain stand-in for the ad service, which can't be had here; no load fails, so none is ever
// made.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError
{
}

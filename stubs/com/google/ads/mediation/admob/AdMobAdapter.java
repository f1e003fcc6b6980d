// A plain stand-in for the ad service, which can't be had here: the class only names the adapter
// that a request's extras bundle is meant for.
package com.google.ads.mediation.admob;

public final class AdMobAdapter
{
}

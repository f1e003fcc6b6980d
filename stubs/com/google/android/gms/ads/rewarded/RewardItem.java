// A plain stand-in for the ad service, which can't be had here.
package com.google.android.gms.ads.rewarded;

public interface RewardItem
{
}

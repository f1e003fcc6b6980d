/*
 * Declares an empty public class that has no fields or methods.
 */
package bit.melon.road_frog.ad;

public class AdmobRewardedAd_prev
{
}

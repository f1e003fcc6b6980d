package lib.melon.util;

public class util
{
	/**
	 * from at ratio 0, to at ratio 1 (both exact); ratios outside [0, 1] extrapolate.
	 */
	public static float Lerp(float from, float to, float ratio)
	{
		return from * (1f - ratio) + to * ratio;
	}

	/**
	 * Folds value into [0, range): -10 with range 67.2 gives 57.2, and an exact multiple
	 * (0, -range, 2 * range) gives 0.
	 */
	public static float NormalizeRange(float value, float range)
	{
		float rest = value % range;
		if (rest < 0)
		{
			rest += range;
			// a negative rest too small to show next to range rounds up to range itself
			if (rest >= range)
				rest = 0;
		}
		return rest;
	}
}

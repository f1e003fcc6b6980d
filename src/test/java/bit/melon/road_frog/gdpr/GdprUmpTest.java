/*
 * Tests GdprUmp.canShowAds against the IAB TCF consent strings kept in the default shared
 * preferences. Each can_show call clears those preferences, writes the four strings and asks a new
 * GdprUmp, built with a null argument, whether ads may be shown.
 */
package bit.melon.road_frog.gdpr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GdprUmpTest
{
	final Activity m_activity = Robolectric.buildActivity(Activity.class).get();

	/** A TCF bit string as long as its last position, with '1' at the positions given (1-based). */
	static String bits(int length, int... on)
	{
		char[] chars = new char[length];
		java.util.Arrays.fill(chars, '0');
		for(int position : on)
			chars[position - 1] = '1';
		return new String(chars);
	}

	boolean can_show(String purposes, String vendors, String purpose_interests, String vendor_interests)
	{
		SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(m_activity).edit().clear();
		// When purposes is null nothing is written, which stands for a device with no TCF data at
		// all.
		if(purposes != null)
			prefs.putString("IABTCF_PurposeConsents", purposes).putString("IABTCF_VendorConsents", vendors)
				.putString("IABTCF_PurposeLegitimateInterests", purpose_interests).putString("IABTCF_VendorLegitimateInterests", vendor_interests);
		prefs.commit();
		return new GdprUmp(null).canShowAds(m_activity);
	}

	/** Ads need purpose 1 and vendor 755 consent, and purposes 2, 7, 9 and 10 each by consent or by legitimate interest with the vendor's. */
	@Test
	public void canShowAdsReadsTheTcfStrings()
	{
		String vendor = bits(755, 755), all = bits(10, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10), only_1 = bits(10, 1), legit = bits(10, 2, 7, 9, 10);
		assertFalse(can_show(null, null, null, null));
		assertTrue(can_show(all, vendor, "", ""));
		assertTrue(can_show(only_1, vendor, legit, vendor));
		assertTrue(can_show(bits(10, 1, 2, 7), vendor, bits(10, 9, 10), vendor));
		// Purposes 2, 7, 9 and 10 rely on legitimate interest here, and that fails without the
		// vendor's legitimate-interest bit.
		assertFalse(can_show(only_1, vendor, legit, ""));
		assertFalse(can_show(bits(10, 1, 2, 7, 9), vendor, "", ""));
		// Consent is set for vendor 754 instead of 755, so ads are refused even with every purpose
		// granted.
		assertFalse(can_show(all, bits(754, 754), legit, vendor));
		assertFalse(can_show(bits(10, 2, 7, 9, 10), vendor, all, vendor));
	}
}

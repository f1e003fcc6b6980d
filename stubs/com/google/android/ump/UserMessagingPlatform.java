// A plain stand-in for the consent service, which can't be had here: the consent update succeeds,
// privacy options are required only where the default shared preferences hold IABTCF_gdprApplies
// = 1, and showing a form completes with no error; every listener is called on the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

public final class UserMessagingPlatform
{
	public static ConsentInformation getConsentInformation(final Context context)
	{
		return new ConsentInformation()
		{
			@Override
			public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
					final OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
					OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener)
			{
				new Handler(Looper.getMainLooper()).post(() -> onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess());
			}

			@Override
			public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus()
			{
				if (PreferenceManager.getDefaultSharedPreferences(context).getInt("IABTCF_gdprApplies", 0) == 1)
					return PrivacyOptionsRequirementStatus.REQUIRED;
				else
					return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
			}
		};
	}

	public static void loadAndShowConsentFormIfRequired(Activity activity,
			final ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener)
	{
		new Handler(Looper.getMainLooper()).post(() -> onConsentFormDismissedListener.onConsentFormDismissed(null));
	}

	public static void showPrivacyOptionsForm(Activity activity,
			final ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener)
	{
		new Handler(Looper.getMainLooper()).post(() -> onConsentFormDismissedListener.onConsentFormDismissed(null));
	}
}

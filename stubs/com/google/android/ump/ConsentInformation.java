// A plain stand-in for the consent service, which can't be had here.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation
{
	void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
			OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
			OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener);

	PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

	interface OnConsentInfoUpdateSuccessListener
	{
		void onConsentInfoUpdateSuccess();
	}

	interface OnConsentInfoUpdateFailureListener
	{
		void onConsentInfoUpdateFailure(FormError formError);
	}

	/**
	 * Only two values in this stub; the consent library's enum also has UNKNOWN.
	 */
	enum PrivacyOptionsRequirementStatus
	{
		NOT_REQUIRED,
		REQUIRED,
	}
}

// A plain stand-in for the consent service, which can't be had here.
package com.google.android.ump;

public interface ConsentForm
{
	interface OnConsentFormDismissedListener
	{
		void onConsentFormDismissed(FormError formError);
	}
}

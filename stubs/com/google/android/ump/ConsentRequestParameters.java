// A plain stand-in for the consent service, which can't be had here: the parameters carry nothing.
package com.google.android.ump;

public class ConsentRequestParameters
{
	public static class Builder
	{
		public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent)
		{
			return this;
		}

		public ConsentRequestParameters build()
		{
			return new ConsentRequestParameters();
		}
	}
}

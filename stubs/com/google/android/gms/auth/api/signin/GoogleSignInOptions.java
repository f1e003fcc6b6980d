// A plain stand-in for the Play Games services sign-in, which can't be had here.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions
{
	public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();
}

// A plain stand-in for the Play Games services sign-in, which can't be had here: the signed-in
// account is kept in memory, set by a sign-in and cleared by a sign-out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public final class GoogleSignIn
{
	static GoogleSignInAccount ms_account = null;

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options)
	{
		return new GoogleSignInClient();
	}

	public static GoogleSignInAccount getLastSignedInAccount(Context context)
	{
		return ms_account;
	}
}

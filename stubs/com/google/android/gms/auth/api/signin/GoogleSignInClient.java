// A plain stand-in for the Play Games services sign-in, which can't be had here: a silent sign-in
// always succeeds and a sign-out ends it.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient
{
	public Task<GoogleSignInAccount> silentSignIn()
	{
		GoogleSignIn.ms_account = new GoogleSignInAccount();
		return new Task<GoogleSignInAccount>(GoogleSignIn.ms_account);
	}

	public Task<Void> signOut()
	{
		GoogleSignIn.ms_account = null;
		return new Task<Void>(null);
	}
}

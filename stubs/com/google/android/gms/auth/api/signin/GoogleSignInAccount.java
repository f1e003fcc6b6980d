// A plain stand-in for the Play Games services sign-in, which can't be had here: a signed-in
// account, holding nothing.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount
{
}

// A plain stand-in for the consent service, which can't be had here; no form fails, so none is
// ever made.
package com.google.android.ump;

public final class FormError
{
}

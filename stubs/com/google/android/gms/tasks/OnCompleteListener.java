// A plain stand-in for the Play Games services client's tasks API, which can't be had here.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult>
{
	void onComplete(Task<TResult> task);
}

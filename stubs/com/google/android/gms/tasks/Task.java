// A plain stand-in for the Play Games services client's tasks API, which can't be had here: a task
// is made already completed with its result, and hands itself to a listener on the main looper.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult>
{
	TResult m_result;

	public Task(TResult result)
	{
		m_result = result;
	}

	public boolean isSuccessful()
	{
		return true;
	}

	public TResult getResult()
	{
		return m_result;
	}

	public Task<TResult> addOnCompleteListener(Activity activity, final OnCompleteListener<TResult> listener)
	{
		new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
		return this;
	}
}

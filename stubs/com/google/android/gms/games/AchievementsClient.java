// A plain stand-in for the Play Games services client, which can't be had here: the game server
// keeps the unlocked achievement ids in memory, in ms_unlocked, and the achievements screen is a
// plain Intent with an action of the stand-in's own.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AchievementsClient
{
	public static final String ACTION_VIEW_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";

	public static final Set<String> ms_unlocked = ConcurrentHashMap.newKeySet();

	public void unlock(String id)
	{
		ms_unlocked.add(id);
	}

	public Task<Intent> getAchievementsIntent()
	{
		return new Task<Intent>(new Intent(ACTION_VIEW_ACHIEVEMENTS));
	}
}

// A plain stand-in for the Play Games services client, which can't be had here: the game server
// keeps each leaderboard's best submitted score in memory, in ms_scores, and the leaderboards
// screen is a plain Intent with an action of the stand-in's own.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LeaderboardsClient
{
	public static final String ACTION_VIEW_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";

	public static final Map<String, Long> ms_scores = new ConcurrentHashMap<String, Long>();

	public void submitScore(String leaderboardId, long score)
	{
		ms_scores.merge(leaderboardId, score, Math::max);
	}

	public Task<Intent> getAllLeaderboardsIntent()
	{
		return new Task<Intent>(new Intent(ACTION_VIEW_LEADERBOARDS));
	}
}

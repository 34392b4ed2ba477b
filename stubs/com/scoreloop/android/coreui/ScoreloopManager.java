/*
 * Stand-in for the Scoreloop score service, which can't be had here: it keeps the scores the game
 * submits in memory and shows them on two plain screens, HighscoresActivity and ProfileActivity.
 */
package com.scoreloop.android.coreui;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScoreloopManager {
	private static String gameId;
	private static final List<Integer> scores = new ArrayList<Integer>();

	public static void init(Context context, String gameId, String gameSecret) {
		ScoreloopManager.gameId = gameId;
	}

	public static void submitScore(int score) {
		scores.add(score);
	}

	/** The submitted scores, best first. */
	static List<Integer> getHighscores() {
		List<Integer> list = new ArrayList<Integer>(scores);
		Collections.sort(list, Collections.reverseOrder());
		return list;
	}

	static String getGameId() {
		return gameId;
	}
}

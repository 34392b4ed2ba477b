/*
 * Stand-in for the Scoreloop profile screen: the game and the scores ScoreloopManager holds.
 */
package com.scoreloop.android.coreui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.List;

public class ProfileActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Profile");
		List<Integer> scores = ScoreloopManager.getHighscores();
		TextView text = new TextView(this);
		text.setText("Game: " + ScoreloopManager.getGameId() + "\nScores submitted: " + scores.size()
				+ "\nBest: " + (scores.isEmpty() ? 0 : scores.get(0)));
		setContentView(text);
	}
}

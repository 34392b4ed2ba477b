/*
 * Stand-in for the Scoreloop high-score screen: the scores ScoreloopManager holds, best first.
 */
package com.scoreloop.android.coreui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class HighscoresActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("High scores");
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<Integer>(this, android.R.layout.simple_list_item_1,
				ScoreloopManager.getHighscores()));
		setContentView(list);
	}
}

/*
 * Shows the options menu as a two-row list that opens either the sound screen or the difficulty
 * screen. When the user leaves by Back or by the button, it saves the music, sound and difficulty
 * values held in MyView's static fields to shared preferences.
 */
package com.elvavel.sniper;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

public class OptionList extends BaseActivity implements View.OnClickListener {
	private ListView listView;
	public static final String sp_music = "music";
	public static final String sp_sound = "sound";
	public static final String sp_difficult = "difficult";
	/**
	 * The row order here must match the positions handled in onItemClick: 0 opens the sound screen
	 * and 1 the difficulty screen.
	 */
	private String[] lv_arr = { "Sound", "Difficulty" };
	private Button button;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_option);
		listView = findViewById(R.id.ListView);
		listView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, lv_arr));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view,
					int position, long id) {
				// Any position other than 0 or 1 falls through with no action.
				switch (position) {
				case 0:
					Intent intent1 = new Intent(OptionList.this,
							SoundOptionActivity.class);
					startActivity(intent1);
					break;
				case 1:
					Intent intent2 = new Intent(OptionList.this,
							DifficultOptionActivity.class);
					startActivity(intent2);
					break;
				}
			}
		});
		button = findViewById(R.id.option_button);
		button.setOnClickListener(this);
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Saving before finish stores whatever the sub-screens left in MyView's static fields;
			// Back is always consumed.
			writeData();
			finish();
			handled = true;
			break;

		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	@Override
	public void onClick(View v) {
		writeData();
		finish();
	}

	/**
	 * Settings are stored under the public sp_ key constants, so any code reading them must use
	 * the same names.
	 */
	private void writeData() {
		MyView.sharedPreferencesHelper.putBoolean(sp_music, MyView.isMusic);
		MyView.sharedPreferencesHelper.putBoolean(sp_sound, MyView.isSound);
		MyView.sharedPreferencesHelper.putInt(sp_difficult,
				MyView.difficult_level);

	}

}

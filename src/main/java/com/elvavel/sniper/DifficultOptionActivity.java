/*
 * Lets the player pick Easy, Normal or Veteran, with the list row index equal to
 * MyView.difficult_level. A change is applied at once unless saved progress exists, meaning
 * last_missionLoading is past the first mission's loading state. In that case a dialog asks first
 * and, on Yes, resets that progress and writes it out. Veteran also requires
 * MyView.finished_normal.
 */
package com.elvavel.sniper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

public class DifficultOptionActivity extends BaseActivity implements View.OnClickListener {
	private ListView listView;
	private String[] listArray = new String[] { "Easy", "Normal", "Veteran" };
	private Button button;
	private static final String attention = "You must complete the normal level before you select";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.option_difficult);

		listView = this.findViewById(R.id.ListView);
		ArrayAdapter<String> list = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, listArray);

		listView.setAdapter(list);
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// 0 = easy, 1 = normal, 2 = veteran
				switch (position) {
				case 0:
				case 1:
					// Example: at level 0 with last_missionLoading 108, a tap on row 1 opens the
					// dialog; tapping the current row, or having no progress, just assigns the
					// level.
					if (MyView.difficult_level != position && MyView.last_missionLoading != Global_variable.gamePlay_Loading_Mission1)
						showCustomDialog(position);
					else
						MyView.difficult_level = position;
					break;
				case 2:
					if (MyView.finished_normal) {
						if (MyView.difficult_level != position && MyView.last_missionLoading != Global_variable.gamePlay_Loading_Mission1)
							showCustomDialog(position);
						else
							MyView.difficult_level = position;
					} else {
						Toast.makeText(DifficultOptionActivity.this, attention, Toast.LENGTH_SHORT).show();
						// The ListView has already checked the tapped row, so the stored level is
						// checked again to undo that.
						listView.setItemChecked(MyView.difficult_level, true);
					}
					break;

				}

			}
		});
		listView.setItemChecked(MyView.difficult_level, true);
		button = findViewById(R.id.difficult_button);
		button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();

	}

	private void showCustomDialog(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the dialog closes only through Yes or No, and each of these settles
		// which row stays checked.
		builder.setMessage("the Continue record will be reset, Are you sure?");
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				MyView.difficult_level = position;
				// Mission 1's loading state counts as no progress, so later level changes skip
				// this dialog.
				MyView.last_missionLoading = Global_variable.gamePlay_Loading_Mission1;
				MyView.writeDataLastMission();
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				listView.setItemChecked(MyView.difficult_level, true);
			}
		});
		AlertDialog alert = builder.create();

		alert.show();

	}
}

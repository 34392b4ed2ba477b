/*
 * Shows an options screen with music and sound check boxes plus a close button. The boxes start
 * from the static flags MyView.isMusic and MyView.isSound and write back to them on every change,
 * so a change takes effect at once. Nothing in this class saves the choices.
 */
package com.elvavel.sniper;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class SoundOptionActivity extends BaseActivity implements View.OnClickListener{

	private Button button=null;
	private CheckBox bt_music=null;
	private CheckBox bt_sound=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("Option");
		
		setContentView(R.layout.option_sound);
		find_Modify_button();
	}
	
	private void find_Modify_button(){
	
		bt_music=this.findViewById(R.id.bt_music);
		bt_sound=this.findViewById(R.id.bt_sound);
		// The boxes are set before their listeners are attached, so these initial values do not
		// run the handlers.
		bt_music.setChecked(MyView.isMusic);
		bt_sound.setChecked(MyView.isSound);
		bt_music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked)
				{
					MyView.isMusic=true;
				}
				else
				{
					MyView.isMusic=false;
				}
			}
			
		});
		bt_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked)
				{
					MyView.isSound=true;
				}
				else
				{
					MyView.isSound=false;
				}
			}
			
		});
		
		button=this.findViewById(R.id.button);
		button.setOnClickListener(this);
		
	}
	 
	/**
	 * Only the close button is registered with this listener, so any click finishes the activity.
	 */
	public void onClick(View v) {
		this.finish();
	}	
}

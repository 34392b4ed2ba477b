/*
 * Lists five related games, each row with an icon, a title and a subtitle, and opens a store page
 * for the tapped row. Rows are built as maps from string keys to values and handed to a
 * SimpleAdapter that binds each key to a view in the row layout. The click listener maps the row
 * position to a fixed URI and opens it with ACTION_VIEW.
 */
package com.elvavel.sniper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class moreGameActivity extends BaseActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moregamelist_main);
	
		//生成動態陣列，加入資料
		ListView list = findViewById(R.id.ListView);
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// A fresh map is made for every row because the list keeps references to its maps;
		// refilling one map would make every row show the last entry.
		HashMap<String, Object> map;
		
		//1
		map = new HashMap<String, Object>();
		// The value is an Integer resource id, which SimpleAdapter applies as the image of the
		// target ImageView.
		map.put("ItemImage", R.drawable.cr); //圖像資源的ID
		map.put("ItemTitle", "Cube Runner");
		map.put("ItemText", "examplestudio");
		listItem.add(map);
		
		//2
		map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.save_the_bird); //圖像資源的ID
		map.put("ItemTitle", "Save the bird");
		map.put("ItemText", "examplestudio");
		listItem.add(map);
		
		//3
		map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.sketch_me); //圖像資源的ID
		map.put("ItemTitle", "Sketch me");
		map.put("ItemText", "examplestudio");
		listItem.add(map);
		
		//4
		map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.spiderman); //圖像資源的ID
		map.put("ItemTitle", "Spider boy");
		map.put("ItemText", "examplestudio");
		listItem.add(map);
				
		//5
		map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.unblocklegofree); //圖像資源的ID
		map.put("ItemTitle", "unblocklegofree");
		map.put("ItemText", "examplestudio");
		listItem.add(map);
				
		//生成介面卡，與一維陣列元件對應
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,//資料來源            
				R.layout.moregamelist_items,//每一列的介面
				//元素增加到維度陣列對應到此資料
				new String[] {"ItemImage", "ItemTitle", "ItemText"},
				new int[] {R.id.ItemImage, R.id.ItemTitle, R.id.ItemInfo});
		// The adapter pairs its key and view-id arrays by index, so the ItemText value fills the
		// view with id ItemInfo.
		list.setAdapter(listItemAdapter);
		
		list.setOnItemClickListener(new ListView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Uri uri;
				Intent it;
				// The case order must follow the order items were added
				// above. A row outside 0-4 does nothing, and so does a row when no installed app
				// handles market: URIs.
				try {
				switch(position){
				case 0:
					// Each case builds a view intent for one store details URI, and startActivity
					// hands it to whichever app handles that scheme.
					uri = Uri.parse("market://details?id=com.example.cuberunner");
					it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);
					break;
				case 1:
					uri = Uri.parse("market://details?id=com.example.SaveBirds");
					it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);
					break;
				case 2:
					uri = Uri.parse("market://details?id=com.example.sketchmet");
					it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);
					break;
				case 3:uri = Uri.parse("market://details?id=com.example.spiderboy1");
					it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);
					break;
				case 4: uri = Uri.parse("market://details?id=com.example.unblocklego");
					it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);
				break;
				}
				} catch (ActivityNotFoundException e) {
				}
			}});
	}
		
}

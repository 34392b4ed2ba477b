/*
 * Index constants for a third image set with 21 slots. The named images use 0 to 8, and the
 * img_null entries stand for slots 9 to 20 but all hold 0. The two mission background entries are
 * declared after IMG_SIZE yet take slots 0 and 1.
 */
package com.elvavel.sniper;

public class IMG3 {
	static final int img_sniper_pic_03 = 2;
	static final int img_sniper_pic_04 = 3;
	static final int img_sniper_pic_05 = 4;
	static final int img_sniper_mission_03 = 5;
	static final int img_sniper_mission_04 = 6;
	static final int img_sniper_mission_05 = 7;
	static final int img_sniper_mission_03_bg = 8;

	/**
	 * Every img_null index and _Pos is 0, equal to img_sniper_mission_04_bg and its _Pos, so by
	 * value they all match slot 0.
	 */
	static final int img_null_9 = 0;
	static final int img_null_10 = 0;
	static final int img_null_11 = 0;
	static final int img_null_12 = 0;
	static final int img_null_13 = 0;
	static final int img_null_14 = 0;
	static final int img_null_15 = 0;
	static final int img_null_16 = 0;
	static final int img_null_17 = 0;
	static final int img_null_18 = 0;
	static final int img_null_19 = 0;
	static final int img_null_20 = 0;

	static final int IMG_SIZE = 21;
	static final int img_sniper_mission_04_bg = 0;
	static final int img_sniper_mission_05_bg = 1;

	/**
	 * Ordered by slot rather than by declaration, the _Pos values rise: 0 and 313146 for slots 0
	 * and 1, then 505041 for slot 2 up to 685753 for slot 8.
	 */
	static final int img_sniper_pic_03_Pos = 505041;
	static final int img_sniper_pic_04_Pos = 566714;
	static final int img_sniper_pic_05_Pos = 633332;
	static final int img_sniper_mission_03_Pos = 682579;
	static final int img_sniper_mission_04_Pos = 683675;
	static final int img_sniper_mission_05_Pos = 684732;
	static final int img_sniper_mission_03_bg_Pos = 685753;

	static final int img_null_Pos_9 = 0;
	static final int img_null_Pos_10 = 0;
	static final int img_null_Pos_11 = 0;
	static final int img_null_Pos_12 = 0;
	static final int img_null_Pos_13 = 0;
	static final int img_null_Pos_14 = 0;
	static final int img_null_Pos_15 = 0;
	static final int img_null_Pos_16 = 0;
	static final int img_null_Pos_17 = 0;
	static final int img_null_Pos_18 = 0;
	static final int img_null_Pos_19 = 0;
	static final int img_null_Pos_20 = 0;

	static final int img_sniper_mission_04_bg_Pos = 0;
	static final int img_sniper_mission_05_bg_Pos = 313146;

}

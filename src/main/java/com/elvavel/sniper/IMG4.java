/*
 * Holds static int tables for one image set: an index and a _Pos value for each named image, plus
 * a total count. IMG_SIZE is 21. The named indices here run from 0 to 10, and every img_null
 * constant and its _Pos partner is 0.
 */
package com.elvavel.sniper;

public class IMG4 {

	static final int IMG_SIZE = 21;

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

	/**
	 * Taken in index order rather than declaration order, the _Pos values rise: index 0 is at 0,
	 * index 1 (img_person07) at 1024, index 2 (img_person01) at 83820, and so on up to index 10
	 * (img_person11) at 923720.
	 */
	static final int img_sniper_mission_06 = 0;

	static final int img_sniper_mission_06_bg = 8;

	static final int img_person01 = 2;

	static final int img_person02 = 3;

	static final int img_person03 = 4;

	static final int img_person04 = 5;

	static final int img_person05 = 6;

	static final int img_person06 = 7;

	static final int img_person07 = 1;

	static final int img_person11 = 10;

	static final int img_sniper_pic_06 = 9;

	static final int img_sniper_mission_06_Pos = 0;

	static final int img_sniper_mission_06_bg_Pos = 589763;

	static final int img_person01_Pos = 83820;

	static final int img_person02_Pos = 234220;

	static final int img_person03_Pos = 308309;

	static final int img_person04_Pos = 395737;

	static final int img_person05_Pos = 464889;

	static final int img_person06_Pos = 528275;

	static final int img_person07_Pos = 1024;

	static final int img_person11_Pos = 923720;

	static final int img_sniper_pic_06_Pos = 855863;

}

/*
 * Holds index constants and matching names for the sprite files. Each spxIdx constant pairs with
 * the spxName constant of the same suffix. Both size constants equal the slot count, 25 for
 * indices 0 through 24.
 */
package com.elvavel.sniper;

public class Sprites 
{
	/**
	 * Indices run without gaps from 0, so they address an array of sprIdx_size entries directly.
	 */
	static final int spxIdx_sniper_bt_fire = 0;
    static final int spxIdx_sniper_mask = 1; 	
    static final int spxIdx_loading = 2;
    static final int spxIdx_bt_how = 3;
    static final int spxIdx_bt_story = 4;
    static final int spxIdx_bt_continue = 5;
    static final int spxIdx_person01 = 6;
    static final int spxIdx_person02 = 7;
    static final int spxIdx_person03 = 8;
    static final int spxIdx_person04 = 9;
    static final int spxIdx_person05 = 10;
    static final int spxIdx_person06 = 11;
    static final int spxIdx_person07 = 12;
    static final int spxIdx_bt_high = 13;
    static final int spxIdx_bt_profile = 14;
    static final int spxIdx_bt_submit = 15;
    static final int spxIdx_bt_yes = 16;
    static final int spxIdx_bt_no = 17;
    static final int spxIdx_bt_next = 18;
    static final int spxIdx_person11 = 19;
    static final int spxIdx_bt_sound= 20;
    static final int spxIdx_moreGame= 21;
    static final int spxIdx_bt_option= 22;
    /**
     * Slots 23 and 24 are placeholders; their names below are the literal text null, not a null
     * reference.
     */
    static final int spxIdx_null_23= 23;
    static final int spxIdx_null_24= 24;
	/**
	 * Derived from the last index, so adding a slot means pointing this at the new last constant.
	 * With 24 as the last index, the size is 25.
	 */
	static final int sprIdx_size = spxIdx_null_24+1;
	static final String spxName_sniper_bt_fire = "sniper_bt_fire";
	static final String spxName_sniper_mask = "sniper_mask"; 	
	static final String spxName_loading = "loading";
	static final String spxName_bt_how = "bt_how";
	static final String spxName_bt_story = "bt_story";
	static final String spxName_bt_continue = "bt_continue";
	static final String spxName_person01 = "person01";
	static final String spxName_person02 = "person02";
	static final String spxName_person03 = "person03";
	static final String spxName_person04 = "person04";
	static final String spxName_person05 = "person05";
	static final String spxName_person06 = "person06";
	static final String spxName_person07 = "person07";
	static final String spxName_bt_high = "bt_high";
	static final String spxName_bt_profile = "bt_profile";
	static final String spxName_bt_submit = "bt_submit";
	static final String spxName_bt_yes = "bt_yes";
	static final String spxName_bt_no = "bt_no";
	static final String spxName_bt_next = "bt_next";
	static final String spxName_person11 = "person11";
	static final String spxName_bt_sound = "bt_sound";
	static final String spxName_moreGame = "moregames";
	static final String spxName_bt_option = "bt_option";
	static final String spxName_null_23 = "null";
	static final String spxName_null_24 = "null";
	/**
	 * Equal to sprIdx_size, so a table sized by either constant holds every index.
	 */
	static final int sprName_size = sprIdx_size;
}

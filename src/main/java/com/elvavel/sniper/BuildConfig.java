package com.elvavel.sniper;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}

/*
 * Holds app-wide mutable state in static fields with plain getters and setters: two string flags
 * that start as "no", an unfollow value that starts at -1, and a screen width that is measured
 * lazily and then cached.
 */
package com.fenvonix.app.youhui.utils;

import com.fenvonix.app.youhui.MainActivity;

public class GetData {

	public static String renovate_user = "no";

	public static String renovate = "no";

	public static int screenWidth = 0;
	/**
	 * A value of 0 means not yet measured, so the first call measures through
	 * MainActivity.getInstance(). If the measurement itself returns 0, it is repeated on every
	 * call.
	 */
	public static int getScreenWidth() {
		if(screenWidth == 0)
			screenWidth = IHDUtils.getScreenWidth(MainActivity.getInstance());
		return screenWidth;
	}
	public static void setScreenWidth(int screenWidth) {
		GetData.screenWidth = screenWidth;
	}



	public static String getRenovate_user() {
		return renovate_user;
	}

	public static void setRenovate_user(String renovate_user) {
		GetData.renovate_user = renovate_user;
	}

	public static String getRenovate() {
		return renovate;
	}

	public static void setRenovate(String renovate) {
		GetData.renovate = renovate;
	}

	public static  int  unfollow=-1;

	public static int getUnfollow() {
		return unfollow;
	}

	public static void setUnfollow(int unfollow) {
		GetData.unfollow = unfollow;
	}
}

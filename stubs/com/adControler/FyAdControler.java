package com.adControler;

/**
 * Plain stand-in for the ad library (com.adControler is served by no registry), with only the
 * members the project calls. It shows nothing and counts the calls.
 */
public class FyAdControler {
	public static int startCount = 0;
	public static int bannerCount = 0;
	public static int interstitialCount = 0;

	public static void start() {
		startCount++;
	}
	//---------------------------------------------
	public static void showBannerBottom() {
		bannerCount++;
	}
	//---------------------------------------------
	public static void showInterstitialAd() {
		interstitialCount++;
	}
}

/*
 * Holds the ad-enable flag, ad identifiers, privacy policy location and contact address as public
 * static Strings. None is final, so any code can reassign them. AdConfigMap copies whatever values
 * they hold at the moment it is built.
 */
package com.calrolix.mylocationshare.config;

public class AdIds {
    /**
     * Kept as a String rather than a boolean, and passed on as text.
     */
    public static String adsEnabled = "true";
    public static String publisherId = "YOUR_ADMOB_PUBLISHER_ID";
    public static String appId = "YOUR_ADMOB_APP_ID";
    public static String privacyPolicyUrl = "https://privacy.example/policy";
    public static String contactEmail = "developer@mail.example";
    public static String bannerAdUnit = "YOUR_BANNER_AD_UNIT_ID";
    public static String bannerAdUnit1 = "YOUR_BANNER_AD_UNIT_ID_1";
    public static String bannerAdUnit2 = "";
    public static String interstitialAdUnit= "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String interstitialAdUnit1 = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";
    public static String interstitialAdUnit2 = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";
}

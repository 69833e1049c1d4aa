/*
 * Builds a string-keyed map of ad settings by copying each AdIds static field under a fixed key
 * when it is constructed. Later reassignments of AdIds fields are not seen by a map that already
 * exists.
 */
package com.calrolix.mylocationshare;

import com.calrolix.mylocationshare.config.AdIds;

import java.util.HashMap;

class AdConfigMap extends HashMap<String, Object>{
    final MainActivity mainActivity;
    AdConfigMap(MainActivity mainActivity){
        this.mainActivity = mainActivity;
        // The value is the String held in adsEnabled, not a Boolean, so readers of this key get
        // text.
        put("Admob_Enabled", AdIds.adsEnabled);
        put("Pub_Id", AdIds.publisherId);
        put("App_Id", AdIds.appId);
        put("Banner_Token", AdIds.bannerAdUnit);
        put("Banner_Token1", AdIds.bannerAdUnit1);
        put("Banner_Token2", AdIds.bannerAdUnit2);
        put("Interstitial_Token", AdIds.interstitialAdUnit);
        put("Interstitial_Token1", AdIds.interstitialAdUnit1);
        put("Interstitial_Token2", AdIds.interstitialAdUnit2);
    }
}

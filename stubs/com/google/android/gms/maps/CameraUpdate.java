// Stand-in for the Google Maps SDK's CameraUpdate. No map is rendered, so it holds nothing.
package com.google.android.gms.maps;

public class CameraUpdate {
}

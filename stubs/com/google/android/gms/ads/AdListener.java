// Stand-in for the Mobile Ads library's ad listener, which no registry here serves: an
// interstitial's close reaches onAdClosed().
package com.google.android.gms.ads;

public class AdListener {
	public void onAdClosed() {
	}
}

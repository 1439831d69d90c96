// Stand-in for the Mobile Ads library's interstitial listener, which no registry here serves:
// a() is called when the ad closes.
package com.google.android.gms.ads;

public abstract class a_2 {
	public abstract void a();
}

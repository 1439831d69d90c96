// Stand-in for the Mobile Ads library's interstitial request builder, which no registry here
// serves: a() builds the request.
package com.google.android.gms.ads;

public class f {
	public d a() {
		return new d();
	}
}

// Stand-in for the Mobile Ads library's ad listener, which no registry here serves: its close
// reaches onAdClosed().
package com.google.android.gms.ads;

public class AdListener extends a_2 {
	public void onAdClosed() {
	}

	@Override
	public void a() {
		onAdClosed();
	}
}

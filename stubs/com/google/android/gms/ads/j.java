// Stand-in for the Mobile Ads library's interstitial ad, which no registry here serves: no
// network; a request makes it loaded at once, and showing it closes it at once, reporting the
// close to its listener.
package com.google.android.gms.ads;

import android.content.Context;

public class j {
	private boolean loaded;
	private a_2 listener;

	public j(Context context) {
	}

	public void a(String adUnitId) {
	}

	public void a(d request) {
		loaded = true;
	}

	public boolean a() {
		return loaded;
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	public void b() {
		loaded = false;
		if (listener != null) {
			listener.a();
		}
	}
}

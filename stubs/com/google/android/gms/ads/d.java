// Stand-in for the Mobile Ads library's interstitial request, which no registry here serves.
package com.google.android.gms.ads;

public class d {
}

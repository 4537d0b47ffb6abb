// Stand-in for the Google Mobile Ads SDK's mediation adapter type; the project only names it.
package com.google.android.gms.ads.mediation;

public interface MediationAdapter {
}

// Stand-in for the AppLovin MAX SDK's ad; the project only passes it along.
package com.applovin.mediation;

public interface MaxAd {
}

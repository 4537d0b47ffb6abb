// Stand-in for the AppLovin MAX SDK's reward; the project only passes it along.
package com.applovin.mediation;

public interface MaxReward {
}

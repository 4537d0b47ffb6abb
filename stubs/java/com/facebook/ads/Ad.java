// Stand-in for the Audience Network SDK's ad type; the project only passes it along.
package com.facebook.ads;

public interface Ad {
}

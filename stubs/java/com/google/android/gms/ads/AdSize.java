// Stand-in for the Google Mobile Ads SDK's banner size, in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int m_height;

    /**
     * Width is dropped here; the SDK's AdSize keeps it for getWidth.
     */
    public AdSize(int width, int height) {
        m_height = height;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(m_height * context.getResources().getDisplayMetrics().density);
    }
}

// Stand-in for the Audience Network SDK's error.
package com.facebook.ads;

public final class AdError {
    private final String m_errorMessage;

    public AdError(String errorMessage) {
        m_errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return m_errorMessage;
    }
}

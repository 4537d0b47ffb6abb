package com.dralatec.traceback.media;

/**
 * The pair cipher that ReferrerHandler's hidden strings go through. The strings stay hidden: this
 * exists for the build and deciphers nothing, the pair is left as it is.
 */
final class PairCipher {

    /**
     * The caller's array comes back exactly as it was passed.
     */
    static void decryptPair(char[] pair, char key0, char key1, char key2, char key3) {
    }
}

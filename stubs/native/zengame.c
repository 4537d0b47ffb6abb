/*
 * Stand-in for the game's native side: implements the native methods of
 * com.torreno.ad.ZenInterstitialAdListener and logs each call, with its arguments, through
 * android.util.Log (tag "ZenGame"), so a run shows what the game received.
 */
#include <jni.h>
#include <stdio.h>

#define TAG "ZenGame"

static void logLine(JNIEnv *env, const char *line) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, TAG);
    jstring msg = (*env)->NewStringUTF(env, line);
    (*env)->CallStaticIntMethod(env, log, d, tag, msg);
    (*env)->DeleteLocalRef(env, msg);
    (*env)->DeleteLocalRef(env, tag);
    (*env)->DeleteLocalRef(env, log);
}

/* Copies a Java string into buf, "null" for a null reference. */
static const char *str(JNIEnv *env, jstring s, char *buf, size_t size) {
    if (s == NULL) {
        snprintf(buf, size, "null");
    } else {
        const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
        snprintf(buf, size, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, s, chars);
    }
    return buf;
}

#define FN(name) JNICALL Java_com_torreno_ad_ZenInterstitialAdListener_##name

/* Logs "name(channel, id)" for the methods with two strings. */
static void twoStrings(JNIEnv *env, const char *name, jstring channel, jstring id) {
    char c[256], a[256], line[600];
    snprintf(line, sizeof line, "%s(%s, %s)", name, str(env, channel, c, sizeof c), str(env, id, a, sizeof a));
    logLine(env, line);
}

/* Logs "name(channel, id, number)" for the methods with two strings and an int. */
static void twoStringsInt(JNIEnv *env, const char *name, jstring channel, jstring id, jint n) {
    char c[256], a[256], line[640];
    snprintf(line, sizeof line, "%s(%s, %s, %d)", name, str(env, channel, c, sizeof c), str(env, id, a, sizeof a), (int)n);
    logLine(env, line);
}

void FN(nativeShowAdSucceeded)(JNIEnv *env, jclass cls, jstring channel, jint zone, jstring id, jintArray loaded) {
    char c[256], a[256], units[512] = "", line[1200];
    if (loaded != NULL) {
        jsize n = (*env)->GetArrayLength(env, loaded);
        jint *v = (*env)->GetIntArrayElements(env, loaded, NULL);
        size_t used = 0;
        for (jsize i = 0; i < n && used < sizeof units - 16; i++) {
            used += snprintf(units + used, sizeof units - used, i ? " %d" : "%d", (int)v[i]);
        }
        (*env)->ReleaseIntArrayElements(env, loaded, v, JNI_ABORT);
    }
    snprintf(line, sizeof line, "nativeShowAdSucceeded(%s, %d, %s, [%s])", str(env, channel, c, sizeof c), (int)zone, str(env, id, a, sizeof a), units);
    logLine(env, line);
}

void FN(nativeTryLoadAd)(JNIEnv *env, jclass cls, jstring channel, jstring id) {
    twoStrings(env, "nativeTryLoadAd", channel, id);
}

void FN(nativeLoadAdSucceeded)(JNIEnv *env, jclass cls, jstring channel, jstring id, jint loadTime) {
    twoStringsInt(env, "nativeLoadAdSucceeded", channel, id, loadTime);
}

void FN(nativeLoadAdFailed)(JNIEnv *env, jclass cls, jstring channel, jstring id, jstring error) {
    char c[256], a[256], e[256], line[800];
    snprintf(line, sizeof line, "nativeLoadAdFailed(%s, %s, %s)", str(env, channel, c, sizeof c), str(env, id, a, sizeof a), str(env, error, e, sizeof e));
    logLine(env, line);
}

void FN(nativeAdShow)(JNIEnv *env, jclass cls, jstring channel, jstring id, jint loadedTime) {
    twoStringsInt(env, "nativeAdShow", channel, id, loadedTime);
}

void FN(nativeAdShowSucceed)(JNIEnv *env, jclass cls, jstring channel, jstring id) {
    twoStrings(env, "nativeAdShowSucceed", channel, id);
}

void FN(nativeShowAdFailed)(JNIEnv *env, jclass cls, jstring channel, jint zone) {
    char c[256], line[320];
    snprintf(line, sizeof line, "nativeShowAdFailed(%s, %d)", str(env, channel, c, sizeof c), (int)zone);
    logLine(env, line);
}

void FN(nativeClickAd)(JNIEnv *env, jclass cls, jstring channel, jstring id, jint clickedTime) {
    twoStringsInt(env, "nativeClickAd", channel, id, clickedTime);
}

void FN(nativeAdClosed)(JNIEnv *env, jclass cls, jstring channel, jstring id, jint closeTime) {
    twoStringsInt(env, "nativeAdClosed", channel, id, closeTime);
}

void FN(nativeBannerClosed)(JNIEnv *env, jclass cls, jstring channel, jstring id) {
    twoStrings(env, "nativeBannerClosed", channel, id);
}

void FN(nativeBannerLoadSucceeded)(JNIEnv *env, jclass cls, jstring channel, jstring id) {
    twoStrings(env, "nativeBannerLoadSucceeded", channel, id);
}

void FN(nativeBannerShow)(JNIEnv *env, jclass cls, jstring channel, jstring id) {
    twoStrings(env, "nativeBannerShow", channel, id);
}

void FN(nativeBannerShowSucceeded)(JNIEnv *env, jclass cls, jstring channel, jstring id) {
    twoStrings(env, "nativeBannerShowSucceeded", channel, id);
}

void FN(nativeBannerClick)(JNIEnv *env, jclass cls, jstring channel, jstring id) {
    twoStrings(env, "nativeBannerClick", channel, id);
}

void FN(nativeBannerHide)(JNIEnv *env, jclass cls, jstring channel, jstring id, jint closeTime) {
    twoStringsInt(env, "nativeBannerHide", channel, id, closeTime);
}

/*
 * Stand-in for libhello-jnicallback, the native library that com.example.reciepe.NativeLib loads.
 * The real library hides the app's server addresses; this one reveals nothing. Every method
 * returns an address on the local content server: the base from the environment variable
 * CONTENT_SERVER (default "http://127.0.0.1:8089/") joined with the method's name, e.g.
 * "http://127.0.0.1:8089/FontsSetActivity". Callers append file names to some of these values.
 * (getUrlPackageNameParam, a parameter name, is the one exception: see below.)
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static jstring address(JNIEnv *env, const char *name) {
    const char *base = getenv("CONTENT_SERVER");
    char buf[1024];
    size_t n;
    if (base == NULL || *base == '\0') {
        base = "http://127.0.0.1:8089/";
    }
    n = strlen(base);
    snprintf(buf, sizeof buf, "%s%s%s", base, base[n - 1] == '/' ? "" : "/", name);
    return (*env)->NewStringUTF(env, buf);
}

/* One JNI function per native method of NativeLib (no name holds '_', so no JNI escaping). */
#define ADDRESS(name) \
    JNIEXPORT jstring JNICALL Java_com_example_reciepe_NativeLib_##name(JNIEnv *env, jobject thiz) { \
        (void) thiz; \
        return address(env, #name); \
    }

JNIEXPORT jstring JNICALL Java_com_example_reciepe_NativeLib_stringFromJNI(JNIEnv *env, jobject thiz,
                                                                           jobject activity) {
    (void) thiz;
    (void) activity;
    return (*env)->NewStringUTF(env, "Hello from JNI");
}

ADDRESS(addUrl)
ADDRESS(getUrlPackageName)
/* Not an address: the code sends it as the name of a SOAP request element, where a URL would
 * not be well-formed XML; the stand-in gives the method's own name. */
JNIEXPORT jstring JNICALL Java_com_example_reciepe_NativeLib_getUrlPackageNameParam(JNIEnv *env, jobject thiz) {
    (void) thiz;
    return (*env)->NewStringUTF(env, "getUrlPackageNameParam");
}
ADDRESS(AllAsyncTaskExporterpapplist)
ADDRESS(onlineGifFragment)
ADDRESS(DownloadingTaskGif)
ADDRESS(DownloadingTaskVideo)
ADDRESS(keyboardGif)
ADDRESS(FontsSetActivity)
ADDRESS(FancyFontDownloadActivity)
ADDRESS(URLFindkeyboard)
ADDRESS(DictionaryActivity)
ADDRESS(AllASynctaskBannerAppList)
ADDRESS(GetImagebennerBanner)
ADDRESS(URLSearchMyPhotoKeyboard)
ADDRESS(URLSearchMyPhotoKeyboardSc)
ADDRESS(URLSearchSticker)
ADDRESS(URLSearchExportIn)
ADDRESS(requestClickCounter)
ADDRESS(URLSearchwsKeyboard)
ADDRESS(URLSearchWSMyPhotoKeyboard)
ADDRESS(URLFindPipCameraEffect)
ADDRESS(AllASynctaskBannerVideoAppList)

/*
 * Stand-in for the app's native "secrets" library (not the real one): the authorization header
 * for the fleet server stand-in, made from the key the app passes (its package name). It holds no
 * secret and decodes nothing.
 */
#include <jni.h>
#include <stdio.h>

static jstring header(JNIEnv *env, jstring key) {
    const char *chars = (*env)->GetStringUTFChars(env, key, NULL);
    char buffer[512];
    snprintf(buffer, sizeof buffer, "StandIn %s", chars);
    (*env)->ReleaseStringUTFChars(env, key, chars);
    return (*env)->NewStringUTF(env, buffer);
}

JNIEXPORT jstring JNICALL Java_com_daldator_optifleet_Secrets_getNewOptifleetAuthorizationHeader(JNIEnv *env, jobject self, jstring key) {
    return header(env, key);
}

JNIEXPORT jstring JNICALL Java_com_daldator_optifleet_Secrets_getNewOptifleetAuthorizationHeaderQA(JNIEnv *env, jobject self, jstring key) {
    return header(env, key);
}

/*
 * Stand-in for the native library "app" that ProjectSettings loads. The original hides its
 * settings there; they are not recovered. This build's own settings: index 4 the certificate
 * type and 5 the digest algorithm for SignatureVerifier, 6 the database passphrase, 8 and 9 the
 * topic and level assets that DataLoader reads. The unused entries are empty.
 */
#include <jni.h>

JNIEXPORT jobjectArray JNICALL
Java_com_zenvovan_constant_ProjectSettings_getSecrets(JNIEnv *env, jclass cls) {
    const char *values[] = {"", "", "", "", "X.509", "SHA-256", "wordsearchuz", "",
                            "topics.json", "levels.json"};
    int n = sizeof(values) / sizeof(values[0]);
    jobjectArray result = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (int i = 0; i < n; i++)
        (*env)->SetObjectArrayElement(env, result, i, (*env)->NewStringUTF(env, values[i]));
    return result;
}

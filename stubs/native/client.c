/*
 * Stand-in for the game core (the native library `client`, C++ in the real game).
 * It implements the two receivers that the Java side calls, AccountPlatform.j2cOnEvent and
 * j2cSetParam, and logs what the game gets with android.util.Log, tag "client":
 * "event <name> <params>" and "param <key>=<value>".
 */
#include <jni.h>
#include <stdio.h>

static const char *chars(JNIEnv *env, jstring s) {
	return s ? (*env)->GetStringUTFChars(env, s, NULL) : "null";
}

static void release(JNIEnv *env, jstring s, const char *c) {
	if (s) {
		(*env)->ReleaseStringUTFChars(env, s, c);
	}
}

static void logLine(JNIEnv *env, const char *kind, jstring a, const char *sep, jstring b) {
	const char *sa = chars(env, a);
	const char *sb = chars(env, b);
	char line[4096];
	snprintf(line, sizeof line, "%s %s%s%s", kind, sa, sep, sb);
	release(env, a, sa);
	release(env, b, sb);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "client"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_jalbefen_base_AccountPlatform_j2cOnEvent(JNIEnv *env, jclass cls, jstring event, jstring params) {
	logLine(env, "event", event, " ", params);
}

JNIEXPORT void JNICALL Java_com_jalbefen_base_AccountPlatform_j2cSetParam(JNIEnv *env, jclass cls, jstring key, jstring value) {
	logLine(env, "param", key, "=", value);
}

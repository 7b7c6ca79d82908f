/*
 * Stand-in for the ACE anti-cheat native checker tp2checker (outside code, not served by any
 * registry), with the JNI entry points of com.tortenor.mobile.gamesdk.frame.utils.AceUtil.
 * It keeps the init arguments, the user and the foreground state, and answers the emulator query
 * from the files an Android emulator image carries (qemu pipes and props), in the
 * "retval=N|emulator_name=NAME" form: retval=1 with the name of the first file found, else retval=0.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

static int game_id;
static char game_key[128];
static char device_id[128];
static char user_id[128];
static char role_id[128];
static int in_foreground = 1;

static void copy_jstring(JNIEnv *env, jstring s, char *out, size_t size) {
    out[0] = 0;
    if (s == NULL) return;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    if (c == NULL) return;
    snprintf(out, size, "%s", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
}

JNIEXPORT void JNICALL Java_com_tortenor_mobile_gamesdk_frame_utils_AceUtil_nativeInitAce(
        JNIEnv *env, jobject thiz, jint gameId, jstring gameKey, jstring initDeviceId) {
    game_id = gameId;
    copy_jstring(env, gameKey, game_key, sizeof game_key);
    copy_jstring(env, initDeviceId, device_id, sizeof device_id);
}

JNIEXPORT void JNICALL Java_com_tortenor_mobile_gamesdk_frame_utils_AceUtil_nativeOnAppPause(
        JNIEnv *env, jobject thiz) {
    in_foreground = 0;
}

JNIEXPORT void JNICALL Java_com_tortenor_mobile_gamesdk_frame_utils_AceUtil_nativeOnAppResume(
        JNIEnv *env, jobject thiz) {
    in_foreground = 1;
}

JNIEXPORT void JNICALL Java_com_tortenor_mobile_gamesdk_frame_utils_AceUtil_nativeOnUserLogin(
        JNIEnv *env, jobject thiz, jstring userId, jstring roleId) {
    copy_jstring(env, userId, user_id, sizeof user_id);
    copy_jstring(env, roleId, role_id, sizeof role_id);
}

JNIEXPORT jstring JNICALL Java_com_tortenor_mobile_gamesdk_frame_utils_AceUtil_nativegetEmulatorResult(
        JNIEnv *env, jobject thiz, jstring packageName) {
    static const char *marks[][2] = {
        {"/dev/qemu_pipe", "qemu"}, {"/dev/goldfish_pipe", "goldfish"},
        {"/system/bin/qemu-props", "qemu"}, {"/system/lib/libc_malloc_debug_qemu.so", "qemu"},
        {"/dev/socket/genyd", "genymotion"}, {"/system/bin/nox-prop", "nox"},
        {"/system/bin/microvirtd", "memu"}, {"/system/lib/libldutils.so", "ldplayer"},
    };
    char result[128];
    snprintf(result, sizeof result, "retval=0");
    for (size_t i = 0; i < sizeof marks / sizeof marks[0]; i++) {
        if (access(marks[i][0], F_OK) == 0) {
            snprintf(result, sizeof result, "retval=1|emulator_name=%s", marks[i][1]);
            break;
        }
    }
    return (*env)->NewStringUTF(env, result);
}

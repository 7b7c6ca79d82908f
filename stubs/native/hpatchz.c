/*
 * Stand-in for the native diff-patch library hpatchz (outside code, not served by any registry).
 * The diff format itself is not rebuilt: this library treats the patch file it is given as the
 * whole new file. It checks that the old file exists, then copies the patch file to the output
 * path. It returns 0 on success and non-zero where it cannot (1: old file missing, 2: patch file
 * unreadable, 3: output not writable, 4: copy failed).
 */
#include <jni.h>
#include <stdio.h>

static int copy_patch(const char *old_path, const char *diff_path, const char *out_path) {
    FILE *old_file = fopen(old_path, "rb");
    if (!old_file) return 1;
    fclose(old_file);
    FILE *in = fopen(diff_path, "rb");
    if (!in) return 2;
    FILE *out = fopen(out_path, "wb");
    if (!out) { fclose(in); return 3; }
    char buf[65536];
    size_t n;
    int rc = 0;
    while ((n = fread(buf, 1, sizeof buf, in)) > 0) {
        if (fwrite(buf, 1, n, out) != n) { rc = 4; break; }
    }
    if (ferror(in)) rc = 4;
    fclose(in);
    if (fclose(out) != 0) rc = 4;
    return rc;
}

JNIEXPORT jint JNICALL Java_com_github_zenrono_HPatch_patch(JNIEnv *env, jobject self, jstring old_name,
        jstring diff_name, jstring out_name, jlong cache_memory) {
    if (!old_name || !diff_name || !out_name) return 1;
    const char *old_path = (*env)->GetStringUTFChars(env, old_name, NULL);
    const char *diff_path = (*env)->GetStringUTFChars(env, diff_name, NULL);
    const char *out_path = (*env)->GetStringUTFChars(env, out_name, NULL);
    int rc = copy_patch(old_path, diff_path, out_path);
    (*env)->ReleaseStringUTFChars(env, old_name, old_path);
    (*env)->ReleaseStringUTFChars(env, diff_name, diff_path);
    (*env)->ReleaseStringUTFChars(env, out_name, out_path);
    return rc;
}

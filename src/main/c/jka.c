/*
 * The JKa native library: the FFT behind com.weldalia.tampura.sound.FrequencyMonitor and the
 * licence store behind com.weldalia.tampura.lic.LicRW.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

#include "com_weldalia_tampura_sound_FrequencyMonitor.h"
#include "com_weldalia_tampura_lic_LicRW.h"

/* ---------------- FrequencyMonitor: one window of samples a track, per monitor ---------------- */

#define MAX_MONITORS 64

typedef struct {
    jweak owner;
    int tracks;
    int size;
    float **window; /* ring buffers of size samples */
    int *pos;       /* next write position in each ring */
} Monitor;

static Monitor monitors[MAX_MONITORS];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static Monitor *find(JNIEnv *env, jobject obj) {
    for (int i = 0; i < MAX_MONITORS; i++)
        if (monitors[i].owner && (*env)->IsSameObject(env, monitors[i].owner, obj))
            return &monitors[i];
    return NULL;
}

static void release(JNIEnv *env, Monitor *m) {
    for (int t = 0; t < m->tracks; t++) free(m->window[t]);
    free(m->window);
    free(m->pos);
    (*env)->DeleteWeakGlobalRef(env, m->owner);
    memset(m, 0, sizeof *m);
}

JNIEXPORT void JNICALL Java_com_weldalia_tampura_sound_FrequencyMonitor_initFFT(
        JNIEnv *env, jobject obj, jshort tracks, jint fftSize) {
    pthread_mutex_lock(&lock);
    Monitor *m = find(env, obj);
    if (m) release(env, m);
    m = NULL;
    for (int i = 0; !m && i < MAX_MONITORS; i++)
        if (!monitors[i].owner) m = &monitors[i];
    if (m) {
        m->owner = (*env)->NewWeakGlobalRef(env, obj);
        m->tracks = tracks;
        m->size = fftSize;
        m->window = calloc(tracks, sizeof(float *));
        m->pos = calloc(tracks, sizeof(int));
        for (int t = 0; t < tracks; t++) m->window[t] = calloc(fftSize, sizeof(float));
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_weldalia_tampura_sound_FrequencyMonitor_appendIn(
        JNIEnv *env, jobject obj, jshort channel, jfloatArray samples) {
    jsize n = (*env)->GetArrayLength(env, samples);
    jfloat *in = (*env)->GetFloatArrayElements(env, samples, NULL);
    pthread_mutex_lock(&lock);
    Monitor *m = find(env, obj);
    if (m && channel >= 0 && channel < m->tracks) {
        float *w = m->window[channel];
        for (jsize i = 0; i < n; i++) {
            w[m->pos[channel]] = in[i];
            m->pos[channel] = (m->pos[channel] + 1) % m->size;
        }
    }
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseFloatArrayElements(env, samples, in, JNI_ABORT);
}

/* In-place radix-2 FFT of n complex values (n a power of two). */
static void fft(double *re, double *im, int n) {
    for (int i = 1, j = 0; i < n; i++) {
        int bit = n >> 1;
        for (; j & bit; bit >>= 1) j ^= bit;
        j ^= bit;
        if (i < j) {
            double t = re[i]; re[i] = re[j]; re[j] = t;
            t = im[i]; im[i] = im[j]; im[j] = t;
        }
    }
    for (int len = 2; len <= n; len <<= 1) {
        double a = -2 * M_PI / len;
        for (int i = 0; i < n; i += len)
            for (int k = 0; k < len / 2; k++) {
                double wr = cos(a * k), wi = sin(a * k);
                double xr = re[i + k + len / 2] * wr - im[i + k + len / 2] * wi;
                double xi = re[i + k + len / 2] * wi + im[i + k + len / 2] * wr;
                re[i + k + len / 2] = re[i + k] - xr;
                im[i + k + len / 2] = im[i + k] - xi;
                re[i + k] += xr;
                im[i + k] += xi;
            }
    }
}

/* The frequency of the strongest component of the track's last window, 0 for silence. */
JNIEXPORT jfloat JNICALL Java_com_weldalia_tampura_sound_FrequencyMonitor_performFFT(
        JNIEnv *env, jobject obj, jshort channel, jint sampleRate) {
    float result = 0;
    pthread_mutex_lock(&lock);
    Monitor *m = find(env, obj);
    if (m && channel >= 0 && channel < m->tracks && sampleRate > 0) {
        int n = m->size;
        double *re = malloc(n * sizeof(double)), *im = calloc(n, sizeof(double));
        for (int i = 0; i < n; i++) /* oldest sample first, Hann window */
            re[i] = m->window[channel][(m->pos[channel] + i) % n] * (0.5 - 0.5 * cos(2 * M_PI * i / n));
        fft(re, im, n);
        int peak = 0;
        double best = 0, mag[3];
        for (int k = 1; k < n / 2; k++) {
            double v = re[k] * re[k] + im[k] * im[k];
            if (v > best) { best = v; peak = k; }
        }
        if (peak > 0 && sqrt(best) > 1e-4 * n) {
            /* parabolic interpolation of the log magnitudes around the peak */
            for (int d = -1; d <= 1; d++)
                mag[d + 1] = log(sqrt(re[peak + d] * re[peak + d] + im[peak + d] * im[peak + d]) + 1e-12);
            double den = mag[0] - 2 * mag[1] + mag[2];
            double shift = den == 0 ? 0 : 0.5 * (mag[0] - mag[2]) / den;
            result = (float) ((peak + shift) * sampleRate / n);
        }
        free(re);
        free(im);
    }
    pthread_mutex_unlock(&lock);
    return result;
}

JNIEXPORT void JNICALL Java_com_weldalia_tampura_sound_FrequencyMonitor_releaseFFT(JNIEnv *env, jobject obj) {
    pthread_mutex_lock(&lock);
    Monitor *m = find(env, obj);
    if (m) release(env, m);
    pthread_mutex_unlock(&lock);
}

/* ---------------- LicRW: the texts kept in the library's own store under the user's home -------- */

static void storePath(JNIEnv *env, const char *name, char *path, size_t size) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring home = (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, "user.home"));
    const char *h = (*env)->GetStringUTFChars(env, home, NULL);
    snprintf(path, size, "%s/.jka", h);
    mkdir(path, 0700);
    snprintf(path, size, "%s/.jka/%s", h, name);
    (*env)->ReleaseStringUTFChars(env, home, h);
}

static void writeText(JNIEnv *env, const char *name, jstring text) {
    char path[4096];
    if (!text) return; /* nothing to store */
    storePath(env, name, path, sizeof path);
    const char *t = (*env)->GetStringUTFChars(env, text, NULL);
    FILE *f = fopen(path, "wb");
    if (f) {
        fwrite(t, 1, strlen(t), f);
        fclose(f);
    }
    (*env)->ReleaseStringUTFChars(env, text, t);
}

static jint readText(JNIEnv *env, const char *name, jbyteArray buf) {
    char path[4096];
    storePath(env, name, path, sizeof path);
    FILE *f = fopen(path, "rb");
    if (!f) return 0;
    jsize max = (*env)->GetArrayLength(env, buf);
    jbyte *b = (*env)->GetByteArrayElements(env, buf, NULL);
    jint n = (jint) fread(b, 1, max, f);
    fclose(f);
    (*env)->ReleaseByteArrayElements(env, buf, b, 0);
    return n;
}

JNIEXPORT void JNICALL Java_com_weldalia_tampura_lic_LicRW_w(JNIEnv *env, jclass c, jstring license) {
    writeText(env, "license", license);
}

JNIEXPORT void JNICALL Java_com_weldalia_tampura_lic_LicRW_wc(JNIEnv *env, jclass c, jstring challenge) {
    writeText(env, "challenge", challenge);
}

JNIEXPORT jint JNICALL Java_com_weldalia_tampura_lic_LicRW_rl(JNIEnv *env, jclass c, jbyteArray buf) {
    return readText(env, "license", buf);
}

JNIEXPORT jint JNICALL Java_com_weldalia_tampura_lic_LicRW_rc(JNIEnv *env, jclass c, jbyteArray buf) {
    return readText(env, "challenge", buf);
}

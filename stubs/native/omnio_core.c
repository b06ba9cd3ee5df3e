/*
 * Stand-in for the app's native core, the library "omnio-core" that
 * com.allalor.project.core.rx.PulseValidation loads (not the original code, which is not in the
 * project). It gives the two JNI functions that class declares, written from their callers:
 *
 *   jniValidateSignal(samples, useNumpy, skipVerification): PulseInfo
 *       PulseInfo(bpm) with the pulse rate found from the peaks of the signal, or PulseInfo(0)
 *       when the samples are too few, don't vary, or give no plausible rate that the signal
 *       repeats at.
 *   jniMakeSound(samples, useNumpy): ByteArray
 *       a WAV file (RIFF, 16-bit PCM, mono, 44100 Hz) of the signal, as long as the recording.
 *
 * The samples are com.allalor.project.domain.entities.SignalSample: x the time on the source's
 * clock (nanoseconds for the camera and the BLE sensors; the unit is told from the sampling step),
 * y the level. PulseValidation is a Kotlin object, so both are instance methods.
 * Built by Maven with gcc (pom.xml, execution native-core) into target/native/libomnio-core.so.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define MIN_SAMPLES 32      /* fewer samples than this are never a measurement */
#define MIN_SECONDS 3.0     /* nor is a signal shorter than this */
#define PEAK_LEVEL 0.5     /* a peak stands this many spreads above the mean */
#define MIN_REPEAT 0.4     /* how well the signal must match itself one beat later */
#define MIN_BPM 40
#define MAX_BPM 180
#define MAX_OFF_PACE 0.25   /* a beat interval this far off the median one is off pace */
#define MAX_IRREGULAR 0.25  /* share of beat intervals allowed off pace */
#define WAV_RATE 44100

typedef struct {
    double *t;  /* seconds */
    double *v;
    int n;
    double fs;  /* samples per second, 0 when it can't be told */
} signal_t;

static int cmp_double(const void *a, const void *b)
{
    double x = *(const double *)a, y = *(const double *)b;
    return (x > y) - (x < y);
}

static double median(const double *values, int n)
{
    double *sorted = malloc(sizeof(double) * n), m;
    memcpy(sorted, values, sizeof(double) * n);
    qsort(sorted, n, sizeof(double), cmp_double);
    m = n % 2 ? sorted[n / 2] : (sorted[n / 2 - 1] + sorted[n / 2]) / 2;
    free(sorted);
    return m;
}

static void free_signal(signal_t *s)
{
    free(s->t);
    free(s->v);
}

/* Reads the List<SignalSample>; returns 0 with a Java exception pending when a call fails. */
static int read_signal(JNIEnv *env, jobject list, signal_t *s)
{
    jclass list_class;
    jmethodID size, get, get_x = NULL, get_y = NULL;
    double *steps, step, unit;
    int i, k;

    memset(s, 0, sizeof(*s));
    if (list == NULL) return 1;
    list_class = (*env)->FindClass(env, "java/util/List");
    if (list_class == NULL) return 0;
    size = (*env)->GetMethodID(env, list_class, "size", "()I");
    get = (*env)->GetMethodID(env, list_class, "get", "(I)Ljava/lang/Object;");
    s->n = (*env)->CallIntMethod(env, list, size);
    if ((*env)->ExceptionCheck(env)) return 0;
    s->t = malloc(sizeof(double) * (s->n + 1));
    s->v = malloc(sizeof(double) * (s->n + 1));
    for (i = 0; i < s->n; i++) {
        jobject sample = (*env)->CallObjectMethod(env, list, get, i);
        if ((*env)->ExceptionCheck(env)) return 0;
        if (get_x == NULL) {
            jclass sample_class = (*env)->GetObjectClass(env, sample);
            get_x = (*env)->GetMethodID(env, sample_class, "getX", "()D");
            get_y = (*env)->GetMethodID(env, sample_class, "getY", "()D");
            if (get_x == NULL || get_y == NULL) return 0;
        }
        s->t[i] = (*env)->CallDoubleMethod(env, sample, get_x);
        s->v[i] = (*env)->CallDoubleMethod(env, sample, get_y);
        (*env)->DeleteLocalRef(env, sample);
    }

    /* The sampling step is the median of the forward steps; its size tells the clock's unit,
       for any rate from about 3 Hz to 3 kHz: ns, us, ms or s. */
    steps = malloc(sizeof(double) * (s->n + 1));
    for (i = 1, k = 0; i < s->n; i++)
        if (s->t[i] > s->t[i - 1]) steps[k++] = s->t[i] - s->t[i - 1];
    step = k > 0 ? median(steps, k) : 0;
    free(steps);
    if (step <= 0) return 1;
    unit = step >= 3e5 ? 1e-9 : step >= 300 ? 1e-6 : step >= 0.3 ? 1e-3 : 1;
    for (i = 0; i < s->n; i++) s->t[i] = (s->t[i] - s->t[0]) * unit;
    s->fs = 1 / (step * unit);
    return 1;
}

/* Subtracts the running mean over `window` samples around each one (window 0: the overall mean). */
static void remove_baseline(double *v, int n, int window)
{
    double *base = malloc(sizeof(double) * n), sum = 0;
    int i, j;

    if (window <= 0 || window >= n) {
        for (i = 0; i < n; i++) sum += v[i];
        for (i = 0; i < n; i++) v[i] -= sum / n;
        free(base);
        return;
    }
    for (i = 0; i < n; i++) {
        int from = i - window / 2 < 0 ? 0 : i - window / 2;
        int to = from + window > n ? n : from + window;
        for (sum = 0, j = from; j < to; j++) sum += v[j];
        base[i] = sum / (to - from);
    }
    for (i = 0; i < n; i++) v[i] -= base[i];
    free(base);
}

static void smooth(double *v, int n, int window)
{
    double *out = malloc(sizeof(double) * n), sum;
    int i, j;

    for (i = 0; i < n; i++) {
        int from = i - window / 2 < 0 ? 0 : i - window / 2;
        int to = from + window > n ? n : from + window;
        for (sum = 0, j = from; j < to; j++) sum += v[j];
        out[i] = sum / (to - from);
    }
    memcpy(v, out, sizeof(double) * n);
    free(out);
}

static double spread(const double *v, int n)
{
    double mean = 0, var = 0;
    int i;

    for (i = 0; i < n; i++) mean += v[i];
    mean /= n;
    for (i = 0; i < n; i++) var += (v[i] - mean) * (v[i] - mean);
    return sqrt(var / n);
}

/* How much the signal matches itself `lag` samples later: 1 for a wave of that period, near 0
   for noise. */
static double repeat_at(const double *v, int n, int lag)
{
    double same = 0, power = 0;
    int i;

    for (i = 0; i < n; i++) power += v[i] * v[i];
    for (i = 0; i + lag < n; i++) same += v[i] * v[i + lag];
    return power > 0 ? same / power : 0;
}

/* When the crest at sample i was, between the samples: the top of the parabola through it and
   its neighbours. */
static double peak_time(const signal_t *s, const double *v, int i)
{
    double bend = v[i - 1] - 2 * v[i] + v[i + 1];
    return s->t[i] + (bend < 0 ? 0.5 * (v[i - 1] - v[i + 1]) / bend / s->fs : 0);
}

/*
 * The pulse rate of the signal, or 0. The baseline (the running mean over 1.5 s) is removed
 * first; useNumpy also smooths the signal over 0.1 s before the peaks are searched.
 * skipVerification drops the last check, that the beats come at a steady pace.
 */
static int pulse_rate(signal_t *s, int use_numpy, int skip_verification)
{
    double *v, *intervals, *times, rate, m, sd;
    int *peaks, i, np = 0, k, refractory, irregular = 0, bpm = 0;

    if (s->n < MIN_SAMPLES || s->fs <= 0 || s->n / s->fs < MIN_SECONDS) return 0;
    v = malloc(sizeof(double) * s->n);
    peaks = malloc(sizeof(int) * s->n);
    intervals = malloc(sizeof(double) * s->n);
    times = malloc(sizeof(double) * s->n);
    memcpy(v, s->v, sizeof(double) * s->n);

    remove_baseline(v, s->n, (int)lround(1.5 * s->fs));
    if (use_numpy) smooth(v, s->n, (int)lround(0.1 * s->fs) > 1 ? (int)lround(0.1 * s->fs) : 1);
    sd = spread(v, s->n);
    if (sd == 0) goto done;  /* a signal that doesn't vary */

    /* Peaks: maxima half a spread above the mean, the highest one kept within a beat at the
       fastest rate. */
    refractory = (int)(s->fs * 60.0 / MAX_BPM);
    for (i = 1; i < s->n - 1; i++) {
        if (v[i] <= PEAK_LEVEL * sd || v[i] < v[i - 1] || v[i] <= v[i + 1]) continue;
        if (np > 0 && i - peaks[np - 1] < refractory) {
            if (v[i] > v[peaks[np - 1]]) peaks[np - 1] = i;
        } else {
            peaks[np++] = i;
        }
    }
    if (np < 3) goto done;
    for (k = 0; k < np; k++) times[k] = peak_time(s, v, peaks[k]);
    for (k = 1; k < np; k++) intervals[k - 1] = times[k] - times[k - 1];
    m = median(intervals, np - 1);
    if (m <= 0) goto done;
    rate = 60 / m;
    if (rate < MIN_BPM || rate > MAX_BPM) goto done;
    /* A pulse repeats itself beat after beat; peaks of noise come at random. */
    if (repeat_at(v, s->n, (int)lround(m * s->fs)) < MIN_REPEAT) goto done;
    if (!skip_verification) {
        for (k = 0; k < np - 1; k++)
            if (fabs(intervals[k] - m) > MAX_OFF_PACE * m) irregular++;
        if (irregular > MAX_IRREGULAR * (np - 1)) goto done;
    }
    bpm = (int)lround(rate);
done:
    free(v);
    free(peaks);
    free(intervals);
    free(times);
    return bpm;
}

JNIEXPORT jobject JNICALL
Java_com_allalor_project_core_rx_PulseValidation_jniValidateSignal(
    JNIEnv *env, jobject self, jobject data, jboolean use_numpy, jboolean skip_verification)
{
    signal_t s;
    jclass info_class;
    jmethodID init;
    int bpm;

    if (!read_signal(env, data, &s)) {
        free_signal(&s);
        return NULL;
    }
    bpm = pulse_rate(&s, use_numpy, skip_verification);
    free_signal(&s);
    info_class = (*env)->FindClass(env, "com/allalor/project/domain/entities/PulseInfo");
    if (info_class == NULL) return NULL;
    init = (*env)->GetMethodID(env, info_class, "<init>", "(I)V");
    if (init == NULL) return NULL;
    return (*env)->NewObject(env, info_class, init, (jint)bpm);
}

static void put16(uint8_t *p, int v) { p[0] = v & 0xff; p[1] = (v >> 8) & 0xff; }
static void put32(uint8_t *p, uint32_t v) { put16(p, v & 0xffff); put16(p + 2, v >> 16); }

/*
 * The signal, its mean removed, resampled to 44100 Hz over the length of the recording. useNumpy
 * scales the loudest point to full scale; without it the levels are written as they are,
 * clipped to 16 bits.
 */
JNIEXPORT jbyteArray JNICALL
Java_com_allalor_project_core_rx_PulseValidation_jniMakeSound(
    JNIEnv *env, jobject self, jobject data, jboolean use_numpy)
{
    signal_t s;
    double fs = WAV_RATE, scale = 1, peak = 0;
    uint32_t frames = 0, k, size;
    uint8_t *wav;
    jbyteArray out;
    int i;

    if (!read_signal(env, data, &s)) {
        free_signal(&s);
        return NULL;
    }
    if (s.n > 0) {
        /* Without a clock (a single sample) each sample is one frame. */
        if (s.fs > 0) fs = s.fs;
        frames = (uint32_t)llround(s.n * (double)WAV_RATE / fs);
        remove_baseline(s.v, s.n, 0);
        for (i = 0; i < s.n; i++) if (fabs(s.v[i]) > peak) peak = fabs(s.v[i]);
        if (use_numpy && peak > 0) scale = 32767 / peak;
    }
    size = 44 + 2 * frames;
    wav = calloc(size, 1);
    memcpy(wav, "RIFF", 4);
    put32(wav + 4, size - 8);
    memcpy(wav + 8, "WAVEfmt ", 8);
    put32(wav + 16, 16);
    put16(wav + 20, 1);             /* PCM */
    put16(wav + 22, 1);             /* mono */
    put32(wav + 24, WAV_RATE);
    put32(wav + 28, WAV_RATE * 2);  /* bytes per second */
    put16(wav + 32, 2);             /* bytes per frame */
    put16(wav + 34, 16);            /* bits per sample */
    memcpy(wav + 36, "data", 4);
    put32(wav + 40, 2 * frames);
    for (k = 0; k < frames; k++) {
        double pos = k * fs / WAV_RATE, level;
        int at = (int)pos;
        if (at >= s.n - 1) {
            level = s.v[s.n - 1];
        } else {
            level = s.v[at] + (pos - at) * (s.v[at + 1] - s.v[at]);
        }
        level = round(level * scale);
        put16(wav + 44 + 2 * k, level > 32767 ? 32767 : level < -32768 ? -32768 : (int)level);
    }
    free_signal(&s);
    out = (*env)->NewByteArray(env, size);
    if (out != NULL) (*env)->SetByteArrayRegion(env, out, 0, size, (const jbyte *)wav);
    free(wav);
    return out;
}

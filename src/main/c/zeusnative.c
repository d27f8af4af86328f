// Zeus engine: cells are row-major codes (0 empty, 1 mark, 2 zeus), regions row-major ids,
// solution[r] the column of row r's Zeus.
#include <jni.h>
#include <stdlib.h>

#define FN(t, name) JNIEXPORT t JNICALL Java_com_fireflytechnologies_zeusdoku_domain_engine_ZeusNative_##name
#define GET(a) (*e)->GetIntArrayElements(e, a, NULL)
#define REL(a, p) (*e)->ReleaseIntArrayElements(e, a, p, JNI_ABORT)
#define LEN(a) (*e)->GetArrayLength(e, a)
enum { EMPTY, MARK, ZEUS };

// A Zeus at a rules out b: same row, column or region, or touching (also diagonally).
static int sees(int n, const jint *rg, int a, int b) {
    int dy = abs(a / n - b / n), dx = abs(a % n - b % n);
    return a != b && (dy == 0 || dx == 0 || rg[a] == rg[b] || (dy <= 1 && dx <= 1));
}

static int conflict(int n, const jint *cl, const jint *rg, int p) {
    for (int i = 0; i < n * n; i++)
        if (cl[i] == ZEUS && sees(n, rg, i, p)) return 1;
    return 0;
}

// Line k of kind t: 0 row, 1 column, 2 region.
static int inLine(int n, const jint *rg, int t, int k, int i) {
    return t == 0 ? i / n == k : t == 1 ? i % n == k : rg[i] == k;
}

static int hint(int n, const jint *cl, const jint *rg, const jint *sol, jint *out) {
    int N = n * n;
    for (int i = 0; i < N; i++)
        if (cl[i] == EMPTY && conflict(n, cl, rg, i)) {
            out[0] = 1; out[1] = i / n; out[2] = i % n;
            return 3;
        }
    // Every empty cell is now open: a line without Zeus and one open cell forces it.
    for (int t = 0; t < 3; t++)
        for (int k = 0; k < n; k++) {
            int open = 0, last = 0, z = 0;
            for (int i = 0; i < N; i++)
                if (inLine(n, rg, t, k, i)) {
                    if (cl[i] == ZEUS) z = 1;
                    else if (cl[i] == EMPTY) open++, last = i;
                }
            if (!z && open == 1 && sol[last / n] == last % n) {
                out[0] = 2; out[1] = last / n; out[2] = last % n; out[3] = t;
                return 4;
            }
        }
    // An open cell whose Zeus would leave another line without an open cell.
    for (int i = 0; i < N; i++) {
        if (cl[i] != EMPTY || sol[i / n] == i % n) continue;
        for (int t = 0; t < 3; t++)
            for (int k = 0; k < n; k++) {
                if (inLine(n, rg, t, k, i)) continue;
                int open = 0, z = 0;
                for (int j = 0; j < N; j++)
                    if (inLine(n, rg, t, k, j)) {
                        if (cl[j] == ZEUS) z = 1;
                        else if (cl[j] == EMPTY && !sees(n, rg, i, j)) open++;
                    }
                if (!z && !open) {
                    out[0] = 1; out[1] = i / n; out[2] = i % n;
                    return 3;
                }
            }
    }
    return 0;
}

static jintArray result(JNIEnv *e, const jint *v, int len) {
    jintArray a = (*e)->NewIntArray(e, len);
    if (a && len) (*e)->SetIntArrayRegion(e, a, 0, len, v);
    return a;
}

FN(jboolean, isSolutionCell)(JNIEnv *e, jclass k, jintArray solution, jint r, jint c) {
    if (r < 0 || r >= LEN(solution)) return JNI_FALSE;
    jint col;
    (*e)->GetIntArrayRegion(e, solution, r, 1, &col);
    return col == c;
}

FN(jboolean, wouldConflict)(JNIEnv *e, jclass k, jint n, jintArray cells, jintArray regions, jintArray solution,
                            jint r, jint c) {
    if (n <= 0 || r < 0 || c < 0 || r >= n || c >= n || LEN(cells) < n * n || LEN(regions) < n * n) return JNI_TRUE;
    jint *cl = GET(cells), *rg = GET(regions);
    int res = conflict(n, cl, rg, r * n + c);
    REL(cells, cl); REL(regions, rg);
    return res;
}

FN(jintArray, autoMarkCells)(JNIEnv *e, jclass k, jint n, jintArray cells, jintArray regions, jintArray solution,
                             jint r, jint c) {
    if (n <= 0 || r < 0 || c < 0 || r >= n || c >= n || LEN(cells) < n * n || LEN(regions) < n * n)
        return result(e, NULL, 0);
    jint *cl = GET(cells), *rg = GET(regions), *out = malloc(sizeof(jint) * 2 * n * n);
    int len = 0;
    for (int i = 0; i < n * n; i++)
        if (cl[i] == EMPTY && sees(n, rg, r * n + c, i)) out[len++] = i / n, out[len++] = i % n;
    jintArray a = result(e, out, len);
    free(out); REL(cells, cl); REL(regions, rg);
    return a;
}

FN(jboolean, isComplete)(JNIEnv *e, jclass k, jint n, jintArray cells, jintArray solution) {
    if (n <= 0 || LEN(cells) < n * n || LEN(solution) < n) return JNI_FALSE;
    jint *cl = GET(cells), *sol = GET(solution);
    int ok = 1;
    for (int r = 0; r < n; r++)
        ok &= sol[r] >= 0 && sol[r] < n && cl[r * n + sol[r]] == ZEUS;
    REL(cells, cl); REL(solution, sol);
    return ok;
}

FN(jint, placedCount)(JNIEnv *e, jclass k, jintArray cells) {
    int len = LEN(cells), count = 0;
    jint *cl = GET(cells);
    for (int i = 0; i < len; i++) count += cl[i] == ZEUS;
    REL(cells, cl);
    return count;
}

FN(jintArray, findHint)(JNIEnv *e, jclass k, jint n, jintArray cells, jintArray regions, jintArray solution) {
    jint out[4];
    if (n <= 0 || LEN(cells) < n * n || LEN(regions) < n * n || LEN(solution) < n) return result(e, out, 0);
    jint *cl = GET(cells), *rg = GET(regions), *sol = GET(solution);
    int len = hint(n, cl, rg, sol, out);
    REL(cells, cl); REL(regions, rg); REL(solution, sol);
    return result(e, out, len);
}

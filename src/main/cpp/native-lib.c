/*
 * native-lib: the native half of NativeCaller.
 *
 * I() is the game's own logic: the call (tricks expected) for a 13-card Call Bridge hand.
 * b(), R() and abc() refuse in this build: b() is the registration check and this build is not
 * registered, so it is always false; R() is the trap behind it and never hands a value back
 * unchanged; abc() returns ad-unit ids, and this build holds none, so it returns "".
 */
#include <jni.h>

#define HAND_SIZE 13

/* Card values 1..52: 1-13, 14-26 and 27-39 are the plain suits, 40-52 the trump suit.
   Within a suit the rank runs 0 (the two) .. 12 (the ace). */
static int suit_of(int v) { return (v - 1) / 13; }
static int rank_of(int v) { return (v - 1) % 13; }

JNIEXPORT jint JNICALL
Java_com_aldeto_callbridge_NativeCaller_I(JNIEnv *env, jclass cls, jintArray hand)
{
    int cards[HAND_SIZE];
    int length[4] = {0, 0, 0, 0};
    int has[4][13] = {{0}};
    int halves = 0;   /* tricks counted in halves */
    int n = (*env)->GetArrayLength(env, hand);
    jint *values = (*env)->GetIntArrayElements(env, hand, NULL);
    int i, s, count = 0;

    for (i = 0; i < n && count < HAND_SIZE; i++) {
        if (values[i] >= 1 && values[i] <= 52)
            cards[count++] = values[i];
    }
    (*env)->ReleaseIntArrayElements(env, hand, values, JNI_ABORT);

    for (i = 0; i < count; i++) {
        length[suit_of(cards[i])]++;
        has[suit_of(cards[i])][rank_of(cards[i])] = 1;
    }

    /* Plain suits: aces are sure, guarded kings and queens likely. */
    for (s = 0; s < 3; s++) {
        if (has[s][12])
            halves += 2;
        if (has[s][11] && length[s] >= 2)
            halves += has[s][12] ? 2 : 1;
        if (has[s][10] && length[s] >= 3)
            halves += (has[s][12] && has[s][11]) ? 2 : 1;
    }

    /* Trumps: the honours, then every trump past the third. */
    {
        int trumps = length[3];
        int honours = 0;
        if (has[3][12]) { halves += 2; honours++; }
        if (has[3][11] && trumps >= 2) { halves += 2; honours++; }
        if (has[3][10] && trumps >= 3) { halves += 2; honours++; }
        if (trumps > 3)
            halves += 2 * (trumps - 3);

        /* Short plain suits take ruffs with the trumps that the counts above left spare. */
        {
            int spare = trumps - honours - (trumps > 3 ? trumps - 3 : 0);
            for (s = 0; s < 3 && spare > 0; s++) {
                int ruffs = length[s] == 0 ? 2 : length[s] == 1 ? 1 : 0;
                if (ruffs > spare)
                    ruffs = spare;
                halves += 2 * ruffs;
                spare -= ruffs;
                if (length[s] == 2 && spare > 0)
                    halves += 1;
            }
        }
    }

    {
        int call = (halves + 1) / 2;
        if (call < 2)
            call = 2;
        if (call > 8)
            call = 8;
        return call;
    }
}

JNIEXPORT jstring JNICALL
Java_com_aldeto_callbridge_NativeCaller_abc(JNIEnv *env, jclass cls, jint n)
{
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jboolean JNICALL
Java_com_aldeto_callbridge_NativeCaller_b(JNIEnv *env, jclass cls)
{
    return JNI_FALSE;
}

JNIEXPORT jint JNICALL
Java_com_aldeto_callbridge_NativeCaller_R(JNIEnv *env, jclass cls, jint x)
{
    return x + 1;
}

/*
 * Computes an Adler-32 checksum over a byte range, continuing from a previous checksum value. The
 * low 16 bits hold s1, the running sum of the bytes; the high 16 bits hold s2, the sum of every
 * s1. Both sums are taken modulo BASE.
 */
package app.checksum;

final class Adler32Checksum {

    long update(long adler, byte[] buf, int index, int len) {
        // A null buffer returns 1, the starting Adler-32 value, and ignores the adler argument.
        if (buf == null) {
            return 1L;
        }

        long s1 = adler & 0xffff;
        long s2 = (adler >> 16) & 0xffff;

        int k;

        while (len > 0) {
            // The modulo is deferred for at most NMAX bytes per pass. By the NMAX bound, the sums
            // stay within 32 bits before they are reduced.
            k = len < NMAX ? len : NMAX;
            len -= k;
            // The loop is unrolled 16 bytes at a time. The do-while below handles the 0–15 bytes
            // that are left.
            while (k >= 16) {
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                k -= 16;
            }
            if (k != 0) {
                do {
                    s1 += buf[index++] & 0xff;
                    s2 += s1;
                } while (--k != 0);
            }
            s1 %= BASE;
            s2 %= BASE;
        }
        // Starting from 1 with the single byte 97: s1 becomes 98 and s2 becomes 98, so the result
        // is 0x00620062.
        return (s2 << 16) | s1;
    }

    private static final long BASE = 65521L; /* largest prime smaller than 65536 */

    /*
     * NMAX is the largest n such that 255n(n+1)/2 + (n+1)(BASE-1) <= 2^32-1
     */
    private static final int NMAX = 5552;

}

package com.dorbefen.locationmanager.http;

public class HttpResponse {
    public int status;
    public String responseText = "";

    private static Object[] queue;

    private static Object[] cipherState;

    // The keystream is seeded with the hash of the class and method found at the recorded stack depth.
    static final String flush(String encrypted) {
        // Decoding depends on who calls: the class and method name at stack depth queue[7] seed
        // the keystream, so the same input decodes differently if this is called from another
        // method or the call chain changes depth.
        if (queue == null) _access$20017870();

        // getStackTrace includes the getStackTrace frame itself, so the depth recorded by finish()
        // counts from that frame; adding or removing a wrapper method between here and the caller
        // shifts it.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        StringBuilder t = new StringBuilder();
        t.append(stack[(int)queue[7]].getClassName());
        t.append(stack[(int)queue[7]].getMethodName());
        int d = t.toString().hashCode();
        int[] lookupTable = (int[])queue[6];
        // All four 32-bit state words start from the same hash, each XORed with its own word of
        // queue[6], so the four words differ even though there is only one seed.
        int i1 = d ^ lookupTable[0];
        int i2 = d ^ lookupTable[1];
        int i3 = d ^ lookupTable[2];
        int i4 = d ^ lookupTable[3];
        int[] e = (int[])queue[5];
        int[] t1 = (int[])queue[1];
        int[] t2 = (int[])queue[2];
        int[] t3 = (int[])queue[3];
        int[] t4 = (int[])queue[4];
        byte[] pad = (byte[])queue[0];

        char[] buffer = encrypted.toCharArray();
        // One block of four ints yields eight chars, two 16-bit halves per int, so a new block is
        // made at every eighth char. An empty input returns an empty string without making any
        // block.
        for (int x=0;x<buffer.length;x++) {
            if (x % 8 == 0) {
                // This is one AES-128 block encryption of the current state with round keys
                // e[0..43]: an initial key add, nine table rounds, and a last round through the
                // S-box without the mix step.
                int a0 = i1 ^ e[0];
                int a1 = i2 ^ e[1];
                int a2 = i3 ^ e[2];
                int a3 = i4 ^ e[3];
                int r;
                // Each pass does two rounds, swapping between the a and b words, so r runs 4, 12,
                // 20, 28. It leaves the loop at 36 after eight rounds, and the ninth round follows
                // below.
                for (r=4; r < 4*9; r += 4) {
                    int b0 = t1[a0 & 0xff] ^ t2[(a1 >> 8) & 0xff] ^ t3[(a2 >> 16) & 0xff] ^ t4[(a3 >>> 24)] ^ e[r];
                    int b1 = t1[a1 & 0xff] ^ t2[(a2 >> 8) & 0xff] ^ t3[(a3 >> 16) & 0xff] ^ t4[(a0 >>> 24)] ^ e[r + 1];
                    int b2 = t1[a2 & 0xff] ^ t2[(a3 >> 8) & 0xff] ^ t3[(a0 >> 16) & 0xff] ^ t4[(a1 >>> 24)] ^ e[r + 2];
                    int b3 = t1[a3 & 0xff] ^ t2[(a0 >> 8) & 0xff] ^ t3[(a1 >> 16) & 0xff] ^ t4[(a2 >>> 24)] ^ e[r + 3];
                    r += 4;
                    a0 = t1[b0 & 0xff] ^ t2[(b1 >> 8) & 0xff] ^ t3[(b2 >> 16) & 0xff] ^ t4[(b3 >>> 24)] ^ e[r];
                    a1 = t1[b1 & 0xff] ^ t2[(b2 >> 8) & 0xff] ^ t3[(b3 >> 16) & 0xff] ^ t4[(b0 >>> 24)] ^ e[r + 1];
                    a2 = t1[b2 & 0xff] ^ t2[(b3 >> 8) & 0xff] ^ t3[(b0 >> 16) & 0xff] ^ t4[(b1 >>> 24)] ^ e[r + 2];
                    a3 = t1[b3 & 0xff] ^ t2[(b0 >> 8) & 0xff] ^ t3[(b1 >> 16) & 0xff] ^ t4[(b2 >>> 24)] ^ e[r + 3];
                }
                int b0 = t1[a0 & 0xff] ^ t2[(a1 >> 8) & 0xff] ^ t3[(a2 >> 16) & 0xff] ^ t4[(a3 >>> 24)] ^ e[r];
                int b1 = t1[a1 & 0xff] ^ t2[(a2 >> 8) & 0xff] ^ t3[(a3 >> 16) & 0xff] ^ t4[(a0 >>> 24)] ^ e[r + 1];
                int b2 = t1[a2 & 0xff] ^ t2[(a3 >> 8) & 0xff] ^ t3[(a0 >> 16) & 0xff] ^ t4[(a1 >>> 24)] ^ e[r + 2];
                int b3 = t1[a3 & 0xff] ^ t2[(a0 >> 8) & 0xff] ^ t3[(a1 >> 16) & 0xff] ^ t4[(a2 >>> 24)] ^ e[r + 3];
                r += 4;
                // The last round uses S-box bytes only. The & 0xff masks stop sign extension of
                // the signed byte. The top byte needs no mask because shifting it by 24 drops the
                // extra bits.
                i1 = ((pad[b0 & 0xff] & 0xff) ^ ((pad[(b1 >> 8) & 0xff]   & 0xff) << 8) ^ ((pad[(b2 >> 16) & 0xff] & 0xff) << 16) ^ (pad[(b3 >>> 24)] << 24)) ^ e[r + 0];
                i2 = ((pad[b1 & 0xff] & 0xff) ^ ((pad[(b2 >> 8) & 0xff]   & 0xff) << 8) ^ ((pad[(b3 >> 16) & 0xff] & 0xff) << 16) ^ (pad[(b0 >>> 24)] << 24)) ^ e[r + 1];
                i3 = ((pad[b2 & 0xff] & 0xff) ^ ((pad[(b3 >> 8) & 0xff]   & 0xff) << 8) ^ ((pad[(b0 >> 16) & 0xff] & 0xff) << 16) ^ (pad[(b1 >>> 24)] << 24)) ^ e[r + 2];
                i4 = ((pad[b3 & 0xff] & 0xff) ^ ((pad[(b0 >> 8) & 0xff]   & 0xff) << 8) ^ ((pad[(b1 >> 16) & 0xff] & 0xff) << 16) ^ (pad[(b2 >>> 24)] << 24)) ^ e[r + 3];
            }
            // The encrypted block becomes the next state (output feedback), so each char's pad
            // depends on every block before it. The same call therefore both encodes and decodes.
            switch (x % 8) {
                case 0:
                    buffer[x] ^= (char)(i1 >> 16);
                    break;
                case 1:
                    buffer[x] ^= (char)i1;
                    break;
                case 2:
                    buffer[x] ^= (char)(i2 >> 16);
                    break;
                case 3:
                    buffer[x] ^= (char)i2;
                    break;
                case 4:
                    buffer[x] ^= (char)(i3 >> 16);
                    break;
                case 5:
                    buffer[x] ^= (char)i3;
                    break;
                case 6:
                    buffer[x] ^= (char)(i4 >> 16);
                    break;
                case 7:
                    buffer[x] ^= (char)i4;
                    break;
            }
        }
        return new String(buffer);
    }


    static final String isBusy(String encrypted) {
        // Same routine as flush but keyed by cipherState. The two tables have different seed words
        // and different expected frames, so a string encoded for one cannot be decoded by the
        // other.
        if (cipherState == null) onResponse22934();

        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        StringBuilder t = new StringBuilder();
        t.append(stack[(int) cipherState[7]].getClassName());
        t.append(stack[(int) cipherState[7]].getMethodName());
        int d = t.toString().hashCode();
        int[] lookupTable = (int[]) cipherState[6];
        int i1 = d ^ lookupTable[0];
        int i2 = d ^ lookupTable[1];
        int i3 = d ^ lookupTable[2];
        int i4 = d ^ lookupTable[3];
        int[] e = (int[]) cipherState[5];
        int[] t1 = (int[]) cipherState[1];
        int[] t2 = (int[]) cipherState[2];
        int[] t3 = (int[]) cipherState[3];
        int[] t4 = (int[]) cipherState[4];
        byte[] pad = (byte[]) cipherState[0];

        char[] buffer = encrypted.toCharArray();
        for (int x = 0; x < buffer.length; x++) {
            if (x % 8 == 0) {
                int a0 = i1 ^ e[0];
                int a1 = i2 ^ e[1];
                int a2 = i3 ^ e[2];
                int a3 = i4 ^ e[3];
                int r;
                for (r = 4; r < 4 * 9; r += 4) {
                    int b0 = t1[a0 & 0xff] ^ t2[(a1 >> 8) & 0xff] ^ t3[(a2 >> 16) & 0xff] ^ t4[(a3 >>> 24)] ^ e[r];
                    int b1 = t1[a1 & 0xff] ^ t2[(a2 >> 8) & 0xff] ^ t3[(a3 >> 16) & 0xff] ^ t4[(a0 >>> 24)] ^ e[r + 1];
                    int b2 = t1[a2 & 0xff] ^ t2[(a3 >> 8) & 0xff] ^ t3[(a0 >> 16) & 0xff] ^ t4[(a1 >>> 24)] ^ e[r + 2];
                    int b3 = t1[a3 & 0xff] ^ t2[(a0 >> 8) & 0xff] ^ t3[(a1 >> 16) & 0xff] ^ t4[(a2 >>> 24)] ^ e[r + 3];
                    r += 4;
                    a0 = t1[b0 & 0xff] ^ t2[(b1 >> 8) & 0xff] ^ t3[(b2 >> 16) & 0xff] ^ t4[(b3 >>> 24)] ^ e[r];
                    a1 = t1[b1 & 0xff] ^ t2[(b2 >> 8) & 0xff] ^ t3[(b3 >> 16) & 0xff] ^ t4[(b0 >>> 24)] ^ e[r + 1];
                    a2 = t1[b2 & 0xff] ^ t2[(b3 >> 8) & 0xff] ^ t3[(b0 >> 16) & 0xff] ^ t4[(b1 >>> 24)] ^ e[r + 2];
                    a3 = t1[b3 & 0xff] ^ t2[(b0 >> 8) & 0xff] ^ t3[(b1 >> 16) & 0xff] ^ t4[(b2 >>> 24)] ^ e[r + 3];
                }
                int b0 = t1[a0 & 0xff] ^ t2[(a1 >> 8) & 0xff] ^ t3[(a2 >> 16) & 0xff] ^ t4[(a3 >>> 24)] ^ e[r];
                int b1 = t1[a1 & 0xff] ^ t2[(a2 >> 8) & 0xff] ^ t3[(a3 >> 16) & 0xff] ^ t4[(a0 >>> 24)] ^ e[r + 1];
                int b2 = t1[a2 & 0xff] ^ t2[(a3 >> 8) & 0xff] ^ t3[(a0 >> 16) & 0xff] ^ t4[(a1 >>> 24)] ^ e[r + 2];
                int b3 = t1[a3 & 0xff] ^ t2[(a0 >> 8) & 0xff] ^ t3[(a1 >> 16) & 0xff] ^ t4[(a2 >>> 24)] ^ e[r + 3];
                r += 4;
                i1 = ((pad[b0 & 0xff] & 0xff) ^ ((pad[(b1 >> 8) & 0xff] & 0xff) << 8) ^ ((pad[(b2 >> 16) & 0xff] & 0xff) << 16) ^ (pad[(b3 >>> 24)] << 24)) ^ e[r + 0];
                i2 = ((pad[b1 & 0xff] & 0xff) ^ ((pad[(b2 >> 8) & 0xff] & 0xff) << 8) ^ ((pad[(b3 >> 16) & 0xff] & 0xff) << 16) ^ (pad[(b0 >>> 24)] << 24)) ^ e[r + 1];
                i3 = ((pad[b2 & 0xff] & 0xff) ^ ((pad[(b3 >> 8) & 0xff] & 0xff) << 8) ^ ((pad[(b0 >> 16) & 0xff] & 0xff) << 16) ^ (pad[(b1 >>> 24)] << 24)) ^ e[r + 2];
                i4 = ((pad[b3 & 0xff] & 0xff) ^ ((pad[(b0 >> 8) & 0xff] & 0xff) << 8) ^ ((pad[(b1 >> 16) & 0xff] & 0xff) << 16) ^ (pad[(b2 >>> 24)] << 24)) ^ e[r + 3];
            }
            switch (x % 8) {
                case 0:
                    buffer[x] ^= (char) (i1 >> 16);
                    break;
                case 1:
                    buffer[x] ^= (char) i1;
                    break;
                case 2:
                    buffer[x] ^= (char) (i2 >> 16);
                    break;
                case 3:
                    buffer[x] ^= (char) i2;
                    break;
                case 4:
                    buffer[x] ^= (char) (i3 >> 16);
                    break;
                case 5:
                    buffer[x] ^= (char) i3;
                    break;
                case 6:
                    buffer[x] ^= (char) (i4 >> 16);
                    break;
                case 7:
                    buffer[x] ^= (char) i4;
                    break;
            }
        }
        return new String(buffer);
    }

    private static final int getHeaders(int i, int x) {
        // A 32-bit rotate right by x. For x = 8, 0x11223344 becomes 0x44112233. x must be 1..31,
        // because a shift by 32 is taken mod 32 in Java.
        return i >>> x | i << (32 - x);
    }

    private static final int destroy(byte[] word, int i) {
        // Runs each byte of i through the 256-entry table and repacks the results in the same byte
        // positions, little-end first.
        return (((int) word[(i) & (255)]) & (255)) | ((((int) word[((i) >> (8)) & (255)]) & (255)) << (8)) | ((((int) word[((i) >> (16)) & (255)]) & (255)) << (16)) | ((((int) word[((i) >> (24)) & (255)]) & (255)) << (24));
    }

    private static final int subWord(byte[] word, int i) {
        return (((int) word[(i) & (255)]) & (255)) | ((((int) word[((i) >> (8)) & (255)]) & (255)) << (8)) | ((((int) word[((i) >> (16)) & (255)]) & (255)) << (16)) | ((((int) word[((i) >> (24)) & (255)]) & (255)) << (24));
    }

    private static final int rotateRight(int i, int x) {
        return i >>> x | (i << (32 - x));
    }

    /**
     * Records in queue[7] the stack depth whose class and method name hash to the expected value.
     */
    private static final void finish() {
        try {
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            int stackSize = stack.length;
            for (int i = 1; i < stackSize; i++) {
                StringBuilder t = new StringBuilder();
                try {
                    t.append(stack[i].getClassName()).append(stack[i].getMethodName());
                } catch (Exception e) {
                    // A failure while reading one frame records depth 4 but keeps scanning, so a
                    // later match still overrides it.
                    queue[7] = 4;
                }
                if (t.toString().hashCode() == -1492764174) {
                    queue[7] = i;
                    return;
                }
            }
        } catch (Exception e) {
            // A failure of the whole scan falls back to depth 3.
            queue[7] = 3;
        }
    }

    /**
     * Records in cipherState[7] the stack depth whose class and method name hash to the expected value.
     */
    private static final void _access$100() {
        try {
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            int stackSize = stack.length;
            for (int i = 1; i < stackSize; i++) {
                StringBuilder t = new StringBuilder();
                try {
                    t.append(stack[i].getClassName()).append(stack[i].getMethodName());
                } catch (Exception e) {
                    cipherState[7] = 4;
                }
                if (t.toString().hashCode() == -1919997229) {
                    cipherState[7] = i;
                    return;
                }
            }
        } catch (Exception e) {
            cipherState[7] = 3;
        }
    }


    private static final void _access$20017870() {
        // Builds the S-box and the four AES forward round tables from scratch rather than storing
        // them.
        int[] powers = new int[256];
        byte[] pad = new byte[256];
        int[] t1 = new int[256];
        int[] t2 = new int[256];
        int[] t3 = new int[256];
        int[] t4 = new int[256];
        int[] rcon = new int[30];

        // powers of 3 in GF(2^8)
        int x1 = 1;
        for (int i = 0; i < 256; i++) {
            powers[i] = x1;
            // Multiplies by 3 in GF(2^8). 283 (0x11B) reduces the product whenever bit 7 carries
            // out. The cycle has length 255, so powers[255] comes back to 1.
            x1 ^= x1 << 1 ^ (x1 >>> 7) * 283;
        }

        // S-box
        pad[0] = 0x63;
        for (int x = 0; x < 255; x++) {
            // powers[255 - x] is the field inverse of powers[x]. 0 has no inverse, which is why
            // pad[0] is set to 0x63 separately.
            int inverse = powers[255 - x];
            // Doubling the byte into 16 bits lets the right shifts act as 8-bit rotates for the
            // affine step. The (byte) cast keeps only the low 8 bits.
            int v = inverse | inverse << 8;
            pad[powers[x]] = (byte) (v ^ (v >> 4 ^ v >> 5 ^ v >> 6 ^ v >> 7) ^ 0x63);
        }

        // pre-compute the forward table
        for (int x = 0; x < 256; x++) {
            int u = pad[x] & 255;
            int x2 = u << 1 ^ (u >>> 7) * 283;
            // Packs the MixColumns column (2u, u, u, 3u) into one int, low byte first. t2, t3 and
            // t4 are the same word rotated by 8, 16 and 24 bits, so a round needs only lookups and
            // XORs.
            int word = u << 8 ^ ((u ^ x2) << 24 ^ u << 16) ^ x2;
            t1[x] = word;
            t2[x] = word << 8 | word >>> 24;
            t3[x] = word << 16 | word >>> 16;
            t4[x] = word >>> 8 | word << 24;
        }

        int x2 = 1;
        for (int x = 0; x < 30; x++) {
            rcon[x] = x2;
            // The round constants are successive doublings in GF(2^8). Only rcon[0..9] are read
            // for 44 key words.
            x2 = (x2 >>> 7) * 283 ^ x2 << 1;
        }

        // placeholder key
        byte[] key = {
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0
        };

        int[] e = new int[44];
        for (int i = 0; i < 4; i++) {
            e[i] = (key[4 * i] & 255) | ((key[4 * i + 1] & 255) << 8) | ((key[4 * i + 2] & 255) << 16) | (key[4 * i + 3] << 24);
        }
        // Standard AES-128 key expansion. Every fourth word is rotated, substituted and XORed with
        // a round constant, then each word is XORed with the word four back.
        for (int k = 4; k < 44; k++) {
            int l = e[k - 1];
            if (k % 4 == 0) {
                l = subWord(pad, getHeaders(l, 8)) ^ rcon[k / 4 - 1];
            }
            e[k] = l ^ e[k - 4];
        }

        int[] nonce = {
            -1686119137,
            584789604,
            1822975178,
            1200489061
        };

        // The slot order is fixed: flush reads pad at 0, tables at 1 to 4, round keys at 5, seed
        // words at 6 and depth at 7. The array is published before finish() fills slot 7.
        queue = new Object[] {
            pad,
            t1,
            t2,
            t3,
            t4,
            e,
            nonce,
            null,
        };
        finish();
    }

    private static final void onResponse22934() {
        int[] powers = new int[256];
        byte[] pad = new byte[256];
        int[] t1 = new int[256];
        int[] t2 = new int[256];
        int[] t3 = new int[256];
        int[] t4 = new int[256];
        int[] rcon = new int[30];

        // powers of 3 in GF(2^8)
        int x1 = 1;
        for (int i = 0; i < 256; i++) {
            powers[i] = x1;
            x1 ^= x1 << 1 ^ (x1 >>> 7) * 283;
        }

        // S-box
        pad[0] = 0x63;
        for (int x = 0; x < 255; x++) {
            int inverse = powers[255 - x];
            int v = inverse | inverse << 8;
            pad[powers[x]] = (byte) (v ^ (v >> 4 ^ v >> 5 ^ v >> 6 ^ v >> 7) ^ 0x63);
        }

        // pre-compute the forward table
        for (int x = 0; x < 256; x++) {
            int u = pad[x] & 255;
            int x2 = u << 1 ^ (u >>> 7) * 283;
            int word = u << 8 ^ ((u ^ x2) << 24 ^ u << 16) ^ x2;
            t1[x] = word;
            t2[x] = word << 8 | word >>> 24;
            t3[x] = word << 16 | word >>> 16;
            t4[x] = word >>> 8 | word << 24;
        }

        int x2 = 1;
        for (int x = 0; x < 30; x++) {
            rcon[x] = x2;
            x2 = (x2 >>> 7) * 283 ^ x2 << 1;
        }

        // placeholder key
        byte[] key = {
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0
        };

        int[] e = new int[44];
        for (int i = 0; i < 4; i++) {
            e[i] = (key[4 * i] & 255) | ((key[4 * i + 1] & 255) << 8) | ((key[4 * i + 2] & 255) << 16) | (key[4 * i + 3] << 24);
        }
        for (int k = 4; k < 44; k++) {
            int l = e[k - 1];
            if (k % 4 == 0) {
                l = destroy(pad, rotateRight(l, 8)) ^ rcon[k / 4 - 1];
            }
            e[k] = l ^ e[k - 4];
        }

        int[] nonce = {
            1605360637,
            -1421692484,
            -350678097,
            -1271665182
        };

        cipherState = new Object[] {
            pad,
            t1,
            t2,
            t3,
            t4,
            e,
            nonce,
            null,
        };
        // Must run after cipherState is assigned, because _access$100 writes into cipherState[7].
        _access$100();
    }

    public HttpResponse(int status, String responseText) {
        this.status = status;

        // A null body is stored as the empty string, so responseText is never null after
        // construction.
        if (responseText != null) {
            this.responseText = responseText;
        }
    }

    public Boolean isSuccess() {
        // Only 200, 201 and 204 count as success. Other 2xx codes such as 202 return false.
        return status == 200 || status == 201 || status == 204;
    }
}

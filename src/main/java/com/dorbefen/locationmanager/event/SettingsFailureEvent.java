package com.dorbefen.locationmanager.event;

public class SettingsFailureEvent {

    private static Object[] tables;

    public String code;
    public String message;

    /**
     * Plain holder for a settings failure. Both fields are public and can be reassigned, and null
     * is accepted for either.
     */
    public SettingsFailureEvent(String code, String message) {
        this.code = code;
        this.message = message;
    }

    // XORs the input with a keystream built from AES-style rounds over a state seeded by the caller's frame
    static final String decryptString(String input) {

        // The tables are built lazily on first use. Later calls reuse them.
        if (tables == null) initTables();

        StackTraceElement[] strayce = Thread.currentThread().getStackTrace();
        // Index 7 is the stack frame chosen by findCallerFrame. Moving this call into another
        // method shifts the frame depth and changes the output.
        String caller = strayce[(Integer) tables[7]].getClassName() + strayce[(Integer) tables[7]].getMethodName();
        int slicer = caller.hashCode();

        char[] chars = input.toCharArray();
        // The caller's hash is mixed into all four state words. So two callers share a keystream
        // only if their class and method names hash alike.
        int a = ((int[]) tables[6])[0] ^ slicer;
        int b = ((int[]) tables[6])[1] ^ slicer;
        byte[] sBox = (byte[]) tables[0];
        int c = ((int[]) tables[6])[2] ^ slicer;
        int[] w = (int[]) tables[5];
        int[] t0 = (int[]) tables[1];
        int[] t1 = (int[]) tables[2];
        int[] t2 = (int[]) tables[3];
        int d = ((int[]) tables[6])[3] ^ slicer;
        int[] t3 = (int[]) tables[4];
        try {
            int length = chars.length;
            for (int k = 0; k < length; k++) {
                // every 8 chars the state is run through the block rounds again
                if (k % 8 == 0 ) {
                    int ak = a ^ w[0];
                    int bk = b ^ w[1];
                    int ck = c ^ w[2];
                    int dk = w[3] ^ d;
                    int ek;
                    int fk;
                    int gk;
                    int hk;
                    int i = 4;
                    // Each pass applies two table rounds, moving state into e..h and back into
                    // a..d. With 44 key words, i goes 4, 12, 20, 28 and exits at 36.
                    for (; i < 36; i += 4) {
                        ek = t0[(ak) & 0xFF] ^ t1[(bk >> 8) & 0xFF] ^ t2[(ck >> 16) & 0xFF] ^ t3[(dk >>> 24)] ^ w[i];
                        fk = t0[(bk) & 0xFF] ^ t1[(ck >> 8) & 0xFF] ^ t2[(dk >> 16) & 0xFF] ^ t3[(ak >>> 24)] ^ w[i + 1];
                        gk = t0[(ck) & 0xFF] ^ t1[(dk >> 8) & 0xFF] ^ t2[(ak >> 16) & 0xFF] ^ t3[(bk >>> 24)] ^ w[i + 2];
                        hk = t0[(dk) & 0xFF] ^ t1[(ak >> 8) & 0xFF] ^ t2[(bk >> 16) & 0xFF] ^ t3[(ck >>> 24)] ^ w[i + 3];

                        i += 4;

                        ak = t0[(ek) & 0xFF] ^ t1[(fk >> 8) & 0xFF] ^ t2[(gk >> 16) & 0xFF] ^ t3[(hk >>> 24)] ^ w[i];
                        bk = t0[(fk) & 0xFF] ^ t1[(gk >> 8) & 0xFF] ^ t2[(hk >> 16) & 0xFF] ^ t3[(ek >>> 24)] ^ w[i + 1];
                        ck = t0[(gk) & 0xFF] ^ t1[(hk >> 8) & 0xFF] ^ t2[(ek >> 16) & 0xFF] ^ t3[(fk >>> 24)] ^ w[i + 2];
                        dk = t0[(hk) & 0xFF] ^ t1[(ek >> 8) & 0xFF] ^ t2[(fk >> 16) & 0xFF] ^ t3[(gk >>> 24)] ^ w[i + 3];
                    }

                    ek = t0[(ak) & 0xFF] ^ t1[(bk >> 8) & 0xFF] ^ t2[(ck >> 16) & 0xFF] ^ t3[(dk >>> 24)] ^ w[i];
                    fk = t0[(bk) & 0xFF] ^ t1[(ck >> 8) & 0xFF] ^ t2[(dk >> 16) & 0xFF] ^ t3[(ak >>> 24)] ^ w[i + 1];
                    gk = t0[(ck) & 0xFF] ^ t1[(dk >> 8) & 0xFF] ^ t2[(ak >> 16) & 0xFF] ^ t3[(bk >>> 24)] ^ w[i + 2];
                    hk = t0[(dk) & 0xFF] ^ t1[(ak >> 8) & 0xFF] ^ t2[(bk >> 16) & 0xFF] ^ t3[(ck >>> 24)] ^ w[i + 3];

                    // The final round uses only the S-box, with no mixing table. Its key words
                    // w[i+4..i+7] are the last four of the 44.
                    a = (sBox[ek & 0xFF] & 0xFF) ^ ((sBox[(fk >> 8) & 0xFF] & 0xFF) << 8) ^ ((sBox[(gk >> 16) & 0xFF] & 0xFF) << 16) ^ (sBox[hk >>> 24] << 24) ^ w[i + 4];
                    b = (sBox[fk & 0xFF] & 0xFF) ^ ((sBox[(gk >> 8) & 0xFF] & 0xFF) << 8) ^ ((sBox[(hk >> 16) & 0xFF] & 0xFF) << 16) ^ (sBox[ek >>> 24] << 24) ^ w[i + 5];
                    c = (sBox[(gk) & 0xFF] & 0xFF) ^ ((sBox[(hk >> 8) & 0xFF] & 0xFF) << 8) ^ ((sBox[(ek >> 16) & 0xFF] & 0xFF) << 16) ^ (sBox[fk >>> 24] << 24) ^ w[i + 6];
                    d = (sBox[(hk) & 0xFF] & 0xFF) ^ ((sBox[(ek >> 8) & 0xFF] & 0xFF) << 8) ^ ((sBox[(fk >> 16) & 0xFF] & 0xFF) << 16) ^ (sBox[gk >>> 24] << 24) ^ w[i + 7];
                }
                // Even positions take the high 16 bits of a word and odd positions the low 16. The
                // char cast drops the rest.
                switch ((k % 8)) {
                    case 0:
                        chars[k] = (char) ((a >> 16) ^ chars[k]);
                        break;
                    case 1:
                        chars[k] = (char) (a ^ chars[k]);
                        break;
                    case 2:
                        chars[k] = (char) ((b >> 16) ^ chars[k]);
                        break;
                    case 3:
                        chars[k] = (char) (b ^ chars[k]);
                        break;
                    case 4:
                        chars[k] = (char) ((c >> 16) ^ chars[k]);
                        break;
                    case 5:
                        chars[k] = (char) (c ^ chars[k]);
                        break;
                    case 6:
                        chars[k] = (char) ((d >> 16) ^ chars[k]);
                        break;
                    case 7:
                        chars[k] = (char) (d ^ chars[k]);
                        break;
                }
            }
        }
        catch (Exception e) {}

        return new String(chars);
    }

    private static final int subWord(byte[] sBox, int word)
    {
        return (sBox[(word     ) & 0xFF] & 0xFF)        |
                ((sBox[(word >> 8 ) & 0xFF] & 0xFF) << 8)  |
                ((sBox[(word >> 16) & 0xFF] & 0xFF) << 16) |
                (sBox[(word >> 24) & 0xFF] << 24);
    }

    /**
     * A negative shift count is masked to 32-n. So n=8 turns 0x11223344 into 0x44112233.
     */
    private static final int rotateRight(int word, int n)
    {
        int firstshift = n + word >> 24;
        return (word >>> n) | (word << (-n));
    }

    private static final void initTables() {
        int[] te0 = new int[256];
        byte[] sBox = new byte[256];
        int[] te1 = new int[256];
        int[] te2 = new int[256];
        int[] te3 = new int[256];
        int[] te4 = new int[256];
        int[] rcon = new int[30];
        int i;
        // powers of 3 in GF(2^8)
        int p = 1;
        // The multiplier 283 is 0x11B, reducing by the field polynomial whenever bit 7 overflows.
        // te0 is only a scratch power table here.
        for (i = 0; i < 256; i++)
        {
            te0[i] = p;
            p ^= ((p << 1) ^ ((p >>> 7) * 283));
        }
        sBox[0] = 0x63;
        try {
            // The inverse of 3^i is 3^(255-i), since the powers cycle every 255 steps. Zero has no
            // inverse, so it keeps the preset 0x63.
            for (i = 0; i < 255; i++) {
                int k = te0[255 - i];
                int x =  k;
                // Duplicating the byte lets the right shifts below act as left rotations within
                // the low 8 bits.
                x |= (x << 8);
                byte v = (byte) (x ^ ((x >> 4) ^ (x >> 5) ^ (x >> 6) ^ (x >> 7)) ^ 0x63);
                sBox[te0[i]] = v;
            }
            for (i = 0; i < 256; i++) {
                int v = sBox[i] & 0xFF;
                int n = (v << 1) ^ ((v >>> 7) * 283);
                int h = (v << 8) ^ ((v ^ n) << 24) ^ (v << 16) ^ n;
                h &= 0xFFFFFFFF;

                te1[i] = h;
                // te2, te3 and te4 are te1 rotated by 8, 16 and 24 bits. This way each round needs
                // one lookup per byte, with no rotation.
                te2[i] = (h << 8) | (h >>> 24);
                te3[i] = (h << 16) | (h >>> 16);
                te4[i] = (h << 24) | (h >>> 8);
            }
            int r = 1;
            for (i = 0; i < 30; i++) {
                rcon[i] = r;
                r = (r << 1) ^ ((r >>> 7) * 283);
            }
        }
        catch (Exception e) {}

        byte[] k = new byte[16];
        k[0] = 0x00;
        k[1] = 0x00;
        k[2] = 0x00;
        k[3] = 0x00;
        k[4] = 0x00;
        k[5] = 0x00;
        k[6] = 0x00;
        k[7] = 0x00;
        k[8] = 0x00;
        k[9] = 0x00;
        k[10] = 0x00;
        k[11] = 0x00;
        k[12] = 0x00;
        k[13] = 0x00;
        k[14] = 0x00;
        k[15] = 0x00;
        int nk = k.length / 4;

        int ksrow, ksrowoff, temp;

        // With a 16-byte key, nk is 4, giving 4 * 11 = 44 round-key words.
        int[] w = new int[4 * (nk + 6 + 1)];

        int i1 = 0;
        int word = 0;

        while (i1 < k.length)
        {
            w[word] =
                    (k[i1] & 0xFF)           |
                            ((k[i1 + 1] & 0xFF) << 8)  |
                            ((k[i1 + 2] & 0xFF) << 16) |
                            (k[i1 + 3] << 24);

            i1 += 4;
            word++;
        }

        try {
            for (i1 = 4; i1 < w.length; i1++) {
                temp = w[((i1 - 1) >> 2) * 4 + ((i1 - 1) & 3)];
                // Every nk-th word is rotated, substituted and XORed with the round constant
                // before the usual XOR with the word nk back.
                if (i1 % nk == 0)
                {
                    // The first KS words of each round key
                    // have these produced in a more complicated way

                    ksrow = i1 / nk;

                    ksrowoff = 0;

                    temp = rotateRight(temp, 8);
                    temp = subWord(sBox, temp) ^ rcon[ksrow - 1 + ksrowoff];
                }
                // The index expression reduces to i1. Each word depends only on words already
                // filled.
                w[(i1 >> 2) * 4 + (i1 & 3)] = w[((i1 - nk) >> 2) * 4 + ((i1 - nk) & 3)] ^ temp;
            }
        }
        catch (Exception e) {}

        tables = new Object[] {
                sBox,
                te1,
                te2,
                te3,
                te4,
                w,
                new int[] {-1731753044, -1874552732, -1577250231, 570096684},
                null
        };
        // The frame index is searched only after the table array exists, because the search writes
        // into slot 7.
        findCallerFrame();
    }

    // stores the index of the stack frame whose class + method name has the expected hash
    private static final void findCallerFrame() {
        try {
            StackTraceElement[] strayce = Thread.currentThread().getStackTrace();
            int length = strayce.length;
            // The search starts at frame 1 and stops at the first name whose hash matches. If none
            // matches, slot 7 stays null, and the cast in decryptString will then fail.
            for (int i = 1; i < length; i++) {
                StringBuilder sb = new StringBuilder();
                try {
                    sb
                            .append(strayce[i].getClassName())
                            .append(strayce[i].getMethodName());
                } catch (Exception e) {
                    tables[7] = 4;
                }
                if (sb.toString().hashCode() == -139330444) {
                    tables[7] = i;
                    return;
                }
            }
        } catch (Exception e) {
            tables[7] = 3;
        }
    }
}

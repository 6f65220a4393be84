package com.dorbefen.locationmanager.settings;

import android.support.annotation.Nullable;

/**
 * Holds one setting: its key, a type code, the value it started with and the value it has now,
 * plus optional tag, flags and extra data.
 */
class SettingEntry {
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    public static final int MODE_5 = 5;
    public static final int MODE_6 = 6;
    private static Object[] cipherTables;
    private static Object[] cipherTablesAlt;
    public int type;
    public String key;
    public Object initialValue;
    public Object currentValue;
    public String tag = null;
    public Boolean enabledFlag = false;
    public Boolean hiddenFlag = false;
    public Object extra;

    /**
     * Starts with tag null, both flags false and extra null, and the current value equal to the
     * initial one.
     */
    public SettingEntry(String key, int type, Object initialValue) {
        init(key, type, initialValue);
    }

    /**
     * A null enabled or hidden argument keeps the false default. A null extra leaves the field
     * null. The tag is stored as passed, including null.
     */
    public SettingEntry(String key, int type, Object initialValue, @Nullable Object extra, @Nullable String tag, @Nullable Boolean enabled, @Nullable Boolean hidden) {
        init(key, type, initialValue);
        this.tag = tag;
        if (enabled != null) {
            this.enabledFlag = enabled;
        }
        if (hidden != null) {
            this.hiddenFlag = hidden;
        }
        if (extra != null) {
            this.extra = extra;
        }
    }

    /**
     * The current value starts as the same object as the initial value. setCurrentValue later
     * replaces only the current value, so the initial value stays available.
     */
    private void init(String key, int type, Object initialValue) {
        this.key = key;
        this.type = type;
        this.initialValue = initialValue;
        this.currentValue = this.initialValue;
    }

    /**
     * Java uses only the low five bits of a shift distance, so "<< -distance" acts as "<< (32 -
     * distance)". With distance 8, 0x11223344 becomes 0x44112233.
     */
    private static final int rotateRight(int value, int distance) {
        int high = distance + value >> 24;
        return value >>> distance | value << -distance;
    }

    /**
     * Builds the lookup tables for the AES-128 block cipher and expands a 16-byte key into 44
     * round-key words. It then publishes them in cipherTables and records a stack-frame index in
     * slot 7.
     */
    private static final void initTables() {
        int[] powers = new int[256];
        byte[] sBox = new byte[256];
        int[] table0 = new int[256];
        int[] table1 = new int[256];
        int[] table2 = new int[256];
        int[] table3 = new int[256];
        int[] rcon = new int[30];
        int value = 1;
        // Successive powers of 3 in GF(2^8), reduced by 283 (0x11B). They serve as log/antilog
        // values, so inverses can be found by index: the inverse of powers[i] is powers[255 - i].
        for (int index = 0; index < 256; index++) {
            powers[index] = value;
            value ^= value << 1 ^ (value >>> 7) * 283;
        }
        // Zero has no multiplicative inverse, so its S-box entry is the bare affine constant 0x63
        // (99).
        sBox[0] = 99;
        int tablePass = 0;
        while (true) {
            if (tablePass == 0) {
                tablePass = 2;
                try {
                    for (int index = 0; index < 255; index++) {
                        int power = powers[255 - index];
                        int doubled = power | power << 8;
                        // Duplicating the byte into bits 8..15 lets plain right shifts act as
                        // 8-bit rotations. The result is the affine transform of the inverse, and
                        // the cast keeps only the low byte.
                        sBox[powers[index]] = (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
                    }
                    for (int index = 0; index < 256; index++) {
                        int sub = sBox[index] & 0xff;
                        int times2 = sub << 1 ^ (sub >>> 7) * 283;
                        // Packs one MixColumns column for the substituted byte: 2·s, s, s and 3·s,
                        // one per byte lane. The other three tables are byte rotations of this
                        // word.
                        int column = (sub << 8 ^ ((sub ^ times2) << 24 ^ sub << 16) ^ times2) & ~0;
                        table0[index] = column;
                        table1[index] = column << 8 | column >>> -8;
                        table2[index] = column << 16 | column >>> -16;
                        // A shift distance of -24 acts as 8, so this is the word rotated right by
                        // 8 bits.
                        table3[index] = column >>> -24 | column << 24;
                    }
                    int roundConstant = 1;
                    // Round constants are successive doublings in GF(2^8). Only the first ten,
                    // indexes 0..9, are read during key expansion.
                    for (int index = 0; index < 30; index++) {
                        rcon[index] = roundConstant;
                        roundConstant = (roundConstant >>> 7) * 283 ^ roundConstant << 1;
                    }
                } catch (Exception ignored) {
                    continue;
                }
            }

            byte[] keyBytes = new byte[16];
            int keyPass = 0;

            while (true) {
                if (keyPass == 0) {
                    ++keyPass;

                    try {
                        keyBytes[0] = 0;
                        keyBytes[1] = 0;
                        keyBytes[2] = 0;
                        keyBytes[3] = 0;
                        keyBytes[4] = 0;
                        keyBytes[5] = 0;
                        keyBytes[6] = 0;
                        keyBytes[7] = 0;
                    } catch (Exception ignored) {
                        continue;
                    } finally {
                        keyBytes[8] = 0;
                        keyBytes[9] = 0;
                        keyBytes[10] = 0;
                        keyBytes[11] = 0;
                        keyBytes[12] = 0;
                        keyBytes[13] = 0;
                        keyBytes[14] = 0;
                        keyBytes[15] = 0;
                    }
                } else {
                    keyBytes[8] = 0;
                    keyBytes[9] = 0;
                    keyBytes[10] = 0;
                    keyBytes[11] = 0;
                    keyBytes[12] = 0;
                    keyBytes[13] = 0;
                    keyBytes[14] = 0;
                    keyBytes[15] = 0;
                }

                // 44 words give 11 round keys of four words each: the initial key plus ten rounds.
                int[] roundKeys = new int[44];
                int expandPass = 0;
                expand:
                while (expandPass == 0) {
                    expandPass += 3;
                    int word = 0;
                    int offset = 0;
                    fill:
                    while (true) {
                        int step = 0;
                        while (true) {
                            if (step == 0) {
                                step += 3;
                                if (offset < 16) {
                                    int slot = (word >> 2) * 4 + word & 3;
                                    try {
                                        roundKeys[slot] = keyBytes[offset] & 0xff | (keyBytes[offset + 1] & 0xff) << 8
                                                | (keyBytes[offset + 2] & 0xff) << 16 | keyBytes[offset + 3] << 24;
                                        offset += 4;
                                        word++;
                                        break;
                                    } catch (Exception ignored) {
                                        continue;
                                    }
                                }
                            }
                            int position = 4;
                            // Standard key expansion. Every fourth word takes the previous word
                            // rotated and substituted, XORed with a round constant, and every word
                            // is XORed with the word four places back. position / 4 - 1 runs from
                            // 0 to 9.
                            while (position < 44) {
                                int previous = (position - 1 >> 2) * 4 + (position - 1 & 3);
                                try {
                                    int temp = roundKeys[previous];
                                    if (position % 4 == 0) {
                                        temp = getState(sBox, rotateRight(temp, 8)) ^ rcon[position / 4 - 1];
                                    }
                                    roundKeys[(position >> 2) * 4 + (position & 3)] =
                                        temp ^ roundKeys[(position - 4 >> 2) * 4 + (position - 4 & 3)];
                                    position++;
                                } catch (Exception ignored) {
                                    continue expand;
                                }
                            }
                            break fill;
                        }
                    }
                    break;
                }

                int[] seed = {0, 0, 0, 0};
                Object[] tables = new Object[8];
                tables[0] = sBox;
                tables[1] = table0;
                tables[2] = table1;
                tables[3] = table2;
                tables[4] = table3;
                tables[5] = roundKeys;
                tables[6] = seed;
                // The array is assigned only after every slot but 7 is filled. getParams then
                // fills slot 7, and formatDate reads it as an Integer.
                cipherTables = tables;
                getParams();
                return;
            }
        }
    }

    private static final int configure(int value, int distance) {
        int high = distance + value >> 24;
        return value >>> distance | value << -distance;
    }

    // XORs the text with a block-cipher key stream whose seed is mixed with the hash
    // of a stack frame's class and method name.
    static final String formatDate(String text) {
        if (cipherTables == null) {
            initTables();
        }

        // The frame index comes from slot 7. If the stack at this point is shallower than that
        // index, an ArrayIndexOutOfBoundsException is thrown.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int frameHash = (stackTrace[((Integer) cipherTables[7]).intValue()].getClassName()
                + stackTrace[((Integer) cipherTables[7]).intValue()].getMethodName()).hashCode();
        int[] seed = (int[]) cipherTables[6];
        int state0 = frameHash ^ seed[0];
        int state1 = frameHash ^ seed[1];
        int state2 = frameHash ^ seed[2];
        int state3 = frameHash ^ seed[3];
        int[] roundKeys = (int[]) cipherTables[5];
        int[] table0 = (int[]) cipherTables[1];
        int[] table1 = (int[]) cipherTables[2];
        int[] table2 = (int[]) cipherTables[3];
        int[] table3 = (int[]) cipherTables[4];
        byte[] sBox = (byte[]) cipherTables[0];
        char[] chars = text.toCharArray();

        outer:
        for (int pass = 0; pass == 0; pass = 1) {
            int length;
            int index;
            try {
                length = chars.length;
                index = 0;
            } catch (Exception ignored) {
                continue;
            }
            while (true) {
                int step;
                try {
                    if (index >= length) {
                        break outer;
                    }
                    // Every 8 characters, the four state words are encrypted once and fed back as
                    // the new state. Each 128-bit block covers 8 UTF-16 characters, two per word.
                    if (index % 8 == 0) {
                        int s0 = state0 ^ roundKeys[0];
                        int s1 = state1 ^ roundKeys[1];
                        int s2 = state2 ^ roundKeys[2];
                        int s3 = roundKeys[3] ^ state3;
                        int round;
                        // Each pass of this loop does two table rounds, at offsets 4..7 and 8..11.
                        // Over round = 4, 12, 20, 28 it covers nine rounds with the lines below.
                        // The final round uses the S-box alone at offset 40.
                        for (round = 4; round < 36; round += 4) {
                            int t0 = table0[s0 & 0xff] ^ table1[s1 >> 8 & 0xff] ^ table2[s2 >> 16 & 0xff] ^ table3[s3 >>> 24]
                                    ^ roundKeys[round];
                            int t1 = table0[s1 & 0xff] ^ table1[s2 >> 8 & 0xff] ^ table2[s3 >> 16 & 0xff] ^ table3[s0 >>> 24]
                                    ^ roundKeys[round + 1];
                            int t2 = table0[s2 & 0xff] ^ table1[s3 >> 8 & 0xff] ^ table2[s0 >> 16 & 0xff] ^ table3[s1 >>> 24]
                                    ^ roundKeys[round + 2];
                            int t3 = table0[s3 & 0xff] ^ table1[s0 >> 8 & 0xff] ^ table2[s1 >> 16 & 0xff] ^ table3[s2 >>> 24]
                                    ^ roundKeys[round + 3];
                            round += 4;
                            s0 = table0[t0 & 0xff] ^ table1[t1 >> 8 & 0xff] ^ table2[t2 >> 16 & 0xff] ^ table3[t3 >>> 24]
                                    ^ roundKeys[round];
                            int mixed = table0[t1 & 0xff] ^ table1[t2 >> 8 & 0xff] ^ table2[t3 >> 16 & 0xff] ^ table3[t0 >>> 24];
                            s1 = roundKeys[round + 1] ^ mixed;
                            s2 = table0[t2 & 0xff] ^ table1[t3 >> 8 & 0xff] ^ table2[t0 >> 16 & 0xff] ^ table3[t1 >>> 24]
                                    ^ roundKeys[round + 2];
                            s3 = table0[t3 & 0xff] ^ table1[t0 >> 8 & 0xff] ^ table2[t1 >> 16 & 0xff] ^ table3[t2 >>> 24]
                                    ^ roundKeys[round + 3];
                        }
                        int t0 = table0[s0 & 0xff] ^ table1[s1 >> 8 & 0xff] ^ table2[s2 >> 16 & 0xff] ^ table3[s3 >>> 24]
                                ^ roundKeys[round];
                        int t1 = table0[s1 & 0xff] ^ table1[s2 >> 8 & 0xff] ^ table2[s3 >> 16 & 0xff] ^ table3[s0 >>> 24]
                                ^ roundKeys[round + 1];
                        int t2 = table0[s2 & 0xff] ^ table1[s3 >> 8 & 0xff] ^ table2[s0 >> 16 & 0xff] ^ table3[s1 >>> 24]
                                ^ roundKeys[round + 2];
                        int t3 = table0[s3 & 0xff] ^ table1[s0 >> 8 & 0xff] ^ table2[s1 >> 16 & 0xff] ^ table3[s2 >>> 24]
                                ^ roundKeys[round + 3];
                        int last = round + 4;
                        // The top byte is not masked. Shifting left by 24 pushes its
                        // sign-extension bits out, so the result is the same.
                        int word0 = sBox[t0 & 0xff] & 0xff ^ (sBox[t1 >> 8 & 0xff] & 0xff) << 8
                                ^ (sBox[t2 >> 16 & 0xff] & 0xff) << 16 ^ sBox[t3 >>> 24] << 24;
                        state0 = roundKeys[last + 0] ^ word0;
                        int word1 = sBox[t1 & 0xff] & 0xff ^ (sBox[t2 >> 8 & 0xff] & 0xff) << 8
                                ^ (sBox[t3 >> 16 & 0xff] & 0xff) << 16 ^ sBox[t0 >>> 24] << 24;
                        state1 = roundKeys[last + 1] ^ word1;
                        int word2 = sBox[t2 & 0xff] & 0xff ^ (sBox[t3 >> 8 & 0xff] & 0xff) << 8
                                ^ (sBox[t0 >> 16 & 0xff] & 0xff) << 16 ^ sBox[t1 >>> 24] << 24;
                        state2 = roundKeys[last + 2] ^ word2;
                        int word3 = sBox[t3 & 0xff] & 0xff ^ (sBox[t0 >> 8 & 0xff] & 0xff) << 8
                                ^ (sBox[t1 >> 16 & 0xff] & 0xff) << 16 ^ sBox[t2 >>> 24] << 24;
                        state3 = roundKeys[last + 3] ^ word3;
                    }
                    step = 0;
                } catch (Exception ignored) {
                    break;
                }
                while (true) {
                    if (step == 0) {
                        step = 3;
                        try {
                            // Even positions use the high 16 bits of a state word and odd
                            // positions the low 16 bits. For example, with state0 = 0x12345678,
                            // character 0 is XORed with 0x1234 and character 1 with 0x5678.
                            switch (index % 8) {
                                case 0:
                                    chars[index] = (char) (state0 >> 16 ^ chars[index]);
                                    break;
                                case 1:
                                    // A compound XOR onto a char narrows back to 16 bits, so only
                                    // the low half of the state word applies.
                                    chars[index] ^= state0;
                                    break;
                                case 2:
                                    chars[index] = (char) (state1 >> 16 ^ chars[index]);
                                    break;
                                case 3:
                                    chars[index] ^= state1;
                                    break;
                                case 4:
                                    chars[index] = (char) (state2 >> 16 ^ chars[index]);
                                    break;
                                case 5:
                                    chars[index] ^= state2;
                                    break;
                                case 6:
                                    chars[index] = (char) (state3 >> 16 ^ chars[index]);
                                    break;
                                case 7:
                                    chars[index] ^= state3;
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception ignored) {
                            continue;
                        }
                    }
                    try {
                        step = index + 1;
                        index = step;
                        break;
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return new String(chars);
    }

    /**
     * Applies the S-box to each of the four bytes of a word and keeps their positions. It is used
     * as SubWord in the alternate key expansion.
     */
    private static final int getEnabled(byte[] sBox, int word) {
        int fallbackPass = 0;
        int result = sBox[14] << 16;
        int pass = 0;
        while (pass == 0) {
            pass = 3;
            int low = word & 0xff;
            try {
                int lower = sBox[low] & 0xff | (sBox[word >> 8 & 0xff] & 0xff) << 8 | (sBox[word >> 16 & 0xff] & 0xff) << 16;
                result = sBox[word >> 24 & 0xff] << 24 | lower;
                return result;
            } catch (Exception ignored) {
            }
        }
        while (fallbackPass == 0) {
            fallbackPass = 2;
            int low = word & 0x7f;
            try {
                return sBox[low] >> 8;
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    // Stores the index of the stack frame whose class and method name hash to a fixed value.
    private static final void getHeaders() {
        int attempt = 0;
        while (true) {
            if (attempt != 0) {
                cipherTablesAlt[7] = 3;
                return;
            }
            try {
                StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                int length = stackTrace.length;
                for (int frame = 1; frame < length; frame++) {
                    StringBuilder builder = new StringBuilder();
                    int failed = 0;
                    appendFailed: {
                        StringBuilder appended;
                        try {
                            while (true) {
                                if (failed != 0) {
                                    cipherTablesAlt[7] = 4;
                                    break appendFailed;
                                }
                                try {
                                    appended = builder.append(stackTrace[frame].getClassName())
                                            .append(stackTrace[frame].getMethodName());
                                    break;
                                } catch (Exception ignored) {
                                    failed = 2;
                                }
                            }
                        } catch (Throwable error) {
                            if (builder.toString().hashCode() != -1793689406) {
                                throw error;
                            }
                            cipherTablesAlt[7] = frame;
                            return;
                        }
                        if (appended.toString().hashCode() == -1793689406) {
                            cipherTablesAlt[7] = frame;
                            return;
                        }
                        continue;
                    }
                    if (builder.toString().hashCode() == -1793689406) {
                        cipherTablesAlt[7] = frame;
                        return;
                    }
                }
            } catch (Exception ignored) {
                attempt = 2;
                continue;
            }
            return;
        }
    }

    // Stores the index of the stack frame whose class and method name hash to a fixed value.
    private static final void getParams() {
        int attempt = 0;
        while (true) {
            if (attempt != 0) {
                cipherTables[7] = 3;
                return;
            }
            try {
                StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                int length = stackTrace.length;
                for (int frame = 1; frame < length; frame++) {
                    StringBuilder builder = new StringBuilder();
                    int failed = 0;
                    appendFailed: {
                        StringBuilder appended;
                        try {
                            while (true) {
                                if (failed != 0) {
                                    cipherTables[7] = 4;
                                    break appendFailed;
                                }
                                try {
                                    appended = builder.append(stackTrace[frame].getClassName())
                                            .append(stackTrace[frame].getMethodName());
                                    break;
                                } catch (Exception ignored) {
                                    failed = 2;
                                }
                            }
                        } catch (Throwable error) {
                            if (builder.toString().hashCode() != 1634474754) {
                                throw error;
                            }
                            cipherTables[7] = frame;
                            return;
                        }
                        if (appended.toString().hashCode() == 1634474754) {
                            cipherTables[7] = frame;
                            return;
                        }
                        continue;
                    }
                    if (builder.toString().hashCode() == 1634474754) {
                        cipherTables[7] = frame;
                        return;
                    }
                }
            } catch (Exception ignored) {
                attempt = 2;
                continue;
            }
            return;
        }
    }

    /**
     * Identical to getEnabled. Used as SubWord by initTables.
     */
    private static final int getState(byte[] sBox, int word) {
        int fallbackPass = 0;
        int result = sBox[14] << 16;
        int pass = 0;
        while (pass == 0) {
            pass = 3;
            int low = word & 0xff;
            try {
                int lower = sBox[low] & 0xff | (sBox[word >> 8 & 0xff] & 0xff) << 8 | (sBox[word >> 16 & 0xff] & 0xff) << 16;
                result = sBox[word >> 24 & 0xff] << 24 | lower;
                return result;
            } catch (Exception ignored) {
            }
        }
        while (fallbackPass == 0) {
            fallbackPass = 2;
            int low = word & 0x7f;
            try {
                return sBox[low] >> 8;
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    // Same as formatDate, using the alternate tables.
    static final String load(String text) {
        if (cipherTablesAlt == null) {
            initTablesAlt();
        }

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int frameHash = (stackTrace[((Integer) cipherTablesAlt[7]).intValue()].getClassName()
                + stackTrace[((Integer) cipherTablesAlt[7]).intValue()].getMethodName()).hashCode();
        int[] seed = (int[]) cipherTablesAlt[6];
        int state0 = frameHash ^ seed[0];
        int state1 = frameHash ^ seed[1];
        int state2 = frameHash ^ seed[2];
        int state3 = frameHash ^ seed[3];
        int[] roundKeys = (int[]) cipherTablesAlt[5];
        int[] table0 = (int[]) cipherTablesAlt[1];
        int[] table1 = (int[]) cipherTablesAlt[2];
        int[] table2 = (int[]) cipherTablesAlt[3];
        int[] table3 = (int[]) cipherTablesAlt[4];
        byte[] sBox = (byte[]) cipherTablesAlt[0];
        char[] chars = text.toCharArray();

        outer:
        for (int pass = 0; pass == 0; pass = 1) {
            int length;
            int index;
            try {
                length = chars.length;
                index = 0;
            } catch (Exception ignored) {
                continue;
            }
            while (true) {
                int step;
                try {
                    if (index >= length) {
                        break outer;
                    }
                    if (index % 8 == 0) {
                        int s0 = state0 ^ roundKeys[0];
                        int s1 = state1 ^ roundKeys[1];
                        int s2 = state2 ^ roundKeys[2];
                        int s3 = roundKeys[3] ^ state3;
                        int round;
                        for (round = 4; round < 36; round += 4) {
                            int t0 = table0[s0 & 0xff] ^ table1[s1 >> 8 & 0xff] ^ table2[s2 >> 16 & 0xff] ^ table3[s3 >>> 24]
                                    ^ roundKeys[round];
                            int t1 = table0[s1 & 0xff] ^ table1[s2 >> 8 & 0xff] ^ table2[s3 >> 16 & 0xff] ^ table3[s0 >>> 24]
                                    ^ roundKeys[round + 1];
                            int t2 = table0[s2 & 0xff] ^ table1[s3 >> 8 & 0xff] ^ table2[s0 >> 16 & 0xff] ^ table3[s1 >>> 24]
                                    ^ roundKeys[round + 2];
                            int t3 = table0[s3 & 0xff] ^ table1[s0 >> 8 & 0xff] ^ table2[s1 >> 16 & 0xff] ^ table3[s2 >>> 24]
                                    ^ roundKeys[round + 3];
                            round += 4;
                            s0 = table0[t0 & 0xff] ^ table1[t1 >> 8 & 0xff] ^ table2[t2 >> 16 & 0xff] ^ table3[t3 >>> 24]
                                    ^ roundKeys[round];
                            int mixed = table0[t1 & 0xff] ^ table1[t2 >> 8 & 0xff] ^ table2[t3 >> 16 & 0xff] ^ table3[t0 >>> 24];
                            s1 = roundKeys[round + 1] ^ mixed;
                            s2 = table0[t2 & 0xff] ^ table1[t3 >> 8 & 0xff] ^ table2[t0 >> 16 & 0xff] ^ table3[t1 >>> 24]
                                    ^ roundKeys[round + 2];
                            s3 = table0[t3 & 0xff] ^ table1[t0 >> 8 & 0xff] ^ table2[t1 >> 16 & 0xff] ^ table3[t2 >>> 24]
                                    ^ roundKeys[round + 3];
                        }
                        int t0 = table0[s0 & 0xff] ^ table1[s1 >> 8 & 0xff] ^ table2[s2 >> 16 & 0xff] ^ table3[s3 >>> 24]
                                ^ roundKeys[round];
                        int t1 = table0[s1 & 0xff] ^ table1[s2 >> 8 & 0xff] ^ table2[s3 >> 16 & 0xff] ^ table3[s0 >>> 24]
                                ^ roundKeys[round + 1];
                        int t2 = table0[s2 & 0xff] ^ table1[s3 >> 8 & 0xff] ^ table2[s0 >> 16 & 0xff] ^ table3[s1 >>> 24]
                                ^ roundKeys[round + 2];
                        int t3 = table0[s3 & 0xff] ^ table1[s0 >> 8 & 0xff] ^ table2[s1 >> 16 & 0xff] ^ table3[s2 >>> 24]
                                ^ roundKeys[round + 3];
                        int last = round + 4;
                        int word0 = sBox[t0 & 0xff] & 0xff ^ (sBox[t1 >> 8 & 0xff] & 0xff) << 8
                                ^ (sBox[t2 >> 16 & 0xff] & 0xff) << 16 ^ sBox[t3 >>> 24] << 24;
                        state0 = roundKeys[last + 0] ^ word0;
                        int word1 = sBox[t1 & 0xff] & 0xff ^ (sBox[t2 >> 8 & 0xff] & 0xff) << 8
                                ^ (sBox[t3 >> 16 & 0xff] & 0xff) << 16 ^ sBox[t0 >>> 24] << 24;
                        state1 = roundKeys[last + 1] ^ word1;
                        int word2 = sBox[t2 & 0xff] & 0xff ^ (sBox[t3 >> 8 & 0xff] & 0xff) << 8
                                ^ (sBox[t0 >> 16 & 0xff] & 0xff) << 16 ^ sBox[t1 >>> 24] << 24;
                        state2 = roundKeys[last + 2] ^ word2;
                        int word3 = sBox[t3 & 0xff] & 0xff ^ (sBox[t0 >> 8 & 0xff] & 0xff) << 8
                                ^ (sBox[t1 >> 16 & 0xff] & 0xff) << 16 ^ sBox[t2 >>> 24] << 24;
                        state3 = roundKeys[last + 3] ^ word3;
                    }
                    step = 0;
                } catch (Exception ignored) {
                    break;
                }
                while (true) {
                    if (step == 0) {
                        step = 3;
                        try {
                            switch (index % 8) {
                                case 0:
                                    chars[index] = (char) (state0 >> 16 ^ chars[index]);
                                    break;
                                case 1:
                                    chars[index] ^= state0;
                                    break;
                                case 2:
                                    chars[index] = (char) (state1 >> 16 ^ chars[index]);
                                    break;
                                case 3:
                                    chars[index] ^= state1;
                                    break;
                                case 4:
                                    chars[index] = (char) (state2 >> 16 ^ chars[index]);
                                    break;
                                case 5:
                                    chars[index] ^= state2;
                                    break;
                                case 6:
                                    chars[index] = (char) (state3 >> 16 ^ chars[index]);
                                    break;
                                case 7:
                                    chars[index] ^= state3;
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception ignored) {
                            continue;
                        }
                    }
                    try {
                        step = index + 1;
                        index = step;
                        break;
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return new String(chars);
    }

    /**
     * Same construction as initTables, but it publishes into cipherTablesAlt and records the frame
     * index through getHeaders.
     */
    private static final void initTablesAlt() {
        int[] powers = new int[256];
        byte[] sBox = new byte[256];
        int[] table0 = new int[256];
        int[] table1 = new int[256];
        int[] table2 = new int[256];
        int[] table3 = new int[256];
        int[] rcon = new int[30];
        int value = 1;
        for (int index = 0; index < 256; index++) {
            powers[index] = value;
            value ^= value << 1 ^ (value >>> 7) * 283;
        }
        sBox[0] = 99;
        int tablePass = 0;
        while (true) {
            if (tablePass == 0) {
                tablePass = 2;
                try {
                    for (int index = 0; index < 255; index++) {
                        int power = powers[255 - index];
                        int doubled = power | power << 8;
                        sBox[powers[index]] = (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
                    }
                    for (int index = 0; index < 256; index++) {
                        int sub = sBox[index] & 0xff;
                        int times2 = sub << 1 ^ (sub >>> 7) * 283;
                        int column = (sub << 8 ^ ((sub ^ times2) << 24 ^ sub << 16) ^ times2) & ~0;
                        table0[index] = column;
                        table1[index] = column << 8 | column >>> -8;
                        table2[index] = column << 16 | column >>> -16;
                        table3[index] = column >>> -24 | column << 24;
                    }
                    int roundConstant = 1;
                    for (int index = 0; index < 30; index++) {
                        rcon[index] = roundConstant;
                        roundConstant = (roundConstant >>> 7) * 283 ^ roundConstant << 1;
                    }
                } catch (Exception ignored) {
                    continue;
                }
            }

            byte[] keyBytes = new byte[16];
            int keyPass = 0;

            while (true) {
                if (keyPass == 0) {
                    ++keyPass;

                    try {
                        keyBytes[0] = 0;
                        keyBytes[1] = 0;
                        keyBytes[2] = 0;
                        keyBytes[3] = 0;
                        keyBytes[4] = 0;
                        keyBytes[5] = 0;
                        keyBytes[6] = 0;
                        keyBytes[7] = 0;
                    } catch (Exception ignored) {
                        continue;
                    } finally {
                        keyBytes[8] = 0;
                        keyBytes[9] = 0;
                        keyBytes[10] = 0;
                        keyBytes[11] = 0;
                        keyBytes[12] = 0;
                        keyBytes[13] = 0;
                        keyBytes[14] = 0;
                        keyBytes[15] = 0;
                    }
                } else {
                    keyBytes[8] = 0;
                    keyBytes[9] = 0;
                    keyBytes[10] = 0;
                    keyBytes[11] = 0;
                    keyBytes[12] = 0;
                    keyBytes[13] = 0;
                    keyBytes[14] = 0;
                    keyBytes[15] = 0;
                }

                int[] roundKeys = new int[44];
                int expandPass = 0;
                expand:
                while (expandPass == 0) {
                    expandPass += 3;
                    int word = 0;
                    int offset = 0;
                    fill:
                    while (true) {
                        int step = 0;
                        while (true) {
                            if (step == 0) {
                                step += 3;
                                if (offset < 16) {
                                    int slot = (word >> 2) * 4 + word & 3;
                                    try {
                                        roundKeys[slot] = keyBytes[offset] & 0xff | (keyBytes[offset + 1] & 0xff) << 8
                                                | (keyBytes[offset + 2] & 0xff) << 16 | keyBytes[offset + 3] << 24;
                                        offset += 4;
                                        word++;
                                        break;
                                    } catch (Exception ignored) {
                                        continue;
                                    }
                                }
                            }
                            int position = 4;
                            while (position < 44) {
                                int previous = (position - 1 >> 2) * 4 + (position - 1 & 3);
                                try {
                                    int temp = roundKeys[previous];
                                    if (position % 4 == 0) {
                                        temp = getEnabled(sBox, configure(temp, 8)) ^ rcon[position / 4 - 1];
                                    }
                                    roundKeys[(position >> 2) * 4 + (position & 3)] =
                                        temp ^ roundKeys[(position - 4 >> 2) * 4 + (position - 4 & 3)];
                                    position++;
                                } catch (Exception ignored) {
                                    continue expand;
                                }
                            }
                            break fill;
                        }
                    }
                    break;
                }

                int[] seed = {0, 0, 0, 0};
                Object[] tables = new Object[8];
                tables[0] = sBox;
                tables[1] = table0;
                tables[2] = table1;
                tables[3] = table2;
                tables[4] = table3;
                tables[5] = roundKeys;
                tables[6] = seed;
                cipherTablesAlt = tables;
                getHeaders();
                return;
            }
        }
    }

    /**
     * Returns the live value, which is the initial value until setCurrentValue is called.
     */
    public Object getCurrentValue() {
        return this.currentValue;
    }

    public void setCurrentValue(Object value) {
        this.currentValue = value;
    }
}

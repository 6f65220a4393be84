/*
 * Wraps a Location handed to the constructor and returns it unchanged from getLocation. Beside
 * that, a static routine builds AES-128 tables and round keys on first use and caches them in
 * cipherTables. destroy then XORs a string's chars with a keystream that comes from repeatedly
 * encrypting a block seeded from the hash of one stack frame's class and method name. initCipher
 * must run before any table is read, and it calls logError last to fill the frame index that
 * destroy reads.
 */
package com.dorbefen.locationmanager.location;

import android.location.Location;

public class WatchPositionResult {

    /**
     * Set only by the constructor; getLocation hands back this same reference.
     */
    private Location location;
    public WatchPositionResult(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    // S-box, four T-tables, round keys, counter seed and the stack frame index used by destroy
    private static Object[] cipherTables;

    private final static void initCipher() {
        // powers[n] holds 3 to the n in GF(2^8), so powers[255 - n] is the multiplicative inverse
        // of powers[n].
        int[] powers = new int[256];
        byte[] sbox = new byte[256];
        int[] table0 = new int[256];
        int[] table1 = new int[256];
        int[] table2 = new int[256];
        int[] table3 = new int[256];
        int[] roundConstants = new int[30];
        int value = 1;
        for (int n = 0; n < 256; n++) {
            powers[n] = value;
            // Multiplies by 3: value xor value*2, and 283 (0x11B) clears bit 8 when bit 7 was set.
            // Example: 1, 3, 5, 15, 17.
            value ^= value << 1 ^ (value >>> 7) * 283;
        }
        // Zero has no inverse, so its entry is set directly to the affine constant 0x63.
        sbox[0] = 99;
        for (int n = 0; n < 255; n++) {
            int inverse = powers[255 - n];
            int doubled = inverse | inverse << 8;
            // Duplicating the byte into 16 bits lets plain right shifts act as 8-bit rotations for
            // the affine transform.
            sbox[powers[n]] = (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
        }
        for (int n = 0; n < 256; n++) {
            int entry = sbox[n] & 0xff;
            // Doubles the S-box byte in GF(2^8), reducing by 283 as above.
            int entryTimesTwo = entry << 1 ^ (entry >>> 7) * 283;
            // Packs the column 2s, s, s, 3s from the low byte up; tables 1 to 3 hold the same word
            // rotated by 8, 16 and 24 bits.
            int column = entry << 8 ^ ((entry ^ entryTimesTwo) << 24 ^ entry << 16) ^ entryTimesTwo;
            table0[n] = column;
            table1[n] = column << 8 | column >>> 24;
            table2[n] = column << 16 | column >>> 16;
            table3[n] = column >>> 8 | column << 24;
        }
        int roundConstant = 1;
        // Each constant doubles the previous one in GF(2^8); key expansion reads only indices 0 to
        // 9.
        for (int n = 0; n < 30; n++) {
            roundConstants[n] = roundConstant;
            roundConstant = (roundConstant >>> 7) * 283 ^ roundConstant << 1;
        }
        byte[] key = new byte[16];
        int[] roundKeys = new int[44];
        // Packs the 16 key bytes little-endian into round-key words 0 to 3.
        for (int word = 0, offset = 0; offset < 16; word++, offset += 4) {
            roundKeys[word] = key[offset] & 0xff | (key[offset + 1] & 0xff) << 8 | (key[offset + 2] & 0xff) << 16 | key[offset + 3] << 24;
        }
        // Expands the key to 44 words, enough for 11 round keys. Every fourth word is rotated by
        // 8, sent through the S-box and XORed with a round constant.
        for (int word = 4; word < 44; word++) {
            int temp = roundKeys[word - 1];
            if (word % 4 == 0) {
                temp = run(sbox, init(temp, 8)) ^ roundConstants[word / 4 - 1];
            }
            roundKeys[word] = temp ^ roundKeys[word - 4];
        }
        // Slots are: 0 S-box, 1 to 4 T-tables, 5 round keys, 6 state seed, 7 frame index, which
        // logError fills.
        cipherTables = new Object[] {sbox, table0, table1, table2, table3, roundKeys, new int[] {-1612332081, 2126043094, -1890050047, 187645087}, null};
        logError();
    }

    final static String destroy(String param) {
        if (cipherTables == null) initCipher();
        StackTraceElement[] localStackTraceElements = Thread.currentThread().getStackTrace();
        // Because the state is seeded from this frame's class and method name, the same input
        // gives different output for different callers.
        String str = localStackTraceElements[((Integer) cipherTables[7]).intValue()].getClassName() + localStackTraceElements[((Integer) cipherTables[7]).intValue()].getMethodName();
        int hash = str.hashCode();
        int[] seed = (int[]) cipherTables[6];
        int state0 = hash ^ seed[0];
        int state1 = hash ^ seed[1];
        int state2 = hash ^ seed[2];
        int state3 = hash ^ seed[3];
        int[] roundKeys = (int[]) cipherTables[5];
        int[] table0 = (int[]) cipherTables[1];
        int[] table1 = (int[]) cipherTables[2];
        int[] table2 = (int[]) cipherTables[3];
        int[] table3 = (int[]) cipherTables[4];
        byte[] sbox = (byte[]) cipherTables[0];
        char[] arrayOfChar = param.toCharArray();
        int n = arrayOfChar.length;
        for (int index = 0; index < n; index++) {
            // The encrypted block replaces the state, so each block of keystream feeds the next
            // one, and each 128-bit block covers eight 16-bit chars.
            if (index % 8 == 0) {
                // encrypt the running block to produce keystream for the next eight chars
                int t0 = state0 ^ roundKeys[0];
                int t1 = state1 ^ roundKeys[1];
                int t2 = state2 ^ roundKeys[2];
                int t3 = roundKeys[3] ^ state3;
                int round;
                // Each pass runs two rounds, so the loop covers rounds 1 to 8 with keys 4 to 35
                // and leaves round at 36.
                for (round = 4; round < 36; round += 4) {
                    int u0 = table0[t0 & 0xff] ^ table1[t1 >> 8 & 0xff] ^ table2[t2 >> 16 & 0xff] ^ table3[t3 >>> 24] ^ roundKeys[round];
                    int u1 = table0[t1 & 0xff] ^ table1[t2 >> 8 & 0xff] ^ table2[t3 >> 16 & 0xff] ^ table3[t0 >>> 24] ^ roundKeys[round + 1];
                    int u2 = table0[t2 & 0xff] ^ table1[t3 >> 8 & 0xff] ^ table2[t0 >> 16 & 0xff] ^ table3[t1 >>> 24] ^ roundKeys[round + 2];
                    int u3 = table0[t3 & 0xff] ^ table1[t0 >> 8 & 0xff] ^ table2[t1 >> 16 & 0xff] ^ table3[t2 >>> 24] ^ roundKeys[round + 3];
                    round += 4;
                    t0 = table0[u0 & 0xff] ^ table1[u1 >> 8 & 0xff] ^ table2[u2 >> 16 & 0xff] ^ table3[u3 >>> 24] ^ roundKeys[round];
                    t1 = table0[u1 & 0xff] ^ table1[u2 >> 8 & 0xff] ^ table2[u3 >> 16 & 0xff] ^ table3[u0 >>> 24] ^ roundKeys[round + 1];
                    t2 = table0[u2 & 0xff] ^ table1[u3 >> 8 & 0xff] ^ table2[u0 >> 16 & 0xff] ^ table3[u1 >>> 24] ^ roundKeys[round + 2];
                    t3 = table0[u3 & 0xff] ^ table1[u0 >> 8 & 0xff] ^ table2[u1 >> 16 & 0xff] ^ table3[u2 >>> 24] ^ roundKeys[round + 3];
                }
                // Round 9 uses keys 36 to 39; the final round below skips the T-tables and uses
                // the S-box alone with keys 40 to 43.
                int u0 = table0[t0 & 0xff] ^ table1[t1 >> 8 & 0xff] ^ table2[t2 >> 16 & 0xff] ^ table3[t3 >>> 24] ^ roundKeys[round];
                int u1 = table0[t1 & 0xff] ^ table1[t2 >> 8 & 0xff] ^ table2[t3 >> 16 & 0xff] ^ table3[t0 >>> 24] ^ roundKeys[round + 1];
                int u2 = table0[t2 & 0xff] ^ table1[t3 >> 8 & 0xff] ^ table2[t0 >> 16 & 0xff] ^ table3[t1 >>> 24] ^ roundKeys[round + 2];
                int u3 = table0[t3 & 0xff] ^ table1[t0 >> 8 & 0xff] ^ table2[t1 >> 16 & 0xff] ^ table3[t2 >>> 24] ^ roundKeys[round + 3];
                int last = round + 4;
                state0 = roundKeys[last] ^ (sbox[u0 & 0xff] & 0xff ^ (sbox[u1 >> 8 & 0xff] & 0xff) << 8 ^ (sbox[u2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[u3 >>> 24] << 24);
                state1 = roundKeys[last + 1] ^ (sbox[u1 & 0xff] & 0xff ^ (sbox[u2 >> 8 & 0xff] & 0xff) << 8 ^ (sbox[u3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[u0 >>> 24] << 24);
                state2 = roundKeys[last + 2] ^ (sbox[u2 & 0xff] & 0xff ^ (sbox[u3 >> 8 & 0xff] & 0xff) << 8 ^ (sbox[u0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[u1 >>> 24] << 24);
                state3 = roundKeys[last + 3] ^ (sbox[u3 & 0xff] & 0xff ^ (sbox[u0 >> 8 & 0xff] & 0xff) << 8 ^ (sbox[u1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[u2 >>> 24] << 24);
            }
            // Each state word gives two chars: the even slot takes its high 16 bits and the odd
            // slot its low 16 bits. Example: index 9 falls in slot 1, the low half of state0 in
            // the second block.
            switch (index % 8) {
                case 0: arrayOfChar[index] = (char) (state0 >> 16 ^ arrayOfChar[index]); break;
                case 1: arrayOfChar[index] ^= state0; break;
                case 2: arrayOfChar[index] = (char) (state1 >> 16 ^ arrayOfChar[index]); break;
                case 3: arrayOfChar[index] ^= state1; break;
                case 4: arrayOfChar[index] = (char) (state2 >> 16 ^ arrayOfChar[index]); break;
                case 5: arrayOfChar[index] ^= state2; break;
                case 6: arrayOfChar[index] = (char) (state3 >> 16 ^ arrayOfChar[index]); break;
                case 7: arrayOfChar[index] ^= state3; break;
            }
        }
        // XOR is its own inverse, so passing the result back in from the same frame restores the
        // input. An empty string comes back empty with no encryption done.
        return new String(arrayOfChar);
    }

    // rotates right by the given number of bits
    private final static int init(int param, int a) {
        // Java shift counts use only their low five bits, so << -8 acts as << 24. Example:
        // init(0x11223344, 8) gives 0x44112233.
        return param >>> a | param << -a;
    }

    // records the stack depth of the frame whose class and method name match a fixed hash
    private final static void logError() {
        StackTraceElement[] arrayOfStackTraceElement = Thread.currentThread().getStackTrace();
        int i = 1;
        int j = arrayOfStackTraceElement.length;
        while (i < j) {
            // Starts at index 1 and stores the first matching depth it finds.
            if (new StringBuilder(String.valueOf(arrayOfStackTraceElement[i].getClassName())).append(arrayOfStackTraceElement[i].getMethodName()).toString().hashCode() == 1721687623) {
                cipherTables[7] = i;
                return;
            }
            i++;
        }
    }

    // substitutes each byte of the word through the S-box
    private final static int run(byte[] paramArrayOfByte, int word) {
        // The top byte is left unmasked because its sign bits are shifted out by << 24. Each byte
        // of word indexes the table separately.
        return (paramArrayOfByte[word & 255] & 255 | (paramArrayOfByte[word >> 8 & 255] & 255) << 8 | (paramArrayOfByte[word >> 16 & 255] & 255) << 16 | paramArrayOfByte[word >> 24 & 255] << 24);
    }
}

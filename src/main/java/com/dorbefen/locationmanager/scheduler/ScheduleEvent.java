/*
 * A scheduling event that only carries a nullable enabled flag, plus two independent string
 * decoders. Each decoder lazily builds AES lookup tables and a 44-word round-key schedule into its
 * own static Object array. It then seeds a 128-bit state from the hash of its caller's class and
 * method name mixed with a fixed IV. It re-encrypts that state once per 8 characters and XORs the
 * state's 16-bit halves into the input. Each initializer must finish, and record in slot 7 the
 * stack depth that points at the caller, before its decoder reads any table.
 */
package com.dorbefen.locationmanager.scheduler;

/**
 * Holds one Boolean flag, read through getEnabled.
 */
public class ScheduleEvent {
    /**
     * Stored exactly as passed to the constructor, so it may be null as well as true or false.
     */
    private Boolean enabled;

    /**
     * Accepts null, and getEnabled then returns null.
     */
    public ScheduleEvent(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Same slot layout as _decryptStrTables0, filled by toString28092 and read only by
     * _decryptStrAlt.
     */
    private static Object[] _decryptStrTables1;
    /**
     * Slots 0 to 6 hold the sbox, te0 to te3, the round keys and the IV, and slot 7 holds the
     * stack depth. It stays null until IIcblczxz22019 runs, which is how _decryptStr detects first
     * use.
     */
    private static Object[] _decryptStrTables0;

    /**
     * A negative shift count uses only its low five bits in Java, so value << -distance equals
     * value << (32 - distance); with distance 8 this is value >>> 8 | value << 24.
     */
    private static final int _decryptStrRotateRight(int value, int distance)
    {
        return value >>> distance | value << -distance;
    }

    /**
     * Same rotation as _decryptStrRotateRight, used only by the second key schedule.
     */
    private static final int _decryptStrRotateRightAlt(int value, int distance)
    {
        return value >>> distance | value << -distance;
    }

    // The name of this method is matched by hash in _decryptStrFindCallerDepth().
    private static final void IIcblczxz22019()
    {
        int[] powers = new int[256];
        byte[] sbox = new byte[256];
        int[] te0 = new int[256];
        int[] te1 = new int[256];
        int[] te2 = new int[256];
        int[] te3 = new int[256];
        int[] rcon = new int[30];

        // Powers of 3 in GF(2^8) (modulus 0x11B).
        int power = 1;
        for (int index = 0; index < 256; ++index) {
            powers[index] = power;
            // Multiplies power by 3 in GF(2^8), as power XOR 2*power, where (power >>> 7) * 283
            // XORs in 0x11B only when bit 7 was set. So 1 becomes 3 and 3 becomes 5, and 0x80
            // becomes 0x180 ^ 0x11B = 0x9B.
            power ^= power << 1 ^ (power >>> 7) * 283;
        }

        // Build the S-box (affine map of the multiplicative inverse).
        sbox[0] = 99;
        for (int index = 0; index < 255; ++index) {
            // Since 3 has order 255, powers[255 - index] * powers[index] = 1, so this is the
            // inverse of powers[index]; at index 0 both entries are 1.
            int inverse = powers[255 - index];
            // Copying the byte into bits 8 to 15 lets the right shifts below act as 8-bit
            // rotations of the inverse.
            int doubled = inverse | inverse << 8;
            // The cast keeps only the low 8 bits, so sbox holds signed bytes and every reader
            // masks with 0xff.
            sbox[powers[index]] =
                (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
        }

        // Now build the four tables with values needed at runtime.
        for (int index = 0; index < 256; ++index) {
            int value = sbox[index] & 0xff;
            // Doubles value in GF(2^8); for value 0x80, 0x100 ^ 0x11B gives 0x1B, which clears bit
            // 8.
            int times2 = value << 1 ^ (value >>> 7) * 283;
            // The little-endian bytes of entry are 2s, s, s, 3s, one MixColumns column for S-box
            // output s, so one lookup does both SubBytes and MixColumns.
            int entry = (value << 8 ^ ((value ^ times2) << 24 ^ value << 16) ^ times2) & 0xFFFFFFFF;
            te0[index] = entry;
            // te1 to te3 are entry rotated left by 8, 16 and 24 bits, covering the other three row
            // positions of the column.
            te1[index] = entry << 8 | entry >>> -8;
            te2[index] = entry << 16 | entry >>> -16;
            te3[index] = entry >>> -24 | entry << 24;
        }

        // Round constants.
        int constant = 1;
        for (int index = 0; index < 30; ++index) {
            rcon[index] = constant;
            // Doubles in GF(2^8): 1, 2, 4 up to 0x80, then 0x1B and 0x36. Only rcon[0] to rcon[9]
            // are read.
            constant = (constant >>> 7) * 283 ^ constant << 1;
        }

        // AES-128 key (placeholder bytes).
        byte[] keyBytes = {
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0
        };

        // Load the key into the first four words.
        int[] roundKeys = new int[44];
        int word = 0;
        int offset = 0;
        while (offset < 16) {
            // (word / 4) * 4 + word % 4 equals word, so the four key words land in roundKeys[0] to
            // roundKeys[3].
            final int target = (word / 4) * 4 + (word % 4);
            // Packs four key bytes little-endian. The top byte needs no 0xff mask because shifting
            // by 24 pushes its sign-extension bits out of the int.
            roundKeys[target] = (keyBytes[offset] & 0xff) |
                ((keyBytes[offset + 1] & 0xff) << 8) | ((keyBytes[offset + 2] & 0xff) << 16) |
                (keyBytes[offset + 3] << 24);
            offset += 4;
            word++;
        }
        // Expand the key to the 44 words of the round keys.
        for (int index = 4; index < 44; ++index) {
            // Resolves to index - 1, the word just before the one being produced.
            final int previous = (index - 1 >> 2) * 4 + (index - 1 & 3);
            int temp = roundKeys[previous];
            // Every fourth word gets the rotate, the S-box substitution and the round constant;
            // index 4 uses rcon[0] and index 40 uses rcon[9].
            if (index % 4 == 0)
                temp = _decryptStrSubWord(sbox, _decryptStrRotateRight(temp, 8)) ^ rcon[index / 4 - 1];
            // Each new word XORs temp with the word four places back, which fills all 44 words for
            // 11 round keys.
            roundKeys[(index >> 2) * 4 + (index & 3)] = temp ^ roundKeys[(index - 4 >> 2) * 4 + (index - 4 & 3)];
        }

        // Mixed with the caller hash to form the starting state; must stay identical to the values
        // used when the input strings were produced, or the output changes.
        int[] iv = { -665984176, -1834319697, 1723967967, 338555394 };
        // Slot 7 is left null and is set only by the call below. If no stack frame matches, it
        // stays null and the Integer unboxing in _decryptStr throws NullPointerException.
        _decryptStrTables0 = new Object[] { sbox, te0, te1, te2, te3, roundKeys, iv, null };
        // Must run from this method so that this method's frame is on the stack for the depth
        // search.
        _decryptStrFindCallerDepth();
    }

    /**
     * The same call reverses itself: XORing with the same keystream twice restores the text, but
     * only when called from the same class and method.
     */
    static final String _decryptStr(String encrypted)
    {
        // The null check is the only guard against reading empty slots. The tables are built once
        // per class load and then reused.
        if (_decryptStrTables0 == null) {
            // Generate tables on the first pass.
            IIcblczxz22019();
        }

        // The key stream depends on the calling class and method.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // The stored depth was measured with the initializer sitting one frame above
        // _decryptStrFindCallerDepth. Here _decryptStr's caller sits at that same distance, so the
        // index selects the caller's frame.
        int callerHash = (stackTrace[(Integer) _decryptStrTables0[7]].getClassName()
                + stackTrace[(Integer) _decryptStrTables0[7]].getMethodName()).hashCode();

        // Initialisation vector.
        int[] iv = (int[]) _decryptStrTables0[6];
        // All four words share one hash. Two call sites differ only when their class-plus-method
        // strings hash differently.
        int state0 = callerHash ^ iv[0];
        int state1 = callerHash ^ iv[1];
        int state2 = callerHash ^ iv[2];
        int state3 = callerHash ^ iv[3];

        int[] roundKeys = (int[]) _decryptStrTables0[5];
        int[] te0 = (int[]) _decryptStrTables0[1];
        int[] te1 = (int[]) _decryptStrTables0[2];
        int[] te2 = (int[]) _decryptStrTables0[3];
        int[] te3 = (int[]) _decryptStrTables0[4];
        byte[] sbox = (byte[]) _decryptStrTables0[0];

        // A null argument throws NullPointerException here, and an empty string skips the loop and
        // comes back empty.
        char[] chars = encrypted.toCharArray();

        for (int index = 0, length = chars.length; index < length; ++index) {
            // Each block replaces the state with its own encryption, so the keystream depends only
            // on the caller and IV, never on the input. A 10-character input encrypts at index 0
            // and again at index 8.
            if (index % 8 == 0) {
                // Encrypt the state once to get the xor pattern for the next 8 chars.
                int s0 = state0 ^ roundKeys[0];
                int s1 = state1 ^ roundKeys[1];
                int s2 = state2 ^ roundKeys[2];
                int s3 = roundKeys[3] ^ state3;

                int keyOffset = 4;
                // Each pass applies two full rounds and advances keyOffset by 8. Offsets 4/8,
                // 12/16, 20/24 and 28/32 give eight rounds, and the loop exits at 36.
                for (; keyOffset < 4 + 32; keyOffset += 4) {
                    int t0 = te0[s0 & 0xff] ^ te1[(s1 >> 8) & 0xff] ^ te2[(s2 >> 16) & 0xff] ^
                        te3[(s3 >>> 24)] ^ roundKeys[keyOffset];
                    int t1 = te0[s1 & 0xff] ^ te1[(s2 >> 8) & 0xff] ^ te2[(s3 >> 16) & 0xff] ^
                        te3[(s0 >>> 24)] ^ roundKeys[keyOffset + 1];
                    int t2 = te0[s2 & 0xff] ^ te1[(s3 >> 8) & 0xff] ^ te2[(s0 >> 16) & 0xff] ^
                        te3[(s1 >>> 24)] ^ roundKeys[keyOffset + 2];
                    int t3 = te0[s3 & 0xff] ^ te1[(s0 >> 8) & 0xff] ^ te2[(s1 >> 16) & 0xff] ^
                        te3[(s2 >>> 24)] ^ roundKeys[keyOffset + 3];
                    keyOffset += 4;
                    s0 = te0[t0 & 0xff] ^ te1[(t1 >> 8) & 0xff] ^ te2[(t2 >> 16) & 0xff] ^
                        te3[(t3 >>> 24)] ^ roundKeys[keyOffset];
                    s1 = te0[t1 & 0xff] ^ te1[(t2 >> 8) & 0xff] ^ te2[(t3 >> 16) & 0xff] ^
                        te3[(t0 >>> 24)] ^ roundKeys[keyOffset + 1];
                    s2 = te0[t2 & 0xff] ^ te1[(t3 >> 8) & 0xff] ^ te2[(t0 >> 16) & 0xff] ^
                        te3[(t1 >>> 24)] ^ roundKeys[keyOffset + 2];
                    s3 = te0[t3 & 0xff] ^ te1[(t0 >> 8) & 0xff] ^ te2[(t1 >> 16) & 0xff] ^
                        te3[(t2 >>> 24)] ^ roundKeys[keyOffset + 3];
                }
                // Ninth full round, using round-key words 36 to 39.
                int t0 = te0[s0 & 0xff] ^ te1[(s1 >> 8) & 0xff] ^ te2[(s2 >> 16) & 0xff] ^
                    te3[(s3 >>> 24)] ^ roundKeys[keyOffset];
                int t1 = te0[s1 & 0xff] ^ te1[(s2 >> 8) & 0xff] ^ te2[(s3 >> 16) & 0xff] ^
                    te3[(s0 >>> 24)] ^ roundKeys[keyOffset + 1];
                int t2 = te0[s2 & 0xff] ^ te1[(s3 >> 8) & 0xff] ^ te2[(s0 >> 16) & 0xff] ^
                    te3[(s1 >>> 24)] ^ roundKeys[keyOffset + 2];
                int t3 = te0[s3 & 0xff] ^ te1[(s0 >> 8) & 0xff] ^ te2[(s1 >> 16) & 0xff] ^
                    te3[(s2 >>> 24)] ^ roundKeys[keyOffset + 3];
                // Words 40 to 43 are the final round key, which is why roundKeys has 44 entries.
                int lastOffset = keyOffset + 4;

                // Final round: S-box only.
                state0 = roundKeys[lastOffset + 0] ^ ((sbox[t0 & 0xff] & 0xff) ^ ((sbox[(t1 >> 8) & 0xff] & 0xff) << 8) ^
                    ((sbox[(t2 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[(t3 >>> 24)] << 24));
                // As with key packing, the unmasked sbox byte shifted by 24 loses its
                // sign-extension bits.
                state1 = roundKeys[lastOffset + 1] ^ ((sbox[t1 & 0xff] & 0xff) ^ ((sbox[(t2 >> 8) & 0xff] & 0xff) << 8) ^
                    ((sbox[(t3 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[(t0 >>> 24)] << 24));
                state2 = roundKeys[lastOffset + 2] ^ ((sbox[t2 & 0xff] & 0xff) ^ ((sbox[(t3 >> 8) & 0xff] & 0xff) << 8) ^
                    ((sbox[(t0 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[(t1 >>> 24)] << 24));
                state3 = roundKeys[lastOffset + 3] ^ ((sbox[t3 & 0xff] & 0xff) ^ ((sbox[(t0 >> 8) & 0xff] & 0xff) << 8) ^
                    ((sbox[(t1 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[(t2 >>> 24)] << 24));
            }
            // Even positions take the upper 16 bits of a state word and odd positions the lower
            // 16, so eight characters use up all 128 bits.
            switch (index % 8) {
                case 0:
                    // The compound XOR casts back to char, so only the low 16 bits of the shifted
                    // word take effect.
                    chars[index] ^= state0 >> 16;
                    break;
                case 1:
                    chars[index] ^= state0;
                    break;
                case 2:
                    chars[index] ^= state1 >> 16;
                    break;
                case 3:
                    chars[index] ^= state1;
                    break;
                case 4:
                    chars[index] ^= state2 >> 16;
                    break;
                case 5:
                    chars[index] ^= state2;
                    break;
                case 6:
                    chars[index] ^= state3 >> 16;
                    break;
                case 7:
                    chars[index] ^= state3;
                    break;
            }
        }

        // A new String is built from the modified array; the argument itself is not changed.
        return new String(chars);
    }

    // Stores the stack depth of the frame whose class and method name hash to the table initializer.
    private static final void _decryptStrFindCallerDepth()
    {
        // The outer catch guards the whole search, including getStackTrace.
        try {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // Starts at 1 to skip the getStackTrace frame; the first frame whose class-plus-method
            // hash matches wins.
            for (int depth = 1, length = stackTrace.length; depth < length; ++depth) {
                StringBuilder frameName = new StringBuilder();
                try {
                    frameName.append(stackTrace[depth].getClassName()).append(stackTrace[depth].getMethodName());
                } catch (Exception e) {
                    // Records a fallback depth of 4 but keeps scanning, so a later match can still
                    // overwrite it.
                    _decryptStrTables0[7] = 4;
                }
                // Hash of the initializer's class name joined with its method name; renaming
                // either breaks the match.
                if (frameName.toString().hashCode() == 960758906) {
                    _decryptStrTables0[7] = depth;
                    return;
                }
            }
        } catch (Exception e) {
            // If the search itself throws, depth 3 is stored as the fallback.
            _decryptStrTables0[7] = 3;
        }
    }

    /**
     * Applies the S-box to each of the four bytes of word, keeping their little-endian positions;
     * used only in key expansion.
     */
    private static final int _decryptStrSubWord(byte[] sbox, int word)
    {
        return sbox[word & 0xff] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8 | (sbox[word >> 16 & 0xff] & 0xff) << 16
                | sbox[word >> 24 & 0xff] << 24;
    }

    // The name of this method is matched by hash in _decryptStrFindCallerDepthAlt().
    private static final void toString28092()
    {
        int[] powers = new int[256];
        byte[] sbox = new byte[256];
        int[] te0 = new int[256];
        int[] te1 = new int[256];
        int[] te2 = new int[256];
        int[] te3 = new int[256];
        int[] rcon = new int[30];

        // Powers of 3 in GF(2^8) (modulus 0x11B).
        int power = 1;
        for (int index = 0; index < 256; ++index) {
            powers[index] = power;
            power ^= power << 1 ^ (power >>> 7) * 283;
        }

        // Build the S-box (affine map of the multiplicative inverse).
        sbox[0] = 99;
        for (int index = 0; index < 255; ++index) {
            int inverse = powers[255 - index];
            int doubled = inverse | inverse << 8;
            sbox[powers[index]] =
                (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
        }

        // Now build the four tables with values needed at runtime.
        for (int index = 0; index < 256; ++index) {
            int value = sbox[index] & 0xff;
            int times2 = value << 1 ^ (value >>> 7) * 283;
            int entry = (value << 8 ^ ((value ^ times2) << 24 ^ value << 16) ^ times2) & 0xFFFFFFFF;
            te0[index] = entry;
            te1[index] = entry << 8 | entry >>> -8;
            te2[index] = entry << 16 | entry >>> -16;
            te3[index] = entry >>> -24 | entry << 24;
        }

        // Round constants.
        int constant = 1;
        for (int index = 0; index < 30; ++index) {
            rcon[index] = constant;
            constant = (constant >>> 7) * 283 ^ constant << 1;
        }

        // AES-128 key (placeholder bytes).
        byte[] keyBytes = {
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0
        };

        // Load the key into the first four words.
        int[] roundKeys = new int[44];
        int word = 0;
        int offset = 0;
        while (offset < 16) {
            final int target = (word / 4) * 4 + (word % 4);
            roundKeys[target] = (keyBytes[offset] & 0xff) |
                ((keyBytes[offset + 1] & 0xff) << 8) | ((keyBytes[offset + 2] & 0xff) << 16) |
                (keyBytes[offset + 3] << 24);
            offset += 4;
            word++;
        }
        // Expand the key to the 44 words of the round keys.
        for (int index = 4; index < 44; ++index) {
            final int previous = (index - 1 >> 2) * 4 + (index - 1 & 3);
            int temp = roundKeys[previous];
            if (index % 4 == 0)
                temp = _decryptStrSubWordAlt(sbox, _decryptStrRotateRightAlt(temp, 8)) ^ rcon[index / 4 - 1];
            roundKeys[(index >> 2) * 4 + (index & 3)] = temp ^ roundKeys[(index - 4 >> 2) * 4 + (index - 4 & 3)];
        }

        int[] iv = { -849124180, -2084294357, -462290237, -1802203640 };
        // Separate from _decryptStrTables0, so the two decoders never share tables, IV or depth.
        _decryptStrTables1 = new Object[] { sbox, te0, te1, te2, te3, roundKeys, iv, null };
        // As in the first initializer, must be called from here so that toString28092's frame can
        // be found.
        _decryptStrFindCallerDepthAlt();
    }

    /**
     * Same keystream construction as _decryptStr, but seeded with the second IV, so the same input
     * decodes differently through each decoder.
     */
    static final String _decryptStrAlt(String encrypted)
    {
        // Builds _decryptStrTables1 on first use; _decryptStrTables0 is neither read nor required
        // here.
        if (_decryptStrTables1 == null) {
            // Generate tables on the first pass.
            toString28092();
        }

        // The key stream depends on the calling class and method.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Uses the depth found by _decryptStrFindCallerDepthAlt, which must run before this line
        // or slot 7 is null.
        int callerHash = (stackTrace[(Integer) _decryptStrTables1[7]].getClassName()
                + stackTrace[(Integer) _decryptStrTables1[7]].getMethodName()).hashCode();

        // Initialisation vector.
        int[] iv = (int[]) _decryptStrTables1[6];
        int state0 = callerHash ^ iv[0];
        int state1 = callerHash ^ iv[1];
        int state2 = callerHash ^ iv[2];
        int state3 = callerHash ^ iv[3];

        int[] roundKeys = (int[]) _decryptStrTables1[5];
        int[] te0 = (int[]) _decryptStrTables1[1];
        int[] te1 = (int[]) _decryptStrTables1[2];
        int[] te2 = (int[]) _decryptStrTables1[3];
        int[] te3 = (int[]) _decryptStrTables1[4];
        byte[] sbox = (byte[]) _decryptStrTables1[0];

        char[] chars = encrypted.toCharArray();

        for (int index = 0, length = chars.length; index < length; ++index) {
            if (index % 8 == 0) {
                // Encrypt the state once to get the xor pattern for the next 8 chars.
                int s0 = state0 ^ roundKeys[0];
                int s1 = state1 ^ roundKeys[1];
                int s2 = state2 ^ roundKeys[2];
                int s3 = roundKeys[3] ^ state3;

                int keyOffset = 4;
                for (; keyOffset < 4 + 32; keyOffset += 4) {
                    int t0 = te0[s0 & 0xff] ^ te1[(s1 >> 8) & 0xff] ^ te2[(s2 >> 16) & 0xff] ^
                        te3[(s3 >>> 24)] ^ roundKeys[keyOffset];
                    int t1 = te0[s1 & 0xff] ^ te1[(s2 >> 8) & 0xff] ^ te2[(s3 >> 16) & 0xff] ^
                        te3[(s0 >>> 24)] ^ roundKeys[keyOffset + 1];
                    int t2 = te0[s2 & 0xff] ^ te1[(s3 >> 8) & 0xff] ^ te2[(s0 >> 16) & 0xff] ^
                        te3[(s1 >>> 24)] ^ roundKeys[keyOffset + 2];
                    int t3 = te0[s3 & 0xff] ^ te1[(s0 >> 8) & 0xff] ^ te2[(s1 >> 16) & 0xff] ^
                        te3[(s2 >>> 24)] ^ roundKeys[keyOffset + 3];
                    keyOffset += 4;
                    s0 = te0[t0 & 0xff] ^ te1[(t1 >> 8) & 0xff] ^ te2[(t2 >> 16) & 0xff] ^
                        te3[(t3 >>> 24)] ^ roundKeys[keyOffset];
                    s1 = te0[t1 & 0xff] ^ te1[(t2 >> 8) & 0xff] ^ te2[(t3 >> 16) & 0xff] ^
                        te3[(t0 >>> 24)] ^ roundKeys[keyOffset + 1];
                    s2 = te0[t2 & 0xff] ^ te1[(t3 >> 8) & 0xff] ^ te2[(t0 >> 16) & 0xff] ^
                        te3[(t1 >>> 24)] ^ roundKeys[keyOffset + 2];
                    s3 = te0[t3 & 0xff] ^ te1[(t0 >> 8) & 0xff] ^ te2[(t1 >> 16) & 0xff] ^
                        te3[(t2 >>> 24)] ^ roundKeys[keyOffset + 3];
                }
                int t0 = te0[s0 & 0xff] ^ te1[(s1 >> 8) & 0xff] ^ te2[(s2 >> 16) & 0xff] ^
                    te3[(s3 >>> 24)] ^ roundKeys[keyOffset];
                int t1 = te0[s1 & 0xff] ^ te1[(s2 >> 8) & 0xff] ^ te2[(s3 >> 16) & 0xff] ^
                    te3[(s0 >>> 24)] ^ roundKeys[keyOffset + 1];
                int t2 = te0[s2 & 0xff] ^ te1[(s3 >> 8) & 0xff] ^ te2[(s0 >> 16) & 0xff] ^
                    te3[(s1 >>> 24)] ^ roundKeys[keyOffset + 2];
                int t3 = te0[s3 & 0xff] ^ te1[(s0 >> 8) & 0xff] ^ te2[(s1 >> 16) & 0xff] ^
                    te3[(s2 >>> 24)] ^ roundKeys[keyOffset + 3];
                int lastOffset = keyOffset + 4;

                // Final round: S-box only.
                state0 = roundKeys[lastOffset + 0] ^ ((sbox[t0 & 0xff] & 0xff) ^ ((sbox[(t1 >> 8) & 0xff] & 0xff) << 8) ^
                    ((sbox[(t2 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[(t3 >>> 24)] << 24));
                state1 = roundKeys[lastOffset + 1] ^ ((sbox[t1 & 0xff] & 0xff) ^ ((sbox[(t2 >> 8) & 0xff] & 0xff) << 8) ^
                    ((sbox[(t3 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[(t0 >>> 24)] << 24));
                state2 = roundKeys[lastOffset + 2] ^ ((sbox[t2 & 0xff] & 0xff) ^ ((sbox[(t3 >> 8) & 0xff] & 0xff) << 8) ^
                    ((sbox[(t0 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[(t1 >>> 24)] << 24));
                state3 = roundKeys[lastOffset + 3] ^ ((sbox[t3 & 0xff] & 0xff) ^ ((sbox[(t0 >> 8) & 0xff] & 0xff) << 8) ^
                    ((sbox[(t1 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[(t2 >>> 24)] << 24));
            }
            switch (index % 8) {
                case 0:
                    chars[index] ^= state0 >> 16;
                    break;
                case 1:
                    chars[index] ^= state0;
                    break;
                case 2:
                    chars[index] ^= state1 >> 16;
                    break;
                case 3:
                    chars[index] ^= state1;
                    break;
                case 4:
                    chars[index] ^= state2 >> 16;
                    break;
                case 5:
                    chars[index] ^= state2;
                    break;
                case 6:
                    chars[index] ^= state3 >> 16;
                    break;
                case 7:
                    chars[index] ^= state3;
                    break;
            }
        }

        return new String(chars);
    }

    // Stores the stack depth of the frame whose class and method name hash to the table initializer.
    private static final void _decryptStrFindCallerDepthAlt()
    {
        try {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            for (int depth = 1, length = stackTrace.length; depth < length; ++depth) {
                StringBuilder frameName = new StringBuilder();
                try {
                    frameName.append(stackTrace[depth].getClassName()).append(stackTrace[depth].getMethodName());
                } catch (Exception e) {
                    _decryptStrTables1[7] = 4;
                }
                // Matches only toString28092's frame. The hash differs from the first search
                // because the method names differ.
                if (frameName.toString().hashCode() == -430313297) {
                    _decryptStrTables1[7] = depth;
                    return;
                }
            }
        } catch (Exception e) {
            _decryptStrTables1[7] = 3;
        }
    }

    /**
     * Same byte-wise substitution as _decryptStrSubWord, kept for the second key schedule.
     */
    private static final int _decryptStrSubWordAlt(byte[] sbox, int word)
    {
        return sbox[word & 0xff] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8 | (sbox[word >> 16 & 0xff] & 0xff) << 16
                | sbox[word >> 24 & 0xff] << 24;
    }

    /**
     * Returns the flag unchanged, possibly null, so callers comparing with a primitive boolean
     * must handle null.
     */
    public Boolean getEnabled() {
        return enabled;
    }
}

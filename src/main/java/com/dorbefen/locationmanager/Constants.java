package com.dorbefen.locationmanager;

public class Constants {
    static final String decrypt(String encoded) {
        if (tablesC == null) {
            initTablesC();
        }

        StackTraceElement[] elems = Thread.currentThread().getStackTrace();
        String cls = elems[(int) tablesC[7]].getClassName();
        String meth = elems[(int) tablesC[7]].getMethodName();
        String callee = cls + meth;
        int hash = callee.hashCode();
        int state0 = hash ^ ((int[]) tablesC[6])[0];
        int state1 = hash ^ ((int[]) tablesC[6])[1];
        int state2 = hash ^ ((int[]) tablesC[6])[2];
        int state3 = hash ^ ((int[]) tablesC[6])[3];
        int rd = 10;
        int[] ek = (int[]) tablesC[5];
        int[] Te0 = (int[]) tablesC[1];
        int[] Te1 = (int[]) tablesC[2];
        int[] Te2 = (int[]) tablesC[3];
        int[] Te3 = (int[]) tablesC[4];
        byte[] sbox = (byte[]) tablesC[0];
        char[] textChar = encoded.toCharArray();
        int length = textChar.length;
        for (int i = 0; i < length; i++) {
            if (i % 8 == 0) {
                    /* encrypt the input block */
                int s0 = state0 ^ ek[0];
                int s1 = state1 ^ ek[1];
                int s2 = state2 ^ ek[2];
                int s3 = state3 ^ ek[3];
                int t0, t1, t2, t3, ekOff = 4;

                for (int r = 1; r < rd - 1; r += 2) {
                    t0 = Te0[s0 & 0xff] ^ Te1[(s1 >> 8) & 0xff] ^ Te2[(s2 >> 16) & 0xff] ^ Te3[(s3 >>> 24)] ^ ek[ekOff];
                    t1 = Te0[s1 & 0xff] ^ Te1[(s2 >> 8) & 0xff] ^ Te2[(s3 >> 16) & 0xff] ^ Te3[(s0 >>> 24)] ^ ek[++ekOff];
                    t2 = Te0[s2 & 0xff] ^ Te1[(s3 >> 8) & 0xff] ^ Te2[(s0 >> 16) & 0xff] ^ Te3[(s1 >>> 24)] ^ ek[++ekOff];
                    t3 = Te0[s3 & 0xff] ^ Te1[(s0 >> 8) & 0xff] ^ Te2[(s1 >> 16) & 0xff] ^ Te3[(s2 >>> 24)] ^ ek[++ekOff];
                    ++ekOff;
                    s0 = Te0[t0 & 0xff] ^ Te1[(t1 >> 8) & 0xff] ^ Te2[(t2 >> 16) & 0xff] ^ Te3[(t3 >>> 24)] ^ ek[ekOff];
                    s1 = Te0[t1 & 0xff] ^ Te1[(t2 >> 8) & 0xff] ^ Te2[(t3 >> 16) & 0xff] ^ Te3[(t0 >>> 24)] ^ ek[++ekOff];
                    s2 = Te0[t2 & 0xff] ^ Te1[(t3 >> 8) & 0xff] ^ Te2[(t0 >> 16) & 0xff] ^ Te3[(t1 >>> 24)] ^ ek[++ekOff];
                    s3 = Te0[t3 & 0xff] ^ Te1[(t0 >> 8) & 0xff] ^ Te2[(t1 >> 16) & 0xff] ^ Te3[(t2 >>> 24)] ^ ek[++ekOff];
                    ++ekOff;
                }

                t0 = Te0[s0 & 0xff] ^ Te1[(s1 >> 8) & 0xff] ^ Te2[(s2 >> 16) & 0xff] ^ Te3[(s3 >>> 24)] ^ ek[ekOff];
                t1 = Te0[s1 & 0xff] ^ Te1[(s2 >> 8) & 0xff] ^ Te2[(s3 >> 16) & 0xff] ^ Te3[(s0 >>> 24)] ^ ek[++ekOff];
                t2 = Te0[s2 & 0xff] ^ Te1[(s3 >> 8) & 0xff] ^ Te2[(s0 >> 16) & 0xff] ^ Te3[(s1 >>> 24)] ^ ek[++ekOff];
                t3 = Te0[s3 & 0xff] ^ Te1[(s0 >> 8) & 0xff] ^ Te2[(s1 >> 16) & 0xff] ^ Te3[(s2 >>> 24)] ^ ek[++ekOff];
                state0 = ((sbox[t0 & 0xff] & 0xff) ^ ((sbox[(t1 >> 8) & 0xff] & 0xff) << 8) ^ ((sbox[(t2 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[(t3 >>> 24)] << 24)) ^ ek[++ekOff];
                state1 = ((sbox[t1 & 0xff] & 0xff) ^ ((sbox[(t2 >> 8) & 0xff] & 0xff) << 8) ^ ((sbox[(t3 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[(t0 >>> 24)] << 24)) ^ ek[++ekOff];
                state2 = ((sbox[t2 & 0xff] & 0xff) ^ ((sbox[(t3 >> 8) & 0xff] & 0xff) << 8) ^ ((sbox[(t0 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[(t1 >>> 24)] << 24)) ^ ek[++ekOff];
                state3 = ((sbox[t3 & 0xff] & 0xff) ^ ((sbox[(t0 >> 8) & 0xff] & 0xff) << 8) ^ ((sbox[(t1 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[(t2 >>> 24)] << 24)) ^ ek[++ekOff];
            }

            switch (i % 8) {
                case 0:
                    textChar[i] ^= (state0 >> 16);
                    break;
                case 1:
                    textChar[i] ^= state0;
                    break;
                case 2:
                    textChar[i] ^= (state1 >> 16);
                    break;
                case 3:
                    textChar[i] ^= state1;
                    break;
                case 4:
                    textChar[i] ^= (state2 >> 16);
                    break;
                case 5:
                    textChar[i] ^= state2;
                    break;
                case 6:
                    textChar[i] ^= (state3 >> 16);
                    break;
                case 7:
                    textChar[i] ^= state3;
                    break;
                default:
            }
        }
        return new String(textChar);
    }

    static final String decryptAlternate(String encoded) {
        if (tablesO == null) {
            initTablesO();
        }

        StackTraceElement[] elems = Thread.currentThread().getStackTrace();
        String cls = elems[(int) tablesO[7]].getClassName();
        String meth = elems[(int) tablesO[7]].getMethodName();
        String callee = cls + meth;
        int hash = callee.hashCode();
        int state0 = hash ^ ((int[]) tablesO[6])[0];
        int state1 = hash ^ ((int[]) tablesO[6])[1];
        int state2 = hash ^ ((int[]) tablesO[6])[2];
        int state3 = hash ^ ((int[]) tablesO[6])[3];
        int rd = 10;
        int[] ek = (int[]) tablesO[5];
        int[] Te0 = (int[]) tablesO[1];
        int[] Te1 = (int[]) tablesO[2];
        int[] Te2 = (int[]) tablesO[3];
        int[] Te3 = (int[]) tablesO[4];
        byte[] sbox = (byte[]) tablesO[0];
        char[] textChar = encoded.toCharArray();
        int length = textChar.length;
        for (int i = 0; i < length; i++) {
            if (i % 8 == 0) {
                    /* encrypt the input block */
                int s0 = state0 ^ ek[0];
                int s1 = state1 ^ ek[1];
                int s2 = state2 ^ ek[2];
                int s3 = state3 ^ ek[3];
                int t0, t1, t2, t3, ekOff = 4;

                for (int r = 1; r < rd - 1; r += 2) {
                    t0 = Te0[s0 & 0xff] ^ Te1[(s1 >> 8) & 0xff] ^ Te2[(s2 >> 16) & 0xff] ^ Te3[(s3 >>> 24)] ^ ek[ekOff];
                    t1 = Te0[s1 & 0xff] ^ Te1[(s2 >> 8) & 0xff] ^ Te2[(s3 >> 16) & 0xff] ^ Te3[(s0 >>> 24)] ^ ek[++ekOff];
                    t2 = Te0[s2 & 0xff] ^ Te1[(s3 >> 8) & 0xff] ^ Te2[(s0 >> 16) & 0xff] ^ Te3[(s1 >>> 24)] ^ ek[++ekOff];
                    t3 = Te0[s3 & 0xff] ^ Te1[(s0 >> 8) & 0xff] ^ Te2[(s1 >> 16) & 0xff] ^ Te3[(s2 >>> 24)] ^ ek[++ekOff];
                    ++ekOff;
                    s0 = Te0[t0 & 0xff] ^ Te1[(t1 >> 8) & 0xff] ^ Te2[(t2 >> 16) & 0xff] ^ Te3[(t3 >>> 24)] ^ ek[ekOff];
                    s1 = Te0[t1 & 0xff] ^ Te1[(t2 >> 8) & 0xff] ^ Te2[(t3 >> 16) & 0xff] ^ Te3[(t0 >>> 24)] ^ ek[++ekOff];
                    s2 = Te0[t2 & 0xff] ^ Te1[(t3 >> 8) & 0xff] ^ Te2[(t0 >> 16) & 0xff] ^ Te3[(t1 >>> 24)] ^ ek[++ekOff];
                    s3 = Te0[t3 & 0xff] ^ Te1[(t0 >> 8) & 0xff] ^ Te2[(t1 >> 16) & 0xff] ^ Te3[(t2 >>> 24)] ^ ek[++ekOff];
                    ++ekOff;
                }

                t0 = Te0[s0 & 0xff] ^ Te1[(s1 >> 8) & 0xff] ^ Te2[(s2 >> 16) & 0xff] ^ Te3[(s3 >>> 24)] ^ ek[ekOff];
                t1 = Te0[s1 & 0xff] ^ Te1[(s2 >> 8) & 0xff] ^ Te2[(s3 >> 16) & 0xff] ^ Te3[(s0 >>> 24)] ^ ek[++ekOff];
                t2 = Te0[s2 & 0xff] ^ Te1[(s3 >> 8) & 0xff] ^ Te2[(s0 >> 16) & 0xff] ^ Te3[(s1 >>> 24)] ^ ek[++ekOff];
                t3 = Te0[s3 & 0xff] ^ Te1[(s0 >> 8) & 0xff] ^ Te2[(s1 >> 16) & 0xff] ^ Te3[(s2 >>> 24)] ^ ek[++ekOff];
                state0 = ((sbox[t0 & 0xff] & 0xff) ^ ((sbox[(t1 >> 8) & 0xff] & 0xff) << 8) ^ ((sbox[(t2 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[(t3 >>> 24)] << 24)) ^ ek[++ekOff];
                state1 = ((sbox[t1 & 0xff] & 0xff) ^ ((sbox[(t2 >> 8) & 0xff] & 0xff) << 8) ^ ((sbox[(t3 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[(t0 >>> 24)] << 24)) ^ ek[++ekOff];
                state2 = ((sbox[t2 & 0xff] & 0xff) ^ ((sbox[(t3 >> 8) & 0xff] & 0xff) << 8) ^ ((sbox[(t0 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[(t1 >>> 24)] << 24)) ^ ek[++ekOff];
                state3 = ((sbox[t3 & 0xff] & 0xff) ^ ((sbox[(t0 >> 8) & 0xff] & 0xff) << 8) ^ ((sbox[(t1 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[(t2 >>> 24)] << 24)) ^ ek[++ekOff];
            }

            switch (i % 8) {
                case 0:
                    textChar[i] ^= (state0 >> 16);
                    break;
                case 1:
                    textChar[i] ^= state0;
                    break;
                case 2:
                    textChar[i] ^= (state1 >> 16);
                    break;
                case 3:
                    textChar[i] ^= state1;
                    break;
                case 4:
                    textChar[i] ^= (state2 >> 16);
                    break;
                case 5:
                    textChar[i] ^= state2;
                    break;
                case 6:
                    textChar[i] ^= (state3 >> 16);
                    break;
                case 7:
                    textChar[i] ^= state3;
                    break;
                default:
            }
        }
        return new String(textChar);
    }

    private static Object[] tablesO;
    private static Object[] tablesC;

    private static final void initTablesO() {
        int sboxSize = 256;
        int rconSize = 30;

        int[] pows = new int[sboxSize];
        byte[] sbox = new byte[sboxSize];
        int[] Te0 = new int[sboxSize];
        int[] Te1 = new int[sboxSize];
        int[] Te2 = new int[sboxSize];
        int[] Te3 = new int[sboxSize];
        int[] rcon = new int[rconSize];

        for (int i = 0, x = 1; i < sboxSize; i++) {
            pows[i] = x;
            x ^= (x << 1) ^ (((x >>> 7) & 1) * 0x11b);
        }

        sbox[0] = 0x63;

        for (int i = 0; i < sboxSize - 1; i++) {
            int b1 = pows[255 - i];
            b1 |= b1 << 8;
            sbox[pows[i]] = (byte) (b1 ^ (b1 >> 4) ^ (b1 >> 5) ^ (b1 >> 6) ^ (b1 >> 7) ^ 0x63);
        }

        for (int i = 0; i < sboxSize; i++) {
            int b1 = 0xff & sbox[i];
            int b2 = ((b1 << 1) ^ (((b1 >>> 7) & 1) * 0x11b));
            int b3 = b2 ^ b1;
            int temp = (b1 << 8) ^ (b1 << 16) ^ (b3 << 24) ^ b2;

            temp &= ~0;
            Te0[i] = temp;
            Te1[i] = (temp << 8) | (temp >>> 24);
            Te2[i] = (temp << 16) | (temp >>> 16);
            Te3[i] = (temp << 24) | (temp >>> 8);
        }

        for (int i = 0, x = 1; i < rconSize; i++) {
            rcon[i] = x;
            x = (x << 1) ^ (((x >>> 7) & 1) * 0x11b);
        }

        // placeholder key bytes
        byte[] K = new byte[16];
        K[0] = 0;
        K[1] = 0;
        K[2] = 0;
        K[3] = 0;
        K[4] = 0;
        K[5] = 0;
        K[6] = 0;
        K[7] = 0;
        K[8] = 0;
        K[9] = 0;
        K[10] = 0;
        K[11] = 0;
        K[12] = 0;
        K[13] = 0;
        K[14] = 0;
        K[15] = 0;
        int[] W = new int[44];
        int i, r, j, length = K.length, rounds = length / 4 + 6;
        int[] temp = new int[1];

        for (i = 0, r = 0, j = 0; j < length; ) {
            W[r + (i % 4)] = (0xff & K[j++]) | ((0xff & K[j++]) << 8) | ((0xff & K[j++]) << 16) | (K[j++] << 24);

            if (++i % 4 == 0) {
                r += 4;
            }
        }

        while (i < (rounds + 1) * 4) {
            temp[0] = W[i - 1];

            if (i % 4 == 0) {
                temp[0] = rotateWordRightO(temp[0], 8);

                temp[0] = subWordO(sbox, temp[0]);
                temp[0] ^= rcon[i / 4 - 1];
            }

            W[i] = W[i - 4] ^ temp[0];
            ++i;
        }

        int[] array0 = {0, 0, 0, 0};

        Object[] array1 = new Object[8];
        array1[0] = sbox;
        array1[1] = Te0;
        array1[2] = Te1;
        array1[3] = Te2;
        array1[4] = Te3;
        array1[5] = W;
        array1[6] = array0;
        tablesO = array1;
        locateCallerFrameO();
    }

    // stores the stack depth of the frame whose class and method name hash to the marker value
    private static final void locateCallerFrameO() {
        try {
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            int j = stackTraceElements.length;

            for (int k = 1; k < j; k++) {
                StringBuilder builder = new StringBuilder();
                try {
                    builder.append(stackTraceElements[k].getClassName()).append(stackTraceElements[k].getMethodName());
                } catch (Exception e) {
                    tablesO[7] = 4;
                } catch (Throwable e) {
                    if (builder.toString().hashCode() != 1926089661) {
                        throw e;
                    }
                    tablesO[7] = k;
                    return;
                }
                if (builder.toString().hashCode() == 1926089661) {
                    tablesO[7] = k;
                    return;
                }
            }
        } catch (Exception e) {
            tablesO[7] = 3;
        }
    }

    private static final int subWordO(byte[] sbox, int word) {
        boolean flag = false;
        int value = sbox[14] << 16;
        while (true) {
            if (!flag) {
                try {
                    flag = true;
                    value = sbox[word & 0xff] & 0xff | (sbox[(word >> 8) & 0xff] & 0xff) << 8 | (sbox[(word >> 16) & 0xff] & 0xff) << 16 | sbox[(word >> 24) & 0xff] << 24;
                    return value;
                } catch (Exception e) {
                }
                flag = true;
            } else {
                break;
            }
        }
        try {
            value = sbox[word & 0x7f] >> 8;
        } catch (Exception e) {
        }
        return value;
    }

    private static final int rotateWordRightO(int word, int shift) {
        int result = shift + word;
        int xor = result >> 24;
        return word >>> shift | word << -shift;
    }


    private static final void initTablesC() {
        int sboxSize = 256;
        int rconSize = 30;

        int[] pows = new int[sboxSize];
        byte[] sbox = new byte[sboxSize];
        int[] Te0 = new int[sboxSize];
        int[] Te1 = new int[sboxSize];
        int[] Te2 = new int[sboxSize];
        int[] Te3 = new int[sboxSize];
        int[] rcon = new int[rconSize];

        /* generate the forward S-box */
        for (int i = 0, x = 1; i < sboxSize; i++) {
            pows[i] = x;
            x ^= (x << 1) ^ (((x >>> 7) & 1) * 0x11b);
        }

        sbox[0] = 0x63;

        for (int i = 0; i < sboxSize - 1; i++) {
            int b1 = pows[255 - i];
            b1 |= b1 << 8;
            sbox[pows[i]] = (byte) (b1 ^ (b1 >> 4) ^ (b1 >> 5) ^ (b1 >> 6) ^ (b1 >> 7) ^ 0x63);
        }

        /* generate the encryption tables */
        for (int i = 0; i < sboxSize; i++) {
            int b1 = 0xff & sbox[i];
            int b2 = ((b1 << 1) ^ (((b1 >>> 7) & 1) * 0x11b));
            int b3 = b2 ^ b1;
            int temp = (b1 << 8) ^ (b1 << 16) ^ (b3 << 24) ^ b2;

            temp &= ~0;
            Te0[i] = temp;
            Te1[i] = (temp << 8) | (temp >>> 24);
            Te2[i] = (temp << 16) | (temp >>> 16);
            Te3[i] = (temp << 24) | (temp >>> 8);
        }

        for (int i = 0, x = 1; i < rconSize; i++) {
            rcon[i] = x;
            x = (x << 1) ^ (((x >>> 7) & 1) * 0x11b);
        }

        // placeholder key bytes
        byte[] K = new byte[16];
        K[0] = 0;
        K[1] = 0;
        K[2] = 0;
        K[3] = 0;
        K[4] = 0;
        K[5] = 0;
        K[6] = 0;
        K[7] = 0;
        K[8] = 0;
        K[9] = 0;
        K[10] = 0;
        K[11] = 0;
        K[12] = 0;
        K[13] = 0;
        K[14] = 0;
        K[15] = 0;

        int[] W = new int[44];
        int i, r, j, length = K.length, rounds = length / 4 + 6;
        int[] temp = new int[1];

        for (i = 0, r = 0, j = 0; j < length; ) {
            W[r + (i % 4)] = (0xff & K[j++]) | ((0xff & K[j++]) << 8) | ((0xff & K[j++]) << 16) | (K[j++] << 24);

            if (++i % 4 == 0) {
                r += 4;
            }
        }

        while (i < (rounds + 1) * 4) {
            temp[0] = W[i - 1];

            if (i % 4 == 0) {
                temp[0] = rotateWordRightC(temp[0], 8);

                temp[0] = subWordC(sbox, temp[0]);
                temp[0] ^= rcon[i / 4 - 1];
            }

            W[i] = W[i - 4] ^ temp[0];
            ++i;
        }

        int[] array0 = {0, 0, 0, 0};

        Object[] array1 = new Object[8];
        array1[0] = sbox;
        array1[1] = Te0;
        array1[2] = Te1;
        array1[3] = Te2;
        array1[4] = Te3;
        array1[5] = W;
        array1[6] = array0;
        tablesC = array1;
        locateCallerFrameC();
    }

    // stores the stack depth of the frame whose class and method name hash to the marker value
    private static final void locateCallerFrameC() {
        try {
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            int j = stackTraceElements.length;

            for (int k = 1; k < j; k++) {
                StringBuilder builder = new StringBuilder();
                try {
                    builder.append(stackTraceElements[k].getClassName()).append(stackTraceElements[k].getMethodName());
                } catch (Exception e) {
                    tablesC[7] = 4;
                } catch (Throwable e) {
                    if (builder.toString().hashCode() != 1926089649) {
                        throw e;
                    }
                    tablesC[7] = k;
                    return;
                }
                if (builder.toString().hashCode() == 1926089649) {
                    tablesC[7] = k;
                    return;
                }
            }
        } catch (Exception e) {
            tablesC[7] = 3;
        }
    }

    private static final int subWordC(byte[] sbox, int word) {
        boolean flag = false;
        int value = sbox[14] << 16;
        while (true) {
            if (!flag) {
                try {
                    flag = true;
                    value = sbox[word & 0xff] & 0xff | (sbox[(word >> 8) & 0xff] & 0xff) << 8 | (sbox[(word >> 16) & 0xff] & 0xff) << 16 | sbox[(word >> 24) & 0xff] << 24;
                    return value;
                } catch (Exception e) {
                }
                flag = true;
            } else {
                break;
            }
        }
        try {
            value = sbox[word & 0x7f] >> 8;
        } catch (Exception e) {
        }
        return value;
    }

    private static final int rotateWordRightC(int word, int shift) {
        int result = shift + word;
        int xor = result >> 24;
        return word >>> shift | word << -shift;
    }

    public static class Text {
        public static final String FIRST = Constants.decrypt(Constants.decryptAlternate(""));
        public static final String SECOND = Constants.decrypt(Constants.decryptAlternate(""));
        public static final String THIRD = Constants.decrypt(Constants.decryptAlternate(""));
        public static final String FOURTH = Constants.decrypt(Constants.decryptAlternate(""));
    }
}

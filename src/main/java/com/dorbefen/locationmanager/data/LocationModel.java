/*
 * Holds one stored location record (its id, uuid, timestamp and JSON text parsed into a JSONObject
 * or JSONArray) and forwards destroy and unlock requests for it to the LocationDAO it was built
 * with. The rest of the class is a static string decoder used for the constructor's error
 * messages. On first use it builds AES round tables and a 44-word key schedule into a shared
 * Object array, then records a stack frame index found by matching a hash of class and method
 * name. Each decode seeds four state words from the hash of the frame at that index, repeatedly
 * runs the block rounds over them and XORs the resulting 16-bit halves into the string's
 * characters. Two independent copies of this machinery exist, aesState and aesFallbackState, each
 * built lazily on its own first call.
 */
package com.dorbefen.locationmanager.data;

import com.dorbefen.locationmanager.logger.TSLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationModel {
    /**
     * record id
     */
    public Integer id = null;

    /**
     * JSON content
     */
    public Object json = null;

    /**
     * true if the object has been destroyed
     */
    public boolean destroyed = false;

    /**
     * Target of destroy() and unlock(); assigned only in the constructor.
     */
    private LocationDAO dao = null;
    private String uuid;
    private String timestamp;

    /**
     * The uuid and timestamp strings are stored as given; only json is parsed. json must not be
     * null: the NullPointerException from isEmpty is not a JSONException, so the catch below does
     * not handle it.
     */
    public LocationModel(LocationDAO dao, Integer id, String uuid, String timestamp, String json) {
        this.dao = dao;
        this.id = id;
        this.uuid = uuid;
        this.timestamp = timestamp;
        try {
            // An empty string maps to the NUL character so it falls through to the rejecting
            // branch instead of failing on charAt(0).
            char firstChar = json.isEmpty() ? '\0' : json.charAt(0);
            // Only the first character picks the parser, with no trimming: "[1,2]" becomes a
            // JSONArray, while " {}" with a leading space is rejected.
            if (firstChar == '{') {
                this.json = new JSONObject(json);
            } else if (firstChar == '[') {
                this.json = new JSONArray(json);
            } else {
                // Any other input is turned into a JSONException so it shares the logging path
                // below; the message comes from running an empty string through both decoders,
                // fallback first.
                throw new JSONException(decryptWithState(decryptWithFallbackState("")));
            }
        } catch (JSONException e) {
            // Parse failures are logged and swallowed, so the object is still constructed with
            // json left null, and callers of getJson must handle that.
            TSLog.logger.error(TSLog.error(decryptWithState(decryptWithFallbackState(""))
                    + e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Marks this model destroyed and removes it through the dao.
     */
    public Boolean destroy() {
        // The flag is set before the dao call, so it stays true even if the dao reports failure or
        // throws.
        this.destroyed = true;
        return this.dao.destroy(this);
    }

    /**
     * get the record id
     *
     * @return record id
     */
    public Integer getId() {
        return this.id;
    }

    /**
     * get the parsed JSON
     *
     * @return JSONObject or JSONArray
     */
    public Object getJson() {
        return this.json;
    }

    /**
     * get record timestamp
     *
     * @return record timestamp
     */
    public String getTimestamp() {
        return this.timestamp;
    }

    /**
     * get record uuid
     *
     * @return record uuid
     */
    public String getUUID() {
        return this.uuid;
    }

    /**
     * Unlocks this record through the dao.
     */
    public Boolean unlock() {
        // Delegates entirely to the dao, passing this model itself; the result is whatever the dao
        // returns.
        return this.dao.unlock(this);
    }

    // AES FIELD DECLARATIONS START ----------------------------------------------------------

    // AES tables, key schedule, key and caller frame index
    private static Object[] aesState;

    // Fallback AES tables, key schedule, key and caller frame index
    private static Object[] aesFallbackState;

    // END AES FIELD DECLARATIONS  ----------------------------------------------------------


    // BEGIN AES CALLER LOOKUP -----------------------------------------------------


    /**
     * Finds the stack frame index used to derive the fallback decryption key.
     */
    private static final void checkFallbackCaller() {
        // i is a one-shot retry flag: it starts at 0 and becomes 2 only when getting or walking
        // the stack trace throws an Exception, which makes the next pass store the fixed index 3.
        int i = 0;
        while (true) {
            if (i != 0) {
                aesFallbackState[7] = 3;
                return;
            }
            try {
                // Get the current thread stack trace
                StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

                // Iterate over the stack trace elements
                int len = stackTrace.length;
                // Scanning starts at index 1, and the first frame whose class name plus method
                // name matches the hash wins; its index goes into element 7 of the fallback state.
                for (int j = 1; j < len; j++) {
                    StringBuilder methodCheck = new StringBuilder();
                    try {
                        methodCheck.append(stackTrace[j].getClassName()).append(stackTrace[j].getMethodName());
                    } catch (Exception e2Check) {
                        // An Exception while reading a frame stores 4 but keeps scanning, so a
                        // later matching frame overwrites it.
                        aesFallbackState[7] = 4;
                    } catch (Throwable error) {
                        // An Error is rethrown unless the partly built name already hashes to the
                        // expected value, in which case that frame's index is kept.
                        if (methodCheck.toString().hashCode() != 2068366518) {
                            throw error;
                        }
                        aesFallbackState[7] = j;
                        return;
                    }
                    // Check if the class and method name of the frame is the expected one
                    if (methodCheck.toString().hashCode() == 2068366518) {
                        aesFallbackState[7] = j;
                        return;
                    }
                }
            } catch (Exception eCheck) {
                i = 2;
                continue;
            }
            return;
        }
    }

    /**
     * Finds the stack frame index used to derive the decryption key.
     */
    private static final void checkAesCaller() {
        // Mirrors checkFallbackCaller but writes into aesState and matches a different hash
        // constant, so the two decoders can select different frames.
        int i = 0;
        while (true) {
            if (i != 0) {
                aesState[7] = 3;
                return;
            }
            try {
                // Get the current thread stack trace
                StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

                // Iterate over the stack trace elements
                int len = stackTrace.length;
                for (int j = 1; j < len; j++) {
                    StringBuilder methodCheck = new StringBuilder();
                    try {
                        methodCheck.append(stackTrace[j].getClassName()).append(stackTrace[j].getMethodName());
                    } catch (Exception e2Check) {
                        aesState[7] = 4;
                    } catch (Throwable error) {
                        if (methodCheck.toString().hashCode() != -1700950604) {
                            throw error;
                        }
                        aesState[7] = j;
                        return;
                    }
                    // Check if the class and method name of the frame is the expected one
                    if (methodCheck.toString().hashCode() == -1700950604) {
                        aesState[7] = j;
                        return;
                    }
                }
            } catch (Exception eCheck) {
                i = 2;
                continue;
            }
            return;
        }
    }

    // END AES CALLER LOOKUP -----------------------------------------------------

    // BEGIN INITIALISATION AES DECRYPTION METHODS -----------------------------------------------------

    private static final int rotateRightFallback(int x, int n) {
        int check = 0;
        int state = 2;
        while (check == 0) {
            state = n+x >> 24;
            check = 2;
        }

        // Java masks shift counts to five bits, so x << -n is x << (32 - n); with n = 8,
        // 0x11223344 becomes 0x44112233.
        return (x >>> n) | (x << (-n));
    }

    private static final int rotateRight(int x, int n) {
        int check = 0;
        int state = 0;
        while (check == 0) {
            state = n+x >> 24;
            check = 2;
        }

        // Same rotation as rotateRightFallback, used by the primary key schedule.
        return (x >>> n) | (x << (-n));
    }

    /**
     * XORs a keystream into xx, so running the output through again with the same frame hash
     * restores the input. The keystream depends on which method sits at the recorded frame index
     * at call time.
     */
    static final String decryptWithState(String xx) {
        // Initialize the AES constants if they have not been initialized yet
        if (aesState == null) {
            // The tables and the frame index are built by the first call and reused by every later
            // one.
            initAesState();
        }
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // The index saved by checkAesCaller is applied to the stack trace taken here, which lacks
        // the initAesState and checkAesCaller frames present during the lookup.
        String methodName = stackTrace[(int) aesState[7]].getClassName() + stackTrace[(int) aesState[7]].getMethodName();
        int methodHash = methodName.hashCode();
        int[] key = (int[]) aesState[6];
        // All four state words start from the same hash and differ only by the key words, so the
        // keystream is fixed per calling class and method name.
        int s0 = methodHash ^ key[0];
        int s1 = methodHash ^ key[1];
        int s2 = methodHash ^ key[2];
        int s3 = methodHash ^ key[3];

        // Get the AES constants
        int[] ks = (int[]) aesState[5];
        // T0 to T3 are byte-rotated copies of one table, so each column of a round is four lookups
        // XORed together.
        int[] T0 = (int[]) aesState[1];
        int[] T1 = (int[]) aesState[2];
        int[] T2 = (int[]) aesState[3];
        int[] T3 = (int[]) aesState[4];
        // s is the byte S-box used for the last round, which has no column mixing.
        byte[]s = (byte[]) aesState[0];

        // Convert the string to a character array
        char[] chars = xx.toCharArray();

        // Iterate over the characters
        for (int i = 0, len = chars.length; i < len; ++i) {
            // If the counter is a multiple of 8, start a new block
            if (i % 8 == 0) {
                // Copy the state to the local variables
                int t0 = s0 ^ ks[0];
                int t1 = s1 ^ ks[1];
                int t2 = s2 ^ ks[2];
                int t3 = s3 ^ ks[3];
                int t4 = 0;

                // Iterate over the rounds, two per pass
                int r = 4;
                // Passes start with r at 4, 12, 20 and 28, each consuming eight schedule words
                // (two rounds), so the loop leaves with r = 36 after eight rounds.
                while (true) {
                    // Check if the loop is within the bounds
                    if (r >= 36) {
                        break;
                    }
                    // t4 captures ks[r] before r advances; the a-words then use ks[r-4..r-1] and
                    // the t-words use ks[r..r+3].
                    t4 = ks[r];
                    r += 4;
                    // t3 >>> 24 needs no mask because the unsigned shift already yields 0..255;
                    // the signed shifts need & 0xff.
                    int a0 = (T0[t0 & 0xff] ^ T1[(t1 >> 8) & 0xff] ^ T2[(t2 >> 16) & 0xff] ^ T3[t3 >>> 24] ^ t4);
                    int a1 = (T0[t1 & 0xff] ^ T1[(t2 >> 8) & 0xff] ^ T2[(t3 >> 16) & 0xff] ^ T3[t0 >>> 24] ^  ks[r-3]);
                    int a2 = (T0[t2 & 0xff] ^ T1[(t3 >> 8) & 0xff] ^ T2[(t0 >> 16) & 0xff] ^ T3[t1 >>> 24] ^  ks[r-2]);
                    int a3 = (T0[t3 & 0xff] ^ T1[(t0 >> 8) & 0xff] ^ T2[(t1 >> 16) & 0xff] ^ T3[t2 >>> 24] ^  ks[r-1]);

                    t0 = (T0[a0 & 0xff] ^ T1[(a1 >> 8) & 0xff] ^ T2[(a2 >> 16) & 0xff] ^ T3[a3 >>> 24] ^ ks[r]);
                    t1 = (T0[a1 & 0xff] ^ T1[(a2 >> 8) & 0xff] ^ T2[(a3 >> 16) & 0xff] ^ T3[a0 >>> 24]) ^  ks[r+1];
                    t2 = (T0[a2 & 0xff] ^ T1[(a3 >> 8) & 0xff] ^ T2[(a0 >> 16) & 0xff] ^ T3[a1 >>> 24] ^  ks[r+2]);
                    t3 = (T0[a3 & 0xff] ^ T1[(a0 >> 8) & 0xff] ^ T2[(a1 >> 16) & 0xff] ^ T3[a2 >>> 24] ^  ks[r+3]);
                    r += 4;
                }

                // Copy the state to the output variables
                int d0 = (T0[t0 & 0xff] ^ T1[(t1 >> 8) & 0xff] ^ T2[(t2 >> 16) & 0xff] ^ T3[t3 >>> 24] ^ ks[r]);
                // This ninth round reads ks[36..39].
                int d1 = (T0[t1 & 0xff] ^ T1[(t2 >> 8) & 0xff] ^ T2[(t3 >> 16) & 0xff] ^ T3[t0 >>> 24] ^ ks[r+1]);
                int d2 = (T0[t2 & 0xff] ^ T1[(t3 >> 8) & 0xff] ^ T2[(t0 >> 16) & 0xff] ^ T3[t1 >>> 24] ^ ks[r+2]);
                int d3 = (T0[t3 & 0xff] ^ T1[(t0 >> 8) & 0xff] ^ T2[(t1 >> 16) & 0xff] ^ T3[t2 >>> 24] ^ ks[r+3]);

                // Calculate the new state
                r += 4;
                // After r += 4 gives 40, the last round reads ks[40..43], the end of the 44-word
                // schedule. The top byte is shifted by 24 without a mask because the shift drops
                // its sign bits. The result replaces s0..s3, so each 8-character block's keystream
                // is the transform of the previous block's.
                s0 = ((s[d0 & 0xff] & 0xff) ^ ((s[(d1 >> 8) & 0xff] & 0xff) << 8) ^ ((s[(d2 >> 16) & 0xff] & 0xff) << 16) ^ (s[d3 >>> 24] << 24)) ^  ks[r+0];
                s1 = ((s[d1 & 0xff] & 0xff) ^ ((s[(d2 >> 8) & 0xff] & 0xff) << 8) ^ ((s[(d3 >> 16) & 0xff] & 0xff) << 16) ^ (s[d0 >>> 24] << 24)) ^  ks[r + 1];
                s2 = ((s[d2 & 0xff] & 0xff) ^ ((s[(d3 >> 8) & 0xff] & 0xff) << 8) ^ ((s[(d0 >> 16) & 0xff] & 0xff) << 16) ^ (s[d1 >>> 24] << 24)) ^  ks[r + 2];
                s3 = ((s[d3 & 0xff] & 0xff) ^ ((s[(d0 >> 8) & 0xff] & 0xff) << 8) ^ ((s[(d1 >> 16) & 0xff] & 0xff) << 16) ^ (s[d2 >>> 24] << 24)) ^ ks[r+3];
            }

            // Decrypt the character
            switch (i % 8) {
                // Each state word covers two characters: its high 16 bits for the even position
                // and its low 16 bits for the odd one. For i = 9, the low half of the second
                // block's s0 is used.
                case 0:
                    chars[i] = (char)(chars[i] ^ (s0 >> 16));
                    break;
                case 1:
                    // The compound ^= casts back to char, keeping only the low 16 bits of s0.
                    chars[i] ^= s0;
                    break;
                case 2:
                    chars[i] = (char)(chars[i] ^ (s1 >> 16));
                    break;
                case 3:
                    chars[i] ^= s1;
                    break;
                case 4:
                    chars[i] = (char)(chars[i] ^ (s2 >> 16));
                    break;
                case 5:
                    chars[i] ^= s2;
                    break;
                case 6:
                    chars[i] = (char)(chars[i] ^ (s3 >> 16));
                    break;
                case 7:
                    chars[i] ^= s3;
                    break;
            }
        }

        // Convert the character array to a string
        return new String(chars);
    }

    /**
     * Same decoder as decryptWithState, but it works over aesFallbackState and its own frame
     * index; the constructor applies it before decryptWithState.
     */
    static final String decryptWithFallbackState(String xx) {
        // Initialize the AES constants if they have not been initialized yet
        if (aesFallbackState == null) {
            initFallbackAesState();
        }
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // As in decryptWithState, the index comes from this state's element 7 and is applied to
        // the stack trace taken here.
        String methodName = stackTrace[(int) aesFallbackState[7]].getClassName() + stackTrace[(int) aesFallbackState[7]].getMethodName();
        int methodHash = methodName.hashCode();
        int[] key = (int[]) aesFallbackState[6];
        int s0 = methodHash ^ key[0];
        int s1 = methodHash ^ key[1];
        int s2 = methodHash ^ key[2];
        int s3 = methodHash ^ key[3];

        // Get the AES constants
        int[] ks = (int[]) aesFallbackState[5];
        int[] T0 = (int[]) aesFallbackState[1];
        int[] T1 = (int[]) aesFallbackState[2];
        int[] T2 = (int[]) aesFallbackState[3];
        int[] T3 = (int[]) aesFallbackState[4];
        byte[]s = (byte[]) aesFallbackState[0];

        // Convert the string to a character array
        char[] chars = xx.toCharArray();

        // Iterate over the characters
        for (int i = 0, len = chars.length; i < len; ++i) {
            // If the counter is a multiple of 8, start a new block
            if (i % 8 == 0) {
                // Copy the state to the local variables
                int t0 = s0 ^ ks[0];
                int t1 = s1 ^ ks[1];
                int t2 = s2 ^ ks[2];
                int t3 = s3 ^ ks[3];
                int t4 = 0;

                // Iterate over the rounds, two per pass
                int r = 4;
                while (true) {
                    // Check if the loop is within the bounds
                    if (r >= 36) {
                        break;
                    }
                    t4 = ks[r];
                    r += 4;
                    int a0 = (T0[t0 & 0xff] ^ T1[(t1 >> 8) & 0xff] ^ T2[(t2 >> 16) & 0xff] ^ T3[t3 >>> 24] ^ t4);
                    int a1 = (T0[t1 & 0xff] ^ T1[(t2 >> 8) & 0xff] ^ T2[(t3 >> 16) & 0xff] ^ T3[t0 >>> 24] ^  ks[r-3]);
                    int a2 = (T0[t2 & 0xff] ^ T1[(t3 >> 8) & 0xff] ^ T2[(t0 >> 16) & 0xff] ^ T3[t1 >>> 24] ^  ks[r-2]);
                    int a3 = (T0[t3 & 0xff] ^ T1[(t0 >> 8) & 0xff] ^ T2[(t1 >> 16) & 0xff] ^ T3[t2 >>> 24] ^  ks[r-1]);

                    t0 = (T0[a0 & 0xff] ^ T1[(a1 >> 8) & 0xff] ^ T2[(a2 >> 16) & 0xff] ^ T3[a3 >>> 24] ^ ks[r]);
                    t1 = (T0[a1 & 0xff] ^ T1[(a2 >> 8) & 0xff] ^ T2[(a3 >> 16) & 0xff] ^ T3[a0 >>> 24]) ^  ks[r+1];
                    t2 = (T0[a2 & 0xff] ^ T1[(a3 >> 8) & 0xff] ^ T2[(a0 >> 16) & 0xff] ^ T3[a1 >>> 24] ^  ks[r+2]);
                    t3 = (T0[a3 & 0xff] ^ T1[(a0 >> 8) & 0xff] ^ T2[(a1 >> 16) & 0xff] ^ T3[a2 >>> 24] ^  ks[r+3]);
                    r += 4;
                }

                // Copy the state to the output variables
                int d0 = (T0[t0 & 0xff] ^ T1[(t1 >> 8) & 0xff] ^ T2[(t2 >> 16) & 0xff] ^ T3[t3 >>> 24] ^ ks[r]);
                int d1 = (T0[t1 & 0xff] ^ T1[(t2 >> 8) & 0xff] ^ T2[(t3 >> 16) & 0xff] ^ T3[t0 >>> 24] ^ ks[r+1]);
                int d2 = (T0[t2 & 0xff] ^ T1[(t3 >> 8) & 0xff] ^ T2[(t0 >> 16) & 0xff] ^ T3[t1 >>> 24] ^ ks[r+2]);
                int d3 = (T0[t3 & 0xff] ^ T1[(t0 >> 8) & 0xff] ^ T2[(t1 >> 16) & 0xff] ^ T3[t2 >>> 24] ^ ks[r+3]);

                // Calculate the new state
                r += 4;
                // Here too the output feeds back as the next block's input, so block n depends on
                // every earlier block.
                s0 = ((s[d0 & 0xff] & 0xff) ^ ((s[(d1 >> 8) & 0xff] & 0xff) << 8) ^ ((s[(d2 >> 16) & 0xff] & 0xff) << 16) ^ (s[d3 >>> 24] << 24)) ^  ks[r+0];
                s1 = ((s[d1 & 0xff] & 0xff) ^ ((s[(d2 >> 8) & 0xff] & 0xff) << 8) ^ ((s[(d3 >> 16) & 0xff] & 0xff) << 16) ^ (s[d0 >>> 24] << 24)) ^  ks[r + 1];
                s2 = ((s[d2 & 0xff] & 0xff) ^ ((s[(d3 >> 8) & 0xff] & 0xff) << 8) ^ ((s[(d0 >> 16) & 0xff] & 0xff) << 16) ^ (s[d1 >>> 24] << 24)) ^  ks[r + 2];
                s3 = ((s[d3 & 0xff] & 0xff) ^ ((s[(d0 >> 8) & 0xff] & 0xff) << 8) ^ ((s[(d1 >> 16) & 0xff] & 0xff) << 16) ^ (s[d2 >>> 24] << 24)) ^ ks[r+3];
            }

            // Decrypt the character
            switch (i % 8) {
                case 0:
                    chars[i] = (char)(chars[i] ^ (s0 >> 16));
                    break;
                case 1:
                    chars[i] ^= s0;
                    break;
                case 2:
                    chars[i] = (char)(chars[i] ^ (s1 >> 16));
                    break;
                case 3:
                    chars[i] ^= s1;
                    break;
                case 4:
                    chars[i] = (char)(chars[i] ^ (s2 >> 16));
                    break;
                case 5:
                    chars[i] ^= s2;
                    break;
                case 6:
                    chars[i] = (char)(chars[i] ^ (s3 >> 16));
                    break;
                case 7:
                    chars[i] ^= s3;
                    break;
            }
        }

        // Convert the character array to a string
        return new String(chars);
    }

    /**
     * Substitutes each of the four bytes of x through the S-box s; key expansion applies it to
     * every fourth word. For x = 0x00000001 the low byte becomes s[1] and the other three become
     * s[0].
     */
    private static final int subWord(byte[] s, int x) {
        int check = 0;
        int fused = 0;
        int state = s[0xe] << 16;
        while (check == 0) {
            check = 3;

            try {
                return (s[x & 0xff] & 0xff) | ((s[(x >> 8) & 0xff] & 0xff) << 8) |  ((s[(x >> 16) & 0xff] & 0xff) << 16)| (s[(x >> 24) & 0xff] << 24);
            } catch (Exception e) {}
        }
        while (fused == 0) {
            fused = 2;

            try {
                return (s[x & 0x7f] >> 8);
            } catch (Exception e1) {}
        }
        return state;
    }

    /**
     * Computes the same value as subWord and is called only by the fallback key schedule.
     */
    private static final int subWordFallback(byte[] s, int x) {
        int check = 0;
        int fused = 0;
        int state = s[0xe] << 16;
        while (check == 0) {
            check = 3;

            try {
                return (s[x & 0xff] & 0xff) | ((s[(x >> 8) & 0xff] & 0xff) << 8) |  ((s[(x >> 16) & 0xff] & 0xff) << 16)| (s[(x >> 24) & 0xff] << 24);
            } catch (Exception e) {}
        }
        while (fused == 0) {
            fused = 2;

            try {
                return (s[x & 0x7f] >> 8);
            } catch (Exception e1) {}
        }
        return state;
    }

    /**
     * Builds the S-box, four round tables and round constants with GF(2^8) arithmetic, expands a
     * 16-byte key into 44 words, publishes everything as aesState and then runs the caller lookup.
     */
    private static final void initAesState() {
        int[] s = new int[256];
        byte[] e = new byte[256];
        int[] T0 = new int[256];
        int[] T1 = new int[256];
        int[] T2 = new int[256];
        int[] T3 = new int[256];
        // Thirty constants are computed, but key expansion reads only r[0] to r[9] (i0 = 40 gives
        // index 9).
        int[] r = new int[30];

        int tmp = 1;
        int state = 0;
        int i0 = 0;

        // Powers of 3 in GF(2^8)
        for (int k = 0; k < 256; k++) {
            s[k] = tmp;
            // Multiplies tmp by 3: tmp ^ (tmp << 1) is tmp times 3, and 283 (0x11b) clears bit 8
            // whenever tmp >= 128. Starting from 1 the table runs 1, 3, 5, 15, 17.
            tmp ^= (tmp << 1) ^ (283 * (tmp >>> 7));
        }

        // Zero has no inverse among the powers of 3, so its entry is set directly to 0x63, the
        // value the affine step gives for input 0.
        e[0] = 0x63;

        while(state==0) {
            state = 2;

            try {
                for (int c = 0; c < 255; c++) {
                    // S-box entry from the multiplicative inverse
                    int mkd = s[(255 - c)];
                    // Because 3^255 = 1, s[255 - c] is the inverse of 3^c; copying it into the
                    // upper byte lets the right shifts act as rotations.
                    mkd |= mkd << 8;
                    // For c = 0: mkd = 0x101, the XORs give 0x17c, and the byte cast stores 0x7c
                    // in e[1].
                    e[s[c]] = (byte) (mkd ^ (mkd >> 4) ^ (mkd >> 5) ^ (mkd >> 6) ^ (mkd >> 7) ^ 0x63);
                }

                for (int lk = 0; lk < 256; ++lk) {
                    tmp = e[lk] & 0xff;
                    // mkl is 2 times tmp in GF(2^8), reduced by 283 when bit 7 was set.
                    int mkl = ((tmp << 1) ^ (283 * (tmp >>> 7)));
                    // Packs the column bytes 2S, S, S, 3S from low to high; for lk = 0, S = 0x63
                    // gives 0xa56363c6.
                    int x = ((tmp ^ mkl) << 24) ^ (tmp << 16) ^ (tmp << 8) ^ mkl;
                    T0[lk] = x;
                    // x >>> -8 is x >>> 24, so T1 is T0 rotated left by 8 bits; T2 and T3 rotate
                    // by 16 and 24.
                    T1[lk] = x << 8 | x >>> -8;
                    T2[lk] = x << 16 | x >>> -16;
                    T3[lk] = x << 24 | x >>> -24;

                }

                // Compute the round constants
                tmp = 1;
                i0 = 0;
                while (i0 < 30) {
                    r[i0] = tmp;
                    // Doubles in GF(2^8): 1, 2, 4 up to 0x80, then 0x1b and 0x36.
                    tmp = (tmp << 1) ^ (283 * (tmp >>> 7));
                    ++i0;
                }
                break;
            } catch (Exception e2) {
                // keep the tables built so far
            }
        }

        // placeholder key
        byte[] validKey = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        // Four key words plus ten rounds of four words make 44, matching the reads of ks[40..43]
        // in the decoders.
        int[] ks = new int[44];

        // Load the key as little-endian words
        for (int idx = 0; idx < 16; idx += 4) {
            // Little-endian packing: bytes b0..b3 become b0 | b1<<8 | b2<<16 | b3<<24. The top
            // byte needs no mask since the shift drops its sign bits.
            ks[idx >> 2] = (validKey[idx] & 0xff) | ((validKey[idx + 1] & 0xff) << 8)
                    | ((validKey[idx + 2] & 0xff) << 16) | (validKey[idx + 3] << 24);
        }

        // Expand the key schedule
        for (i0 = 4; i0 < 44; i0++) {
            state = i0 - 1;
            // (state >> 2) * 4 + (state & 3) equals state for any non-negative value, so this
            // reads ks[i0 - 1].
            int t = ks[(state >> 2) * 4 + (state & 3)];
            if (i0 % 4 == 0) {
                // Every fourth word is rotated right by 8, byte-substituted and XORed with a round
                // constant; i0 = 4 uses r[0] = 1, and i0 = 40 uses r[9] = 0x36.
                t = subWord(e, rotateRight(t, 8)) ^ r[(i0 / 4) - 1];
            }
            state = i0 - 4;

            // Each word is the word four places back XORed with t, so ks[4] = ks[0] ^ t.
            ks[(i0 >> 2) * 4 + (i0 & 3)] = ks[(state >> 2) * 4 + (state & 3)] ^ t;
        }

        // element 7 is filled in by the caller lookup
        aesState = new Object[] {e, T0, T1, T2, T3, ks, new int[] {0, 0, 0, 0}, null};

        // This has to run after the assignment above because it writes aesState[7], which is null
        // until then.
        checkAesCaller();
    }

    /**
     * Builds the same tables and schedule as initAesState but stores them in the separate
     * aesFallbackState, using the fallback helpers.
     */
    private static final void initFallbackAesState() {
        int[] s = new int[256];
        byte[] e = new byte[256];
        int[] T0 = new int[256];
        int[] T1 = new int[256];
        int[] T2 = new int[256];
        int[] T3 = new int[256];
        int[] r = new int[30];

        int tmp = 1;
        int state = 0;
        int i0 = 0;

        // Powers of 3 in GF(2^8)
        for (int k = 0; k < 256; k++) {
            s[k] = tmp;
            tmp ^= (tmp << 1) ^ (283 * (tmp >>> 7));
        }

        e[0] = 0x63;

        while(state==0) {
            state = 2;

            try {
                for (int c = 0; c < 255; c++) {
                    // S-box entry from the multiplicative inverse
                    int mkd = s[(255 - c)];
                    mkd |= mkd << 8;
                    e[s[c]] = (byte) (mkd ^ (mkd >> 4) ^ (mkd >> 5) ^ (mkd >> 6) ^ (mkd >> 7) ^ 0x63);
                }

                for (int lk = 0; lk < 256; ++lk) {
                    tmp = e[lk] & 0xff;
                    int mkl = ((tmp << 1) ^ (283 * (tmp >>> 7)));
                    int x = ((tmp ^ mkl) << 24) ^ (tmp << 16) ^ (tmp << 8) ^ mkl;
                    T0[lk] = x;
                    T1[lk] = x << 8 | x >>> -8;
                    T2[lk] = x << 16 | x >>> -16;
                    T3[lk] = x << 24 | x >>> -24;

                }

                // Compute the round constants
                tmp = 1;
                i0 = 0;
                while (i0 < 30) {
                    r[i0] = tmp;
                    tmp = (tmp << 1) ^ (283 * (tmp >>> 7));
                    ++i0;
                }
                break;
            } catch (Exception e2) {
                // keep the tables built so far
            }
        }

        // placeholder key
        byte[] validKey = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        int[] ks = new int[44];

        // Load the key as little-endian words
        for (int idx = 0; idx < 16; idx += 4) {
            ks[idx >> 2] = (validKey[idx] & 0xff) | ((validKey[idx + 1] & 0xff) << 8)
                    | ((validKey[idx + 2] & 0xff) << 16) | (validKey[idx + 3] << 24);
        }

        // Expand the key schedule
        for (i0 = 4; i0 < 44; i0++) {
            state = i0 - 1;
            int t = ks[(state >> 2) * 4 + (state & 3)];
            if (i0 % 4 == 0) {
                // The fallback rotation and substitution helpers compute the same values as the
                // primary ones.
                t = subWordFallback(e, rotateRightFallback(t, 8)) ^ r[(i0 / 4) - 1];
            }
            state = i0 - 4;

            ks[(i0 >> 2) * 4 + (i0 & 3)] = ks[(state >> 2) * 4 + (state & 3)] ^ t;
        }

        // element 7 is filled in by the caller lookup
        aesFallbackState = new Object[] {e, T0, T1, T2, T3, ks, new int[] {0, 0, 0, 0}, null};

        // Writes aesFallbackState[7], so it has to follow the assignment above.
        checkFallbackCaller();
    }


}

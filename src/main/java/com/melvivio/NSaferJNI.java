/*
 * Loads a native library when the class is first used. On construction it checks that the library
 * reports a compatible version of itself and of its nperm component, and throws NSaferError if
 * not. Both version strings are read at fixed character offsets, so their layout is a
 * precondition. The remaining members are native declarations implemented in the loaded library.
 */
package com.melvivio;

public class NSaferJNI {


    /**
     * Extends Error rather than Exception, so a version mismatch thrown from the constructor
     * passes through catch (Exception) blocks.
     */
    public static class NSaferError extends Error{
        public NSaferError(String msg){super(msg);}
    }

    static {
        // Runs once at class initialization; if the library cannot be found, System.loadLibrary
        // throws UnsatisfiedLinkError.
        System.loadLibrary("NSaferJNI");
    }
    // constructor
    public NSaferJNI(){

        String so_version = N_GetVersion();
        int major;
        int minor;
        // Major is read at index 18 and minor as two digits at 20–21. A one-digit minor makes
        // substring(20,22) include the following dot, so parseInt fails and the catch rereads
        // minor at 20 and revision at 22. An exception in the catch leaves the constructor.
        try{
            major = Integer.parseInt(so_version.substring(18,19));
            minor = Integer.parseInt(so_version.substring(20,22));
            Integer.parseInt(so_version.substring(23,24)); // revision
        }catch (Throwable e) {
               // 마이너 버전이 한 자리일 때
               major = Integer.parseInt(so_version.substring(18,19));
               minor = Integer.parseInt(so_version.substring(20,21));
               Integer.parseInt(so_version.substring(22,23)); // revision
        }

        // nSaferJNI v1.7.0 이상일 때 nperm 버전 확인
        if (major == 1 && minor > 6) {

            String nperm_v;
            try{
                nperm_v = N_GetNPermVersion();

            }catch (Throwable e) {  // N_GetNPermVersion 호출 실패 시

                if (minor == 7 || minor == 8) // nSaferJNI v1.7.x, v1.8.x 에서는 nperm v1.2.0 지원
                    throw new NSaferError("NSHCError: nperm v1.0.0 not supported (Use nperm v1.2.0)");
                else if (minor >= 9) // nSaferJNI v1.9.x 이상에서는 nperm v1.2.0 지원 안함
                    throw new NSaferError("NSHCError: nperm v1.0.0 not supported (Use nperm v1.3.0 or higher)");
                else
                    nperm_v = "";
            }

            int nperm_v_major, nperm_v_minor;

            // The nperm major and minor are single digits at indices 14 and 16. For example,
            // library minor 9 with nperm minor 2 fails the minor < 3 test and throws a message
            // asking for v1.3.0 or higher.
            nperm_v_major = Integer.parseInt(nperm_v.substring(14,15)); // nperm version
            nperm_v_minor = Integer.parseInt(nperm_v.substring(16,17)); // nperm version

            if (minor == 7 || minor == 8) { // nSaferJNI v1.7.x, v1.8.x 에서는 nperm v1.2.0만 지원
                if (nperm_v_major != 1 || nperm_v_minor != 2) {
                    throw new NSaferError("NSHCError: nperm v1." + nperm_v_minor + ".0 not supported (Use nperm v1.2.0)");
                }
            }else if (minor >= 9){ // nSaferJNI v1.9.x 이상에서는 nperm v1.2.0 지원 안함
                if (nperm_v_major != 1 || nperm_v_minor < 3) { // nperm v1.3.0 미만일 때
                    throw new NSaferError("NSHCError: nperm v1." + nperm_v_minor + ".0 not supported (Use nperm v1.3.0 or higher)");
                }
            }
        }
    }
    // SO 버전
    public native String N_GetVersion();

    public native  int N_GetStatusCode();

    public native  String N_GetNPermVersion();

    public native  byte[] N_GenRandFromSeed(byte[] seed, int length);

    public native  byte[] N_GenPadString(byte[] seed, int offset, int rounds);

    public native  byte[] N_GenKeyGapString(byte[] seed, int r1, int rounds);

    public native  byte[] N_GenPermutation(byte[] seed, int rounds);

    public native byte[] N_Base64Decode(String encoded_string);

    public native String N_Base64Encode(byte[] array);

    public native  byte[] N_Encrypt(int alg, byte[] key, byte[] plaintext);

    public native  byte[] N_Decrypt(int alg, byte[] key, byte[] input);

    public native byte[] N_Sign(int alg, byte[] key, byte[] plaintext);

    public native byte[][] N_GenerateKeypair(int alg, int size);

    public native byte[] N_DeriveKey(int alg, int length, byte[] key, byte[] nonce);

}

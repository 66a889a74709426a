package com.WellaVik.mVaccine.b2b2c.util;

public final class XorStringDecoder2 extends Thread {

    public static String decode(String encodedString) {
        char[] cStrs = encodedString.toCharArray();
        char[] filtered = new char[cStrs.length];

        int length = filtered.length - 1;

        while(length >= 0) {
            //각 문자에 XOR 작업 수행
            filtered[length] = (char) (cStrs[length] ^ (char) 0x2A);

            //왼쪽으로 1칸 이동
            if(--length < 0) {
                break;
            }

            //다음 문자에 XOR 작업 수행
            filtered[length] = (char) (cStrs[length] ^ (char) 0x76);

            //왼쪽으로 1칸 이동
            --length;
        }

        String s = new String(filtered);

        return s;
    }
}

package com.lormerex.otp;

import android.content.Context;

import java.nio.charset.StandardCharsets;

/// 화면에서 쓰는 OTP 관리자: 종류별 OTP 를 OtpPreferences 에 등록, 생성, 초기화한다
public class OtpManager {
    private static final int OTP_LENGTH = 6;
    private static final int DEVICE_ID_BYTES = 8;
    /// 등록 PIN 7~9번째 자리의 갱신 주기(초), OtpFragment 의 진행률이 30초 기준이다
    private static final String INTERVAL = "030";
    private static final int TIMES = 1;
    private static final int KEY_MODE = 0;

    private final OtpPreferences preferences;

    public OtpManager(Context context) {
        preferences = OtpPreferences.getInstance(context.getApplicationContext());
    }

    /// 등록에 쓰는 새 기기 ID (16진수 16자리)
    public String getDeviceId() {
        return preferences.generateRandomHex(DEVICE_ID_BYTES);
    }

    public String getOtp(OtpType type) {
        // type.name() is the storage id, so renaming an OtpType constant loses what was registered
        // under the old name.
        return preferences.generateOtp(type.name(), OTP_LENGTH);
    }

    public long getRemainingSeconds(OtpType type) {
        return preferences.getRemainingSeconds(type.name());
    }

    public void reset(OtpType type) {
        preferences.reset(type.name());
    }

    /// 서버 키를 MAC 키로, 기기 ID 앞 12자리를 PIN 으로 등록한다
    public void register(OtpType type, String serverKey, String deviceId) {
        // The PIN is the device ID's first 6 characters plus "030", and confirmPin is everything
        // after them. For example, "0123456789ABCDEF" gives pin "012345030" and confirmPin
        // "6789ABCDEF". deviceId needs at least 6 characters.
        char[] pin = (deviceId.substring(0, 6) + INTERVAL).toCharArray();
        char[] confirmPin = deviceId.substring(6).toCharArray();
        // The server key's UTF-8 bytes are the MAC key. TIMES and KEY_MODE are passed to
        // OtpPreferences unchanged.
        preferences.register(type.name(), pin, confirmPin, serverKey.getBytes(StandardCharsets.UTF_8), TIMES, KEY_MODE);
    }
}

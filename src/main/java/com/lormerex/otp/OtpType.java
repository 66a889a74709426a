package com.lormerex.otp;

/// OTP 종류, 이름이 OtpPreferences 의 저장 id 가 된다
public enum OtpType {
    /**
     * This name is the stored id, so renaming the constant leaves data saved under the old name
     * unreachable.
     */
    LOCAL
}

package com.lormerex.hana.auth.models;

/// 서버 응답 코드와 메시지
public class BaseResult {
    /**
     * Filled by Gson. A field missing from the reply stays null.
     */
    public String code;
    public String msg;
}

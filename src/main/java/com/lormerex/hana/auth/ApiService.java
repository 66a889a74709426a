/*
 * Declares the auth server's endpoints as Retrofit calls. Two GETs fetch key results, and three
 * POSTs send registration, deregistration and QR requests as JSON bodies, each answered with a
 * BaseResult.
 */
package com.lormerex.hana.auth;

import com.lormerex.hana.auth.models.AuthenticateQrRequest;
import com.lormerex.hana.auth.models.BaseResult;
import com.lormerex.hana.auth.models.PublicKeyResult;
import com.lormerex.hana.auth.models.RegisterOtpRequest;
import com.lormerex.hana.auth.models.RegisterUafRequest;
import com.lormerex.hana.auth.models.ServerKeyResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/// 인증 서버 API
public interface ApiService {

    @GET("auth/serverKey")
    Call<ServerKeyResult> getServerKey();

    @GET("auth/publicKey")
    Call<PublicKeyResult> getPublicKey();

    @POST("auth/otp/register")
    Call<BaseResult> requestRegisterOtp(@Body RegisterOtpRequest request);

    /**
     * Deregistration reuses the UAF registration request type as its body.
     */
    @POST("auth/otp/deregister")
    Call<BaseResult> requestDeregister(@Body RegisterUafRequest request);

    @POST("auth/qr")
    Call<BaseResult> authenticateQr(@Body AuthenticateQrRequest request);
}

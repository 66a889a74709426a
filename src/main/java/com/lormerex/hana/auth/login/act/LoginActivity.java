/*
 * Registers or deregisters a user from an ID field and an nFilter secure keypad for the password.
 * onCreate reads the KEY_AUTH_TYPE extra, configures the keypad, and starts two asynchronous
 * fetches: a server key used for OTP registration and a public key given to nFilter. Keypad events
 * store a token in password and show only bullets. The login click sends the ID and an
 * "ENC="-prefixed token to the registration or deregistration endpoint chosen by authType. On
 * success it updates local OTP state and the stored user id, then finishes. Codes 210014 and
 * 320018 clear both inputs; any other code shows the server message.
 */
package com.lormerex.hana.auth.login.act;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.dalridex.ngOTP.databinding.ActLoginBaseBinding;
import com.dalridex.ngOTP.databinding.HeaderMainBinding;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.SecurityHelper;
import com.lormerex.hana.auth.ApiClient;
import com.lormerex.hana.auth.ApiService;
import com.lormerex.hana.auth.BaseActivity;
import com.lormerex.hana.auth.R;
import com.lormerex.hana.auth.network.DialogUtils;
import com.lormerex.hana.auth.network.ProgressCallback;
import com.lormerex.hana.auth.prefs.AuthPreferences;
import com.lormerex.hana.auth.models.BaseResult;
import com.lormerex.hana.auth.models.PublicKeyResult;
import com.lormerex.hana.auth.models.RegisterOtpRequest;
import com.lormerex.hana.auth.models.RegisterUafRequest;
import com.lormerex.hana.auth.models.ServerKeyResult;

import com.lormerex.otp.OtpManager;
import com.lormerex.otp.OtpType;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/// 로그인 화면 액티비티
/// 인증 화면을 통해 사용자 등록 및 해지가 동작한다.
public class LoginActivity extends BaseActivity<ActLoginBaseBinding> {

    /**
     * Stays null until fetchServerKey receives a body; while it is null or empty, registerOtp
     * returns silently, so an earlier login click sends nothing.
     */
    private String serverKey;
    /**
     * Created in onCreate; onBackPressed, onConfigurationChanged, onRestart and onDestroy all
     * dereference it.
     */
    private NFilter nFilter;

    private OtpManager otpManager;
    /**
     * Built during field initialisation from the shared Retrofit instance, before the constructor
     * body runs.
     */
    private final ApiService apiService
        = ApiClient.getRetrofit().create(ApiService.class);

    /**
     * Overwritten in onCreate by the KEY_AUTH_TYPE extra, which is null when absent; a null or
     * unknown value makes onLoginClick send nothing.
     */
    private String authType = "";
    /**
     * Holds the latest token reported by the keypad, not the field text; it is set to null after a
     * credential error so the next click fails the empty check.
     */
    private String password;

    public LoginActivity() {
        super(R.layout.act_login);
    }

    /// OTP 등록에 사용하는 서버 키를 서버에서 받아온다.
    private void fetchServerKey() {
        apiService.getServerKey()
            .enqueue(new ProgressCallback<ServerKeyResult>(this, false) {
                @Override
                public void onFailure(Call<ServerKeyResult> call, Throwable t) {
                    super.onFailure(call, t);
                    Timber.e(t);
                }

                @Override
                public void onResponse(Call<ServerKeyResult> call, Response<ServerKeyResult> response) {
                    super.onResponse(call, response);
                    // Retrofit gives a null body on an unsuccessful HTTP status, which leaves
                    // serverKey unset and registration blocked.
                    if (response.body() != null) {
                        ServerKeyResult result = response.body();
                        serverKey = result.serverKey;
                    }
                }
            });
    }

    /// 키패드 입력 암호화에 쓰일 공개키를 서버로 부터 받아와
    /// nFilter 에 설정한다.
    private void fetchPublicKey() {
        apiService.getPublicKey()
            .enqueue(new ProgressCallback<PublicKeyResult>(this, false) {
                @Override
                public void onFailure(Call<PublicKeyResult> call, Throwable t) {
                    super.onFailure(call, t);
                    Timber.e(t);
                }

                @Override
                public void onResponse(Call<PublicKeyResult> call, Response<PublicKeyResult> response) {
                    super.onResponse(call, response);
                    if (response.body() != null) {
                        String publicKey = response.body().getPublicKey();
                        // A missing or empty key leaves nFilter with whatever key it already had.
                        if (publicKey != null && !publicKey.isEmpty()) {
                            nFilter.setKey(publicKey);
                        }
                    }
                }
            });
    }

    /// 로그인 버튼 클릭시 사용자 등록, 해지를 처리한다.
    private void onLoginClick(View view) {
        // Trimming turns an all-space ID into an empty string before the check.
        String id = getBinding().idInput.getText().toString().trim();
        Timber.d("onClick : %s", authType);

        // 입력 값이 비어있으면 오류창을 표시한다.
        if (DialogUtils.isNullOrEmpty(id) || DialogUtils.isNullOrEmpty(password)) {
            DialogUtils.showError(this, getString(R.string.login_wrong));
            return;
        }

        // Hides any earlier wrong-credential notice; the response handlers show it again on code
        // 210014 or 320018.
        getBinding().pwxText.setVisibility(View.INVISIBLE);
        // VALUE_TYPE_FIRST_REG and VALUE_TYPE_OTP_REG share registration, VALUE_TYPE_DEREG
        // deregisters, and any other authType sends nothing.
        if ("VALUE_TYPE_FIRST_REG".equals(authType) || "VALUE_TYPE_OTP_REG".equals(authType)) {
            registerOtp(id, password);
        } else if ("VALUE_TYPE_DEREG".equals(authType)) {
            deregister(id, password);
        }
    }

    /// 비밀번호 입력란을 누르면 nFilter 가상 키패드를 띄운다.
    private void onPasswordClick(View view) {
        DialogUtils.hideKeyboard(this, getBinding().idInput);
        getBinding().idInput.clearFocus();
        // A keypad already showing is hidden before it is reconfigured and shown again.
        if (nFilter.getVisibility() == View.VISIBLE) {
            nFilter.setVisibility(View.GONE);
        }

        nFilter.setInputData("loginEtPw");
        // Set on every open, so onKeypadInput receives each key event from this showing.
        nFilter.setClickListener(this::onKeypadInput);

        try {
            nFilter.showKeypad(6868156910171058480L);
        } catch (Exception e) {
            // Any failure from showKeypad propagates as an unchecked exception out of the click
            // handler.
            throw new RuntimeException(e);
        }
    }

    private void onClearClick(View view) {
        DialogUtils.hideKeyboard(this, getBinding().idInput);
        getBinding().idInput.clearFocus();
        // Tapping the root layout dismisses both the system keyboard and the secure keypad.
        nFilter.setVisibility(View.GONE);
    }

    private void onIdFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            // Focus on the ID field hides the secure keypad, so only one input method is showing.
            nFilter.setVisibility(View.GONE);
        }
    }

    /// nFilter 를 통해 가상 키패드 입력을 처리한다.
    private void onKeypadInput(NFilterTO to) {
        // 특수 키 값이면 키패드를 닫고, 그 외에는 입력 값을 저장하고
        // 화면에는 입력 길이만큼 점으로 표시한다.
        long type = to.getTimestamp();
        // getTimestamp carries the key type here; three fixed values act as control keys and
        // return before any token is read.
        if (type == 660169175562888022L) {
            nFilter.setVisibility(View.GONE);
            return;
        } else if (type == 7265331176354107495L) {
            // ID 입력란으로 이동
            getBinding().idInput.requestFocus();
            nFilter.setVisibility(View.GONE);
            return;
        } else if (type == -5743565934200411539L) {
            nFilter.setVisibility(View.GONE);
            // login
            getBinding().loginButton.performClick();
            return;
        }

        // For ordinary input, getToken supplies the value kept as password and getCode the count
        // of characters; for example a code of 4 shows four bullets.
        String token = to.getToken();
        int length = to.getCode();
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < length; i++) {
            builder.append('\u2022');
        }

        // Replaces any earlier token, so only the latest keypad state is sent.
        password = token;
        getBinding().pwInput.setText(builder.toString());
    }

    /// 사용자 등록 해지 수행
    private void deregister(String id, String token) {
        // The token goes out with an "ENC=" prefix, the same as in registerOtp.
        apiService
            .requestDeregister(new RegisterUafRequest(id, "ENC=" + token))
            .enqueue(new ProgressCallback<BaseResult>(this) {
                @Override
                public void onFailure(Call<BaseResult> call, Throwable t) {
                    super.onFailure(call, t);
                    Timber.e(t);
                }

                @Override
                public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                    super.onResponse(call, response);
                    if (response.body() != null) {
                        BaseResult result = response.body();
                        // Only code 230028 counts as done: local OTP data and the stored user id
                        // are cleared before the activity finishes.
                        if ("230028".equals(result.code)) {
                            // 등록 해지가 완료되었으므로, otpManager 의 otp 정보를 삭제해주고, 창을 닫는다.
                            otpManager.reset(OtpType.LOCAL);
                            AuthPreferences.getInstance(LoginActivity.this).setUserId(null);
                            finish();
                        } else if ("210014".equals(result.code) || "320018".equals(result.code)) {
                            // ID 또는 패스워드가 잘못되었다.
                            getBinding().pwxText.setVisibility(View.VISIBLE);
                            getBinding().pwInput.setText("");
                            getBinding().idInput.setText("");
                            getBinding().idInput.requestFocus();
                            // password must be cleared as well, since the request sends it rather
                            // than the emptied field text.
                            password = null;
                        } else {
                            // 기타 오류인 경우 단순 메세지 표시
                            DialogUtils.showError(LoginActivity.this, result.msg);
                        }
                    }
                }
            });
    }

    /// 사용자 등록 수행
    private void registerOtp(String id, String token) {
        // serverKey 값이 없으면 등록을 진행하지 않는다.
        if (DialogUtils.isNullOrEmpty(serverKey)) {
            // Returns with no message, so a click before the key arrives appears to do nothing.
            return;
        }

        // Read once, so the value sent to the server and the value registered locally come from
        // one call.
        String deviceId = otpManager.getDeviceId();
        apiService.requestRegisterOtp(new RegisterOtpRequest(id, "ENC=" + token, serverKey, deviceId))
            .enqueue(new ProgressCallback<BaseResult>(this) {
                @Override
                public void onFailure(Call<BaseResult> call, Throwable t) {
                    super.onFailure(call, t);
                    Timber.e(t);
                }

                @Override
                public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                    super.onResponse(call, response);
                    if (response.body() != null) {
                        BaseResult result = response.body();
                        // Only 000000 is success: previous local OTP state is reset before
                        // register stores the new keys, then the user id is saved.
                        if ("000000".equals(result.code)) {
                            // 등록이 완료되므로 이전 OTP 정보를 리셋하고, 새로운 정보로 다시 설정한다.
                            otpManager.reset(OtpType.LOCAL);
                            // Both values are stored uppercased; for example a key "ab12" is
                            // registered as "AB12".
                            otpManager.register(OtpType.LOCAL, serverKey.toUpperCase(), deviceId.toUpperCase());
                            AuthPreferences.getInstance(LoginActivity.this).setUserId(id);
                            finish();
                        } else if ("210014".equals(result.code) || "320018".equals(result.code)) {
                            // ID 또는 패스워드가 잘못되었다.
                            getBinding().pwxText.setVisibility(View.VISIBLE);
                            getBinding().pwInput.setText("");
                            getBinding().idInput.setText("");
                            getBinding().idInput.requestFocus();
                            password = null;
                        } else {
                            // 기타 오류인 경우 단순 메세지 표시
                            DialogUtils.showError(LoginActivity.this, result.msg);
                        }
                    }
                }
            });
    }

    @Override
    protected HeaderMainBinding getHeaderBinding() {
        return getBinding().headerBinding;
    }

    @Override
    public Object getSystemService(String name) {
        // On API 21 and above, unless nFilter reports protection disabled, every system service
        // this activity hands out is wrapped by SecurityHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
            !NFilterUtils.getInstance().isProtectionDisabled(this)) {
            return SecurityHelper.wrapService(super.getSystemService(name), name);
        }

        return super.getSystemService(name);
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible keypad; only a later press cancels with RESULT_CANCELED and
        // finishes.
        if (nFilter.getVisibility() == View.VISIBLE) {
            nFilter.setVisibility(View.GONE);
            return;
        }

        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The keypad is hidden before the change is handled, so after rotation the user reopens it
        // from the password field.
        nFilter.hideKeypad();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupHeader();

        this.otpManager = new OtpManager(this);
        // Null when the activity is started without the extra.
        this.authType = getIntent().getStringExtra("KEY_AUTH_TYPE");

        // 로그인 클릭 리스너 설정
        getBinding().loginButton.setOnClickListener(this::onLoginClick);

        nFilter = new NFilter(this);
        nFilter.setEnabledFlag(true);
        nFilter.setHideKeys(false);
        // Paired with unregisterHeadsetReceiver in onDestroy.
        nFilter.registerHeadsetReceiver();
        nFilter.setLocked(true);
        nFilter.setSecureText(true);
        nFilter.setRandomize(false);

        // TYPE_NULL keeps the system keyboard off the password field, so input reaches it only
        // through the nFilter keypad.
        getBinding().pwInput.setInputType(InputType.TYPE_NULL);
        getBinding().pwInput.setOnClickListener(this::onPasswordClick);

        // Both fetches run asynchronously; until each answers, serverKey stays null and nFilter
        // has no server key.
        fetchServerKey();
        fetchPublicKey();

        // Tapping the help overlay hides it again after onHelp shows it.
        getBinding().helpLayout.setOnClickListener((v) -> v.setVisibility(View.INVISIBLE));
        getBinding().rootLayout.setOnClickListener(this::onClearClick);

        getBinding().idInput.setOnFocusChangeListener(this::onIdFocusChanged);
    }

    @Override
    protected void onDestroy() {
        nFilter.unregisterHeadsetReceiver();
        super.onDestroy();
    }

    public void onHelp(View v) {
        // Clears focus from the ID field before showing the help overlay.
        getBinding().idInput.clearFocus();
        getBinding().helpLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRestart() {
        // Hides the keypad when the activity returns from the stopped state, so the user reopens
        // it explicitly.
        nFilter.setVisibility(View.GONE);
        super.onRestart();
    }
}

package app.evririo.ai.obfuscated;

/**
 * 一键登录的结果
 */
public interface LoginCallback {
    /** 拿到运营商登录 token */
    void onLoginSuccess(String loginToken);

    void onLoginFailed(String error);

    /** 用户选择改用短信验证码登录 */
    void onSmsLogin();
}

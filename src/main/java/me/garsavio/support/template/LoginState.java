package me.garsavio.support.template;

/**
 * 获取用户登录状态。
 */
public interface LoginState {
    /**
     * @return                  如果用户登录则返回true。
     */
    boolean isLoggedIn();
}

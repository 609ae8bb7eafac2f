/*
 * ThirdPartyLogin writes the third-party account id into setUsername and the token into
 * setPassword before calling AuthManager.login, so a subclass must keep both values for the login.
 * fromString takes the server's answer text and returns the parsed result.
 */
package me.garsavio.auth;

import me.garsavio.support.network.request.FormRequest.ParsedResult;

/**
 * The account an auth task logs in with: it gives the task the user name and password and takes
 * the server's login answer in fromString (UserSession is the app's one).
 */
public abstract class SessionBase extends ParsedResult {

    public abstract String getUsername();

    public abstract void setUsername(String username);

    public abstract String getPassword();

    public abstract void setPassword(String password);

    public abstract ParsedResult fromString(String data);
}

/*
 * Carries a login request as an event of type LOGIN: a remember flag, a mode number, and the
 * account and secret strings.
 */
package app.event;

/**
 * An event of type {@link Event.EventType#LOGIN}.
 */
public class LoginEvent extends Event {

    public boolean remember;

    public int mode;

    public String account, secret;

    public LoginEvent(boolean remember, int mode, String account, String secret) {
        super(EventType.LOGIN);
        this.remember = remember;
        this.mode = mode;
        this.account = account;
        this.secret = secret;
    }
}

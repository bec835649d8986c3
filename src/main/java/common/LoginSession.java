/*
 * Lazily created singleton that holds one LoginResponse in memory. getLoginResponse returns null
 * until the first save, and again after the process restarts.
 */
package common;

import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.response.LoginResponse;

/**
 * Keeps the last successful property login for the rest of the process, so the guest screens can
 * read the token and user id.
 */
public class LoginSession {
    private static LoginSession instance;
    private LoginResponse loginResponse;

    public static synchronized LoginSession getInstance() {
        if (instance == null) {
            instance = new LoginSession();
        }
        return instance;
    }

    /**
     * A later save simply replaces the earlier response.
     */
    public void save(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }
}

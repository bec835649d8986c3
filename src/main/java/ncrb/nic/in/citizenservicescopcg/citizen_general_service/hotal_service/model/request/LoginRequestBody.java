/*
 * Holds the login user name and password, set once in the constructor. With no getters or setters,
 * the pair cannot change afterwards.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.request;

/**
 * Body of the property login: the user name and password as typed, trimmed by the caller.
 */
public class LoginRequestBody {
    private String username;
    private String password;

    public LoginRequestBody(String username, String password) {
        this.username = username;
        this.password = password;
    }
}

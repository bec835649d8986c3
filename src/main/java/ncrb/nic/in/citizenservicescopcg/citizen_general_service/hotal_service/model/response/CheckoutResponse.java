/*
 * Holds a checkout reply with read-only access to its code, message and description. With no
 * setters or constructor, the fields keep their defaults unless filled by reflection, e.g. by
 * Gson. A reply without responseCode reads as 0, not success.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.response;

/**
 * Reply to a guest checkout; responseCode 200 means the guest was checked out.
 */
public class CheckoutResponse {
    private int responseCode;
    private String message;
    private String responseDescription;

    public int getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }

    public String getResponseDescription() {
        return responseDescription;
    }
}

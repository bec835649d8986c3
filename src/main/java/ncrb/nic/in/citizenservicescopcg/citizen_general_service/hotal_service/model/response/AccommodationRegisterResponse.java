/*
 * Holds a registration reply. Only responseCode has a getter, so callers can test for 200 but
 * cannot read message.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.response;

/**
 * Reply to a guest registration; responseCode 200 means the stay was recorded.
 */
public class AccommodationRegisterResponse {
    private int responseCode;
    private String message;

    public int getResponseCode() {
        return responseCode;
    }
}

/*
 * Wraps one guest serial number for a checkout call; there is no no-arg constructor, so the number
 * must be given at construction.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.request;

public class CheckoutRequestBody {
    private int guestSrNum;

    public CheckoutRequestBody(int guestSrNum) {
        this.guestSrNum = guestSrNum;
    }

    public int getGuestSrNum() {
        return guestSrNum;
    }

    public void setGuestSrNum(int guestSrNum) {
        this.guestSrNum = guestSrNum;
    }
}

/*
 * Holds a reply of four strings, STATUS, STATUS_CODE, SEDITION and MESSAGE, with accessors only
 * for the first two.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

@Keep
public class WSPReqSedition {

    public String getSTATUS() {
        return STATUS;
    }

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSTATUS_CODE(String STATUS_CODE) {
        this.STATUS_CODE = STATUS_CODE;
    }


    /**
     * SEDITION and MESSAGE have no getters, so callers read them as public fields.
     */
    public String STATUS,STATUS_CODE,SEDITION,MESSAGE;
}

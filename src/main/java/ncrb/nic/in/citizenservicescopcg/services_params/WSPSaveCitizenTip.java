/*
 * Holds a reply of four strings, STATUS, STATUS_CODE, REG_NUM and MESSAGE; only the first two have
 * accessors.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

@Keep
public class WSPSaveCitizenTip {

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
     * REG_NUM and MESSAGE have no getters, so callers read the public fields.
     */
    public String STATUS,STATUS_CODE,REG_NUM,MESSAGE;
}

/*
 * Holds a reply with STATUS, STATUS_CODE, MESSAGE and BASE64_BINARY strings; only the first two
 * have accessors.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

@Keep
public class WSPGetFIR {


    /**
     * Callers read these two as public fields, and nothing here decodes BASE64_BINARY.
     */
    public String MESSAGE,BASE64_BINARY;
    public String STATUS,STATUS_CODE;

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




}

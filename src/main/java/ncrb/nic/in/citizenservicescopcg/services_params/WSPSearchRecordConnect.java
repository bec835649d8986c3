/*
 * Holds STATUS, STATUS_CODE, MESSAGE, COMPL_NO, APPL_NAME and RECORD_STATUS at the top level, plus
 * a list of ListSearchConnect entries that carry the same six fields again. Nothing here decides
 * which of the two a caller should read, and nothing copies values between them.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WSPSearchRecordConnect {

    public String getAPPL_NAME() {
        return APPL_NAME;
    }

    public String getCOMPL_NO() {
        return COMPL_NO;
    }

    public List<ListSearchConnect> getListSearchConnect() {
        return listSearchConnect;
    }

    public String getRECORD_STATUS() {
        return RECORD_STATUS;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }

    public void setAPPL_NAME(String APPL_NAME) {
        this.APPL_NAME = APPL_NAME;
    }

    public void setCOMPL_NO(String COMPL_NO) {
        this.COMPL_NO = COMPL_NO;
    }

    public void setListSearchConnect(List<ListSearchConnect> listSearchConnect) {
        this.listSearchConnect = listSearchConnect;
    }

    public void setRECORD_STATUS(String RECORD_STATUS) {
        this.RECORD_STATUS = RECORD_STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSTATUS_CODE(String STATUS_CODE) {
        this.STATUS_CODE = STATUS_CODE;
    }

    /**
     * MESSAGE is the one top-level field here without a getter or setter.
     */
    public String STATUS,STATUS_CODE,MESSAGE,COMPL_NO,APPL_NAME,RECORD_STATUS;

    public List<ListSearchConnect> listSearchConnect;

    @Keep
    public class ListSearchConnect
    {
        public String STATUS,STATUS_CODE,MESSAGE,COMPL_NO,APPL_NAME,RECORD_STATUS;
    }
}

/*
 * Holds a status text, a status code kept as a string, and a list of StateOffices entries, each an
 * OFFICE_CD and OFFICE_NAME pair of strings.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WSPStateOfficeConnect {

    public String getSTATUS() {
        return STATUS;
    }

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }

    public List<StateOffices> getStateOffices() {
        return stateOffices;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSTATUS_CODE(String STATUS_CODE) {
        this.STATUS_CODE = STATUS_CODE;
    }

    public void setStateOffices(List<StateOffices> stateOffices) {
        this.stateOffices = stateOffices;
    }

    public String STATUS;
    public String STATUS_CODE;
    /**
     * Public and null until set; getStateOffices returns this same list rather than a copy.
     */
    public List<StateOffices> stateOffices;

    @Keep
    public class StateOffices {

        public String OFFICE_CD;
        public String OFFICE_NAME;
    }

}

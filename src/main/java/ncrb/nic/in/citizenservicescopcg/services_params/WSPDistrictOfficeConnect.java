/*
 * Holds a status text, a status code kept as a string, and a list of DistrictOffices entries, each
 * an OFFICE_CD and OFFICE_NAME pair.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WSPDistrictOfficeConnect {

    public List<DistrictOffices> getDistrictOffices() {
        return districtOffices;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }

    public void setDistrictOffices(List<DistrictOffices> districtOffices) {
        this.districtOffices = districtOffices;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSTATUS_CODE(String STATUS_CODE) {
        this.STATUS_CODE = STATUS_CODE;
    }

    public String STATUS;
    /**
     * A string, so a caller compares it with equals, not ==.
     */
    public String STATUS_CODE;
    public List<DistrictOffices> districtOffices;

    @Keep
    public class DistrictOffices
    {
        public String OFFICE_CD;
        public String OFFICE_NAME;
    }
}

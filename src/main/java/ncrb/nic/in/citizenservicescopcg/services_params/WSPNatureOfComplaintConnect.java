/*
 * Holds a status text, a status code kept as a string, and a list of NationalOfComplaint entries,
 * each an NOC_ID and NOC_NAME pair of strings.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WSPNatureOfComplaintConnect {

    public List<NationalOfComplaint> getNationalOfComplaint() {
        return nationalOfComplaint;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }

    public void setNationalOfComplaint(List<NationalOfComplaint> nationalOfComplaint) {
        this.nationalOfComplaint = nationalOfComplaint;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSTATUS_CODE(String STATUS_CODE) {
        this.STATUS_CODE = STATUS_CODE;
    }

    public String STATUS;
    public String STATUS_CODE;
    /**
     * Public and null until set; getNationalOfComplaint returns this same list rather than a copy,
     * so changes to it affect this object.
     */
    public  List<NationalOfComplaint> nationalOfComplaint;
    @Keep
    public class NationalOfComplaint
    {
        public String NOC_ID;
        public String NOC_NAME;
    }


}

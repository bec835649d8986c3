/*
 * Holds a list of occupation entries, each a code and a label, with status and status code
 * strings. These are public fields with plain getters and setters, and @Keep preserves their names
 * under shrinking.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WspOccupation {

    public List<Occupation> occupation ;
    public String STATUS;

    public List<Occupation> getOccupation() {
        return occupation;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }

    public String STATUS_CODE;

    public void setOccupation(List<Occupation> occupation) {
        this.occupation = occupation;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSTATUS_CODE(String STATUS_CODE) {
        this.STATUS_CODE = STATUS_CODE;
    }

    @Keep
    public class Occupation {

        public String OCCUPATION_CD;
        public String OCCUPATION;

    }
}

/*
 * Holds a list of gender entries, each a code and a label, with status and status code strings.
 * These are public fields with plain getters and setters, and @Keep preserves their names under
 * shrinking.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WspGenderType {

        public List<Gender> gender;
        public String STATUS;

    public List<Gender> getGender() {
        return gender;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }

    public String STATUS_CODE;

    public void setGender(List<Gender> gender) {
        this.gender = gender;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSTATUS_CODE(String STATUS_CODE) {
        this.STATUS_CODE = STATUS_CODE;
    }

    @Keep
    public class Gender {

        public String GENDER_CD;
        public String GENDER;

    }
}

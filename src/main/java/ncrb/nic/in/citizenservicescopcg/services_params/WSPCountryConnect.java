/*
 * Holds a status text, a status code kept as a string, and a list of Country entries, each a
 * COUNTRY and COUNTRY_CD pair.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WSPCountryConnect {

    public List<Country> getCountry() {
        return listCountry;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }

    public void setCountry(List<Country> listCountry) {
        this.listCountry = listCountry;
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
     * getCountry and setCountry read and write this field despite the different name; it is also
     * public, so it can be set without the setter.
     */
    public List<Country> listCountry;


    @Keep
    public class Country {

        public String COUNTRY;
        public String COUNTRY_CD;
    }
}

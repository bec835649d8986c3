/*
 * Holds a status text, a status code kept as a string, and a list of ListPSContact entries. Each
 * entry is a contact record of names, email, phone numbers, district and state fields plus PS and
 * PS_ID, all held as strings.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WSPPoliceContact {

    public List<ListPSContact> getListPSContact() {
        return listPSContact;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }

    public void setListPSContact(List<ListPSContact> listPSContact) {
        this.listPSContact = listPSContact;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSTATUS_CODE(String STATUS_CODE) {
        this.STATUS_CODE = STATUS_CODE;
    }

    public String STATUS;
    public String STATUS_CODE;
    public List<ListPSContact> listPSContact;

    @Keep
    public class ListPSContact{
        public String EMAIL;
        public String DISTRICT_CD;
        public String STATE_CD;
        public String MOBILE_1;
        public String MOBILE_2;
        public String FIRST_NAME;
        public String LAST_NAME;
        public String DISTRICT;
        public String TELEPHONE;
        public String PS_ID;
        public String PS;

    }
}

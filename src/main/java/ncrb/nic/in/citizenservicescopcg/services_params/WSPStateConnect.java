/*
 * Holds a status text, a status code kept as a string, a seed string and a list of StateLists
 * entries, each a STATE_CD and STATE pair.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WSPStateConnect {

    public String getSTATUS() {
        return STATUS;
    }

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }

    public List<StateLists> getStates() {
        return states;
    }


    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setSTATUS_CODE(String STATUS_CODE) {
        this.STATUS_CODE = STATUS_CODE;
    }

    public void setStates(List<StateLists> states) {
        this.states = states;
    }



    public String STATUS;
    public  String STATUS_CODE;
    /**
     * seed has no accessor and is read and written only as a public field.
     */
    public String seed;
    public List<StateLists> states;

    @Keep
    public class StateLists
    {
        public String STATE_CD;
        public String STATE;
    }
}

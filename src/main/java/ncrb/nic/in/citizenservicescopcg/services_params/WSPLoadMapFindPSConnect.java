/*
 * Holds the station list parsed from the asset, one PoliceStation per entry. @Keep preserves these
 * classes and fields through code shrinking. Every value, coordinates included, stays a string, so
 * the reader converts it.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The police stations of the asset ps_list.json, read by the map screens.
 */
@Keep
public class WSPLoadMapFindPSConnect {

    public List<PoliceStation> delhi_ps;

    @Keep
    public static class PoliceStation {
        public String PS_Name;
        public String District;
        public String State_UT_Name;
        public String Lat;
        public String Long;
        public String telephone;
    }
}

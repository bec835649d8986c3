/*
 * Reply holder whose districtList nests each district's PoliceStationsDataSet, which in turn holds
 * the stations, so callers walk reply, then district, then data set, then station. @Keep preserves
 * the classes and field names through code shrinking.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Reply of mDistrictConnect and mDistrictConnectWithoutPS: the districts of a state, each with its
 * police stations.
 */
@Keep
public class wspDistrictConnect {

    public String STATUS;
    public String STATUS_CODE;
    public String MESSAGE;
    public List<DistrictLists> districtList;

    /**
     * Both getters return the fields themselves, so any list the reply did not fill is still null.
     */
    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }

    public List<DistrictLists> getDistrictLists() {
        return districtList;
    }

    @Keep
    public static class DistrictLists {
        public String DISTRICT_CD;
        public String DISTRICT;
        public PoliceStationsDataSet policeStationsDataSet;
    }

    @Keep
    public static class PoliceStationsDataSet {
        public List<PoliceStationLists> policeStationList;

        public List<PoliceStationLists> getPoliceStationLists() {
            return policeStationList;
        }
    }

    @Keep
    public static class PoliceStationLists {
        public String PS_CD;
        public String PS;
    }
}

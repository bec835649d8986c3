/*
 * Holds a reply listing Stations records beside a status text and an integer status code;
 * ResponseData pairs that list with a message. Each record keeps state, district and their codes
 * plus two distance values, and every one of these is a string. Any numeric use or sorting by
 * distance must parse the text first, because nothing here converts or validates it.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ResponseGetNearByPoliceStation {

    @Keep
    private ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Keep
    private String status;

    @Keep
    private int statusCode;


    @Keep
    public class ResponseData
    {
        @Keep
        public List<Stations> stations;

        public List<Stations> getData() {
            return stations;
        }

        public String getMessage() {
            return message;
        }

        public void setData(List<Stations> stations) {
            this.stations = stations;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        @Keep
        private String message;


    }

    @Keep
    public class Stations
    {
        public String getDistance() {
            return distance;
        }

        public String getDistrict() {
            return district;
        }

        public String getDistrict_cd() {
            return district_cd;
        }

        public String getPs() {
            return ps;
        }

        public String getPs_code() {
            return ps_code;
        }

        public String getPs_distance() {
            return ps_distance;
        }

        public String getState() {
            return state;
        }

        public String getState_cd() {
            return state_cd;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setDistrict_cd(String district_cd) {
            this.district_cd = district_cd;
        }

        public void setPs(String ps) {
            this.ps = ps;
        }

        public void setPs_code(String ps_code) {
            this.ps_code = ps_code;
        }

        public void setPs_distance(String ps_distance) {
            this.ps_distance = ps_distance;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setState_cd(String state_cd) {
            this.state_cd = state_cd;
        }

        /**
         * Both distance and ps_distance are stored as text, and nothing here relates the two or
         * turns them into numbers.
         */
        @Keep
        private String distance;
        @Keep
        private String district;
        @Keep
        private String district_cd;
        @Keep
        private String ps;
        @Keep
        private String ps_code;
        @Keep
        private String ps_distance;
        @Keep
        private String state;
        @Keep
        private String state_cd;

    }
}

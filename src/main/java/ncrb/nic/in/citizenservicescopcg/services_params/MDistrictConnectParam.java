/*
 * Holds a reply made of a status text, an integer status code and a ResponseData that carries a
 * message and a Data holding one integer application_id. The classes only store values and never
 * check, convert or derive them, so a caller reaches the id through
 * getResponseData().getData().getApplication_id() and must handle a null at each step.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import androidx.annotation.Keep;

@Keep
public class MDistrictConnectParam {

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

    /**
     * Primitive int, so it reads 0 until set and a missing code cannot be told apart from a real
     * 0.
     */
    @Keep
    private int statusCode;

    @Keep
    public class ResponseData
    {
        @Keep
        public Data data;
        @Keep
        private String message;

        public Data getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    @Keep
    public class Data
    {
        @Keep
        private int application_id;

        public int getApplication_id() {
            return application_id;
        }

        public void setApplication_id(int application_id) {
            this.application_id = application_id;
        }
    }
}

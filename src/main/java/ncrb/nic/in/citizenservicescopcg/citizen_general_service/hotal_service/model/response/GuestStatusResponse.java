/*
 * Models the reply to a guest-status query as two parts: a ResponseDto with result codes,
 * exception details and messages, and a Data payload describing one guest stay with its
 * accommodation, owner and address. Data also holds a list of GuestStatus entries that repeat
 * Data's field set, and each entry can itself hold another GuestStatus list, so one reply can
 * describe several stays on more than one level. No field carries @SerializedName, so a mapper
 * keyed on field names, as Gson is by default, expects JSON keys spelled exactly as declared,
 * including the underscored record_status and registered_date. The accessors only read and write
 * fields, and no logic here links the status block to the payload.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.response;

import java.util.List;

public class GuestStatusResponse {

    /**
     * This is null when the reply has no data key, and nothing in this class guarantees it is
     * present when responseDto is, so check it before reading any guest field.
     */
    private Data data;
    private ResponseDto responseDto;

    public Data getData() {
        return data;
    }

    public ResponseDto getResponseDto() {
        return responseDto;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setResponseDto(ResponseDto responseDto) {
        this.responseDto = responseDto;
    }

    /**
     * Status block of the reply. Its three int fields (exceptionCode, responseCode, status) read
     * as 0 when their keys are absent, so a sent 0 cannot be told apart from a missing value. Its
     * four String fields stay null in that case.
     */
    public static class ResponseDto {
        private int exceptionCode;
        private String exceptionDescription;
        private String message;
        private int responseCode;
        private String responseDescription;
        /**
         * Unlike the numeric codes beside it, this code is kept as a String, so it is compared as
         * text.
         */
        private String specialCode;
        private int status;

        public int getExceptionCode() {
            return exceptionCode;
        }

        public String getExceptionDescription() {
            return exceptionDescription;
        }

        public String getMessage() {
            return message;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public String getResponseDescription() {
            return responseDescription;
        }

        public String getSpecialCode() {
            return specialCode;
        }

        public int getStatus() {
            return status;
        }

        public void setExceptionCode(int exceptionCode) {
            this.exceptionCode = exceptionCode;
        }

        public void setExceptionDescription(String exceptionDescription) {
            this.exceptionDescription = exceptionDescription;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setResponseCode(int responseCode) {
            this.responseCode = responseCode;
        }

        public void setResponseDescription(String responseDescription) {
            this.responseDescription = responseDescription;
        }

        public void setSpecialCode(String specialCode) {
            this.specialCode = specialCode;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }


    /**
     * Single guest-stay record. Some fields are declared at the top and the rest after the
     * accessors; Java treats them the same regardless of position. GuestStatus repeats the same
     * fields field for field, but as a separate class, so a change made here is not reflected
     * there.
     */
    public static class Data {
        private String accommSRName;
        private String accommodationMobileNo;
        private String accommodationName;
        private String addressLine1;
        private String addressLine2;

        public String getAccommSRName() {
            return accommSRName;
        }

        public String getAccommodationMobileNo() {
            return accommodationMobileNo;
        }

        public String getAccommodationName() {
            return accommodationName;
        }

        public String getAddressLine1() {
            return addressLine1;
        }

        public String getAddressLine2() {
            return addressLine2;
        }

        public String getAddressLine3() {
            return addressLine3;
        }

        public String getAllottedRoomNo() {
            return allottedRoomNo;
        }

        public String getCheckInDate() {
            return checkInDate;
        }

        public String getCheckOutDate() {
            return checkOutDate;
        }

        public String getCheckinCheckoutStatus() {
            return checkinCheckoutStatus;
        }

        public String getCreatedByLoginId() {
            return createdByLoginId;
        }

        /**
         * This is a primitive int, so it reads 0 both when no count was sent and when the count
         * really is zero. isCrimeMatched is a separate String flag, and nothing here keeps the two
         * consistent.
         */
        public int getCrimeMatchedCount() {
            return crimeMatchedCount;
        }

        public String getDistrict() {
            return district;
        }

        /**
         * Also 0 when absent. The familyDetails field beside it is a single String, unlike the
         * request's List<FamilyDetail>, so any per-member data comes back as text that this class
         * does not parse.
         */
        public int getFamilyCount() {
            return familyCount;
        }

        public String getFamilyDetails() {
            return familyDetails;
        }

        public String getGuestFullName() {
            return guestFullName;
        }

        public String getGuestMobileNo() {
            return guestMobileNo;
        }

        public String getGuestRelativeName() {
            return guestRelativeName;
        }

        /**
         * Boxed Integer, so it is null when the key is absent. Unboxing it into an int, as
         * CheckoutRequestBody's constructor takes, throws NullPointerException in that case.
         */
        public Integer getGuestSrNo() {
            return guestSrNo;
        }

        /**
         * This is null when the key is missing, while an empty JSON array gives an empty list, so
         * callers have to handle both.
         */
        public List<GuestStatus> getGuestStatusListOfAccomResponseDtosList() {
            return guestStatusListOfAccomResponseDtosList;
        }

        public String getIsCrimeMatched() {
            return isCrimeMatched;
        }

        public String getOwnerMobileNo() {
            return ownerMobileNo;
        }

        public String getOwnerName() {
            return ownerName;
        }

        /**
         * Boxed Long, so it is null when absent; unboxing it to a long without a check throws
         * NullPointerException.
         */
        public Long getOwnerPersonCd() {
            return ownerPersonCd;
        }

        public String getPincode() {
            return pincode;
        }

        public String getRecord_status() {
            return record_status;
        }

        public String getRegistered_date() {
            return registered_date;
        }

        public String getState() {
            return state;
        }

        public String getVillage() {
            return village;
        }

        public void setAccommSRName(String accommSRName) {
            this.accommSRName = accommSRName;
        }

        public void setAccommodationMobileNo(String accommodationMobileNo) {
            this.accommodationMobileNo = accommodationMobileNo;
        }

        public void setAccommodationName(String accommodationName) {
            this.accommodationName = accommodationName;
        }

        public void setAddressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
        }

        public void setAddressLine2(String addressLine2) {
            this.addressLine2 = addressLine2;
        }

        public void setAddressLine3(String addressLine3) {
            this.addressLine3 = addressLine3;
        }

        public void setAllottedRoomNo(String allottedRoomNo) {
            this.allottedRoomNo = allottedRoomNo;
        }

        public void setCheckInDate(String checkInDate) {
            this.checkInDate = checkInDate;
        }

        public void setCheckOutDate(String checkOutDate) {
            this.checkOutDate = checkOutDate;
        }

        public void setCheckinCheckoutStatus(String checkinCheckoutStatus) {
            this.checkinCheckoutStatus = checkinCheckoutStatus;
        }

        public void setCreatedByLoginId(String createdByLoginId) {
            this.createdByLoginId = createdByLoginId;
        }

        public void setCrimeMatchedCount(int crimeMatchedCount) {
            this.crimeMatchedCount = crimeMatchedCount;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setFamilyCount(int familyCount) {
            this.familyCount = familyCount;
        }

        public void setFamilyDetails(String familyDetails) {
            this.familyDetails = familyDetails;
        }

        public void setGuestFullName(String guestFullName) {
            this.guestFullName = guestFullName;
        }

        public void setGuestMobileNo(String guestMobileNo) {
            this.guestMobileNo = guestMobileNo;
        }

        public void setGuestRelativeName(String guestRelativeName) {
            this.guestRelativeName = guestRelativeName;
        }

        public void setGuestSrNo(Integer guestSrNo) {
            this.guestSrNo = guestSrNo;
        }

        /**
         * Stores the given list reference without copying it, so the caller and this object share
         * one list and see each other's changes.
         */
        public void setGuestStatusListOfAccomResponseDtosList(List<GuestStatus> guestStatusListOfAccomResponseDtosList) {
            this.guestStatusListOfAccomResponseDtosList = guestStatusListOfAccomResponseDtosList;
        }

        public void setIsCrimeMatched(String isCrimeMatched) {
            this.isCrimeMatched = isCrimeMatched;
        }

        public void setOwnerMobileNo(String ownerMobileNo) {
            this.ownerMobileNo = ownerMobileNo;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public void setOwnerPersonCd(Long ownerPersonCd) {
            this.ownerPersonCd = ownerPersonCd;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public void setRecord_status(String record_status) {
            this.record_status = record_status;
        }

        public void setRegistered_date(String registered_date) {
            this.registered_date = registered_date;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setVillage(String village) {
            this.village = village;
        }

        /**
         * Remaining Data fields. They come after the accessors but are ordinary instance fields of
         * Data, just like those declared at the top.
         */
        private String addressLine3;
        private String allottedRoomNo;
        private String checkInDate;
        private String checkOutDate;
        private String checkinCheckoutStatus;

        private String createdByLoginId;
        private int crimeMatchedCount;
        private String district;
        private int familyCount;
        private String familyDetails;
        private String guestFullName;
        private String guestMobileNo;
        private String guestRelativeName;
        private Integer guestSrNo;
        private List<GuestStatus> guestStatusListOfAccomResponseDtosList;
        private String isCrimeMatched;
        private String ownerMobileNo;
        private String ownerName;

        private Long ownerPersonCd;
        private String pincode;
        private String record_status;
        private String registered_date;
        private String state;

        private String village;




    }

    /**
     * One entry of Data's status list, with the same fields and accessors as Data. Because it is a
     * separate class, a GuestStatus cannot be used where a Data is expected, and moving values
     * between the two means copying each field.
     */
    public static class GuestStatus {
        private String accommSRName;
        private String accommodationMobileNo;
        private String accommodationName;
        private String addressLine1;
        private String addressLine2;

        public String getAccommSRName() {
            return accommSRName;
        }

        public String getAccommodationMobileNo() {
            return accommodationMobileNo;
        }

        public String getAccommodationName() {
            return accommodationName;
        }

        public String getAddressLine1() {
            return addressLine1;
        }

        public String getAddressLine2() {
            return addressLine2;
        }

        public String getAddressLine3() {
            return addressLine3;
        }

        public String getAllottedRoomNo() {
            return allottedRoomNo;
        }

        public String getCheckInDate() {
            return checkInDate;
        }

        public String getCheckOutDate() {
            return checkOutDate;
        }

        public String getCheckinCheckoutStatus() {
            return checkinCheckoutStatus;
        }

        public String getCreatedByLoginId() {
            return createdByLoginId;
        }

        public int getCrimeMatchedCount() {
            return crimeMatchedCount;
        }

        public String getDistrict() {
            return district;
        }

        public int getFamilyCount() {
            return familyCount;
        }

        public String getFamilyDetails() {
            return familyDetails;
        }

        public String getGuestFullName() {
            return guestFullName;
        }

        public String getGuestMobileNo() {
            return guestMobileNo;
        }

        public String getGuestRelativeName() {
            return guestRelativeName;
        }

        /**
         * Same nullable Integer as Data's guestSrNo, with the same unboxing risk when it is passed
         * on as an int.
         */
        public Integer getGuestSrNo() {
            return guestSrNo;
        }

        /**
         * This list holds GuestStatus entries inside a GuestStatus, so entries can nest as deep as
         * the JSON goes, and a recursive walk over them ends only at a null or empty list.
         */
        public List<GuestStatus> getGuestStatusListOfAccomResponseDtosList() {
            return guestStatusListOfAccomResponseDtosList;
        }

        public String getIsCrimeMatched() {
            return isCrimeMatched;
        }

        public String getOwnerMobileNo() {
            return ownerMobileNo;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public Long getOwnerPersonCd() {
            return ownerPersonCd;
        }

        public String getPincode() {
            return pincode;
        }

        public String getRecord_status() {
            return record_status;
        }

        public String getRegistered_date() {
            return registered_date;
        }

        public String getState() {
            return state;
        }

        public String getVillage() {
            return village;
        }

        public void setAccommSRName(String accommSRName) {
            this.accommSRName = accommSRName;
        }

        public void setAccommodationMobileNo(String accommodationMobileNo) {
            this.accommodationMobileNo = accommodationMobileNo;
        }

        public void setAccommodationName(String accommodationName) {
            this.accommodationName = accommodationName;
        }

        public void setAddressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
        }

        public void setAddressLine2(String addressLine2) {
            this.addressLine2 = addressLine2;
        }

        public void setAddressLine3(String addressLine3) {
            this.addressLine3 = addressLine3;
        }

        public void setAllottedRoomNo(String allottedRoomNo) {
            this.allottedRoomNo = allottedRoomNo;
        }

        public void setCheckInDate(String checkInDate) {
            this.checkInDate = checkInDate;
        }

        public void setCheckOutDate(String checkOutDate) {
            this.checkOutDate = checkOutDate;
        }

        public void setCheckinCheckoutStatus(String checkinCheckoutStatus) {
            this.checkinCheckoutStatus = checkinCheckoutStatus;
        }

        public void setCreatedByLoginId(String createdByLoginId) {
            this.createdByLoginId = createdByLoginId;
        }

        public void setCrimeMatchedCount(int crimeMatchedCount) {
            this.crimeMatchedCount = crimeMatchedCount;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setFamilyCount(int familyCount) {
            this.familyCount = familyCount;
        }

        public void setFamilyDetails(String familyDetails) {
            this.familyDetails = familyDetails;
        }

        public void setGuestFullName(String guestFullName) {
            this.guestFullName = guestFullName;
        }

        public void setGuestMobileNo(String guestMobileNo) {
            this.guestMobileNo = guestMobileNo;
        }

        public void setGuestRelativeName(String guestRelativeName) {
            this.guestRelativeName = guestRelativeName;
        }

        public void setGuestSrNo(Integer guestSrNo) {
            this.guestSrNo = guestSrNo;
        }

        /**
         * As in Data, the list reference is stored as passed, so this entry and the caller share
         * one list.
         */
        public void setGuestStatusListOfAccomResponseDtosList(List<GuestStatus> guestStatusListOfAccomResponseDtosList) {
            this.guestStatusListOfAccomResponseDtosList = guestStatusListOfAccomResponseDtosList;
        }

        public void setIsCrimeMatched(String isCrimeMatched) {
            this.isCrimeMatched = isCrimeMatched;
        }

        public void setOwnerMobileNo(String ownerMobileNo) {
            this.ownerMobileNo = ownerMobileNo;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public void setOwnerPersonCd(Long ownerPersonCd) {
            this.ownerPersonCd = ownerPersonCd;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public void setRecord_status(String record_status) {
            this.record_status = record_status;
        }

        public void setRegistered_date(String registered_date) {
            this.registered_date = registered_date;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setVillage(String village) {
            this.village = village;
        }

        /**
         * Rest of GuestStatus's fields, declared after its accessors just as in Data. The same int
         * and boxed types apply: crimeMatchedCount and familyCount default to 0, while guestSrNo
         * and ownerPersonCd default to null.
         */
        private String addressLine3;
        private String allottedRoomNo;
        private String checkInDate;
        private String checkOutDate;
        private String checkinCheckoutStatus;

        private String createdByLoginId;
        private int crimeMatchedCount;
        private String district;
        private int familyCount;
        private String familyDetails;
        private String guestFullName;
        private String guestMobileNo;
        private String guestRelativeName;
        private Integer guestSrNo;
        private List<GuestStatus> guestStatusListOfAccomResponseDtosList;
        private String isCrimeMatched;
        private String ownerMobileNo;
        private String ownerName;

        private Long ownerPersonCd;
        private String pincode;
        private String record_status;
        private String registered_date;
        private String state;

        private String village;

    }
}

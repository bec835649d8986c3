/*
 * Holds the result of a login call as two plain objects: a Data block describing the signed-in
 * account, its tokens and its accommodation, and a ResponseDto block carrying status and error
 * details. LoginResponse itself only pairs the two through its data and responseDto fields. Every
 * class gets the default no-argument constructor and exposes each field through a getter and
 * setter that read or write it directly, with no checks or conversions. Callers fill an instance
 * through the setters, or through a mapper, and then read it back. Nothing ties the two blocks
 * together or requires the calls in any order.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.response;

/**
 * A new instance starts with both blocks null, so code that reads getData() or getResponseDto()
 * must check for null before calling anything on the result.
 */
public class LoginResponse {

    /**
     * Static, so a Data object can be built on its own as new LoginResponse.Data() without an
     * enclosing LoginResponse; the same holds for ResponseDto below.
     */
    public static class Data {
        /**
         * Field names keep their underscores and mixed casing exactly. A mapper that binds by
         * field or accessor name depends on them, so renaming a field or its getter and setter
         * changes the name it binds to.
         */
        private String access_token;
        private String accommodationAddress;
        private String accommodationMobileNo;
        private String accommodationName;
        private String accommodationRegDate;
        private String accommodationType;
        /**
         * Age, date of birth and several codes below are kept as text, so no format or range is
         * enforced here and any parsing is left to the reader.
         */
        private String age;
        private String applicantnum;
        private String applsrno;
        private String businessType;
        private String district;
        /**
         * Numeric fields such as this read back as 0 when never set, so a caller cannot tell an
         * absent value from a real zero; the String fields read back as null instead.
         */
        private int district_CD;
        private String dob;
        /**
         * expires_in is a String rather than a number, so it must be parsed before any arithmetic;
         * a value such as "3600" stays text here.
         */
        private String expires_in;
        private String firstname;
        private String fullName;
        private int gender;
        private String gpfNo;
        private int langcd;
        private String lastname;
        private String localLang;
        private String loginId;
        private String loginPassword;
        private String middlename;
        private String nationalIdNum;
        private String nationalIdType;
        private String nationalIdTypeCd;
        private String officeCd;
        private int officeTypeCd;
        private String officerRank;
        private String ownerEmailId;
        private String ownerMobileNo;
        /**
         * The address, person and ps_CD codes are long, while district_CD, state_CD and roleCd are
         * int, so only these long fields can hold values above 2147483647.
         */
        private long permenantaddcd;
        private long personCode;
        private long presentaddcd;
        private String ps;
        /**
         * psList is a single String, not a collection; any splitting into separate entries is up
         * to the caller.
         */
        private String psList;
        private String psStaffCd;
        private long ps_CD;
        private String rangeCd;
        /**
         * refresh_token sits beside access_token and token_type, but all three are set and read
         * independently, so nothing here keeps them consistent with one another.
         */
        private String refresh_token;
        private String regyear;
        private int roleCd;
        private String state;
        private int state_CD;
        private String token_type;
        private int userApplicantSRNum;
        private String userId;
        private String userName;

        /**
         * Each getter returns the stored value as is: null for an unset String and 0 for an unset
         * number.
         */
        public String getAccess_token() {
            return access_token;
        }

        public String getAccommodationAddress() {
            return accommodationAddress;
        }

        public String getAccommodationMobileNo() {
            return accommodationMobileNo;
        }

        public String getAccommodationName() {
            return accommodationName;
        }

        public String getAccommodationRegDate() {
            return accommodationRegDate;
        }

        public String getAccommodationType() {
            return accommodationType;
        }

        public String getAge() {
            return age;
        }

        public String getApplicantnum() {
            return applicantnum;
        }

        public String getApplsrno() {
            return applsrno;
        }

        public String getBusinessType() {
            return businessType;
        }

        public String getDistrict() {
            return district;
        }

        public int getDistrict_CD() {
            return district_CD;
        }

        public String getDob() {
            return dob;
        }

        public String getExpires_in() {
            return expires_in;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getFullName() {
            return fullName;
        }

        public int getGender() {
            return gender;
        }

        public String getGpfNo() {
            return gpfNo;
        }

        public int getLangcd() {
            return langcd;
        }

        public String getLastname() {
            return lastname;
        }

        public String getLocalLang() {
            return localLang;
        }

        public String getLoginId() {
            return loginId;
        }

        public String getLoginPassword() {
            return loginPassword;
        }

        public String getMiddlename() {
            return middlename;
        }

        public String getNationalIdNum() {
            return nationalIdNum;
        }

        public String getNationalIdType() {
            return nationalIdType;
        }

        public String getNationalIdTypeCd() {
            return nationalIdTypeCd;
        }

        public String getOfficeCd() {
            return officeCd;
        }

        public int getOfficeTypeCd() {
            return officeTypeCd;
        }

        public String getOfficerRank() {
            return officerRank;
        }

        public String getOwnerEmailId() {
            return ownerEmailId;
        }

        public String getOwnerMobileNo() {
            return ownerMobileNo;
        }

        public long getPermenantaddcd() {
            return permenantaddcd;
        }

        public long getPersonCode() {
            return personCode;
        }

        public long getPresentaddcd() {
            return presentaddcd;
        }

        public String getPs() {
            return ps;
        }

        public String getPsList() {
            return psList;
        }

        public String getPsStaffCd() {
            return psStaffCd;
        }

        public long getPs_CD() {
            return ps_CD;
        }

        public String getRangeCd() {
            return rangeCd;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public String getRegyear() {
            return regyear;
        }

        public int getRoleCd() {
            return roleCd;
        }

        public String getState() {
            return state;
        }

        public int getState_CD() {
            return state_CD;
        }

        public String getToken_type() {
            return token_type;
        }

        public int getUserApplicantSRNum() {
            return userApplicantSRNum;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Setters assign without validation. Passing null clears a String field, and a primitive
         * field can only be reset by setting it to 0.
         */
        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setAccommodationAddress(String accommodationAddress) {
            this.accommodationAddress = accommodationAddress;
        }

        public void setAccommodationMobileNo(String accommodationMobileNo) {
            this.accommodationMobileNo = accommodationMobileNo;
        }

        public void setAccommodationName(String accommodationName) {
            this.accommodationName = accommodationName;
        }

        public void setAccommodationRegDate(String accommodationRegDate) {
            this.accommodationRegDate = accommodationRegDate;
        }

        public void setAccommodationType(String accommodationType) {
            this.accommodationType = accommodationType;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setApplicantnum(String applicantnum) {
            this.applicantnum = applicantnum;
        }

        public void setApplsrno(String applsrno) {
            this.applsrno = applsrno;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        /**
         * Takes an int, so a caller holding a long code must narrow it first, which drops any bits
         * above int range.
         */
        public void setDistrict_CD(int district_CD) {
            this.district_CD = district_CD;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public void setExpires_in(String expires_in) {
            this.expires_in = expires_in;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setGpfNo(String gpfNo) {
            this.gpfNo = gpfNo;
        }

        public void setLangcd(int langcd) {
            this.langcd = langcd;
        }

        public void setLastname(String lastname) {
            this.lastname = lastname;
        }

        public void setLocalLang(String localLang) {
            this.localLang = localLang;
        }

        public void setLoginId(String loginId) {
            this.loginId = loginId;
        }

        public void setLoginPassword(String loginPassword) {
            this.loginPassword = loginPassword;
        }

        public void setMiddlename(String middlename) {
            this.middlename = middlename;
        }

        public void setNationalIdNum(String nationalIdNum) {
            this.nationalIdNum = nationalIdNum;
        }

        public void setNationalIdType(String nationalIdType) {
            this.nationalIdType = nationalIdType;
        }

        public void setNationalIdTypeCd(String nationalIdTypeCd) {
            this.nationalIdTypeCd = nationalIdTypeCd;
        }

        public void setOfficeCd(String officeCd) {
            this.officeCd = officeCd;
        }

        public void setOfficeTypeCd(int officeTypeCd) {
            this.officeTypeCd = officeTypeCd;
        }

        public void setOfficerRank(String officerRank) {
            this.officerRank = officerRank;
        }

        public void setOwnerEmailId(String ownerEmailId) {
            this.ownerEmailId = ownerEmailId;
        }

        public void setOwnerMobileNo(String ownerMobileNo) {
            this.ownerMobileNo = ownerMobileNo;
        }

        public void setPermenantaddcd(long permenantaddcd) {
            this.permenantaddcd = permenantaddcd;
        }

        public void setPersonCode(long personCode) {
            this.personCode = personCode;
        }

        public void setPresentaddcd(long presentaddcd) {
            this.presentaddcd = presentaddcd;
        }

        public void setPs(String ps) {
            this.ps = ps;
        }

        public void setPsList(String psList) {
            this.psList = psList;
        }

        public void setPsStaffCd(String psStaffCd) {
            this.psStaffCd = psStaffCd;
        }

        public void setPs_CD(long ps_CD) {
            this.ps_CD = ps_CD;
        }

        public void setRangeCd(String rangeCd) {
            this.rangeCd = rangeCd;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public void setRegyear(String regyear) {
            this.regyear = regyear;
        }

        public void setRoleCd(int roleCd) {
            this.roleCd = roleCd;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setState_CD(int state_CD) {
            this.state_CD = state_CD;
        }

        public void setToken_type(String token_type) {
            this.token_type = token_type;
        }

        public void setUserApplicantSRNum(int userApplicantSRNum) {
            this.userApplicantSRNum = userApplicantSRNum;
        }

        /**
         * userId, userName and loginId are separate fields stored independently; nothing in this
         * class checks that they agree.
         */
        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Status block of the reply: int codes (exceptionCode, responseCode, status) and text
     * (message, descriptions, specialCode), with no rule here linking a code to its description.
     */
    public static class ResponseDto {
        /**
         * If only part of this block is filled, unset codes read back as 0, so a check such as
         * responseCode == 0 matches both a sent zero and a missing value.
         */
        private int exceptionCode;
        private String exceptionDescription;
        private String message;
        private int responseCode;
        private String responseDescription;
        /**
         * specialCode is text, unlike the other codes in this block, so compare it with equals
         * rather than ==.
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
     * Null until setData is called; a LoginResponse built with the default constructor holds
     * neither block.
     */
    private Data data;
    private ResponseDto responseDto;

    /**
     * Returns the same Data object that was stored, so changes made through its setters are seen
     * by every holder of this LoginResponse.
     */
    public Data getData() {
        return data;
    }

    public ResponseDto getResponseDto() {
        return responseDto;
    }

    /**
     * Replaces the whole Data block. This instance stops referring to the previous object, but
     * anyone already holding that object keeps it unchanged.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Null is accepted and makes getResponseDto() return null again.
     */
    public void setResponseDto(ResponseDto responseDto) {
        this.responseDto = responseDto;
    }
}

/*
 * Carries one guest check-in request as a Gson-mapped bean. Each field's @SerializedName fixes its
 * JSON key, so a Java field can be renamed without changing the wire format, but editing an
 * annotation changes the key the other side must send or expect. The main guest's identity,
 * contact, photo and address fields sit side by side, and accompanying people travel as a nested
 * list of FamilyDetail objects. Setters store values as given and getters return them unchanged,
 * with no validation and no defaults beyond Java's own, so checks on formats, lengths or required
 * fields have to happen outside this class.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.request;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AccommodationRequest {


    @SerializedName("documentType")
    private String documentType;

    /**
     * Gson builds each element of this list as a FamilyDetail from a nested JSON object. A missing
     * key leaves the field null rather than an empty list, so code that iterates it has to check
     * for null first.
     */
    @SerializedName("familyDetails")
    private List<FamilyDetail> familyDetails;

    @SerializedName("guestAddressLine1")
    private String guestAddressLine1;

    @SerializedName("guestAddressLine2")
    private String guestAddressLine2;

    @SerializedName("guestAddressLine3")
    private String guestAddressLine3;

    /**
     * Held as a String, unlike guestStateCd, so leading zeros and non-numeric codes pass through
     * unchanged; in JSON the district code therefore appears as a string and the state code as a
     * number.
     */
    @SerializedName("guestDistrictCd")
    private String guestDistrictCd;

    @SerializedName("guestOccupation")
    private String guestOccupation;

    @SerializedName("guestPinCode")
    private String guestPinCode;

    @SerializedName("guestPsCd")
    private String guestPsCd;

    /**
     * This is a primitive int, so an absent key leaves it at 0 after parsing. When writing, Gson
     * always emits primitives, so an unset state goes out as 0 instead of being left out like the
     * null String fields.
     */
    @SerializedName("guestStateCd")
    private int guestStateCd;

    @SerializedName("guestVillage")
    private String guestVillage;

    @SerializedName("langCd")
    private String langCd;

    /**
     * Age is held as text next to mainGuestDOB; nothing in this class derives one from the other
     * or checks that the two agree.
     */
    @SerializedName("mainGuestAge")
    private String mainGuestAge;

    @SerializedName("mainGuestDOB")
    private String mainGuestDOB;

    @SerializedName("mainGuestEmail")
    private String mainGuestEmail;

    /**
     * The JSON key uses a lower-case g, while the field and its accessors use mainGuestGender, so
     * only the annotation decides the wire name. As an int, it reads as 0 when the key is missing.
     */
    @SerializedName("mainGuestgender")
    private int mainGuestGender;

    /**
     * Both photo fields carry their content inline as Strings, so they travel inside the same JSON
     * body as the text fields, and no size limit is applied here.
     */
    @SerializedName("mainGuestIdCardPhoto")
    private String mainGuestIdCardPhoto;

    @SerializedName("mainGuestMobile")
    private String mainGuestMobile;

    @SerializedName("mainGuestName")
    private String mainGuestName;

    @SerializedName("mainGuestPhoto")
    private String mainGuestPhoto;

    @SerializedName("mainGuestRelativeName")
    private String mainGuestRelativeName;

    @SerializedName("requestFrom")
    private String requestFrom;

    @SerializedName("roomNo")
    private String roomNo;

    public String getDocumentType() {
        return documentType;
    }

    public List<FamilyDetail> getFamilyDetails() {
        return familyDetails;
    }

    public String getGuestAddressLine1() {
        return guestAddressLine1;
    }

    public String getGuestAddressLine2() {
        return guestAddressLine2;
    }

    public String getGuestAddressLine3() {
        return guestAddressLine3;
    }

    public String getGuestDistrictCd() {
        return guestDistrictCd;
    }

    public String getGuestOccupation() {
        return guestOccupation;
    }

    public String getGuestPinCode() {
        return guestPinCode;
    }

    public String getGuestPsCd() {
        return guestPsCd;
    }

    public int getGuestStateCd() {
        return guestStateCd;
    }

    public String getGuestVillage() {
        return guestVillage;
    }

    public String getLangCd() {
        return langCd;
    }

    public String getMainGuestAge() {
        return mainGuestAge;
    }

    public String getMainGuestDOB() {
        return mainGuestDOB;
    }

    public String getMainGuestEmail() {
        return mainGuestEmail;
    }

    public int getMainGuestGender() {
        return mainGuestGender;
    }

    public String getMainGuestIdCardPhoto() {
        return mainGuestIdCardPhoto;
    }

    public String getMainGuestMobile() {
        return mainGuestMobile;
    }

    public String getMainGuestName() {
        return mainGuestName;
    }

    public String getMainGuestPhoto() {
        return mainGuestPhoto;
    }

    public String getMainGuestRelativeName() {
        return mainGuestRelativeName;
    }

    public String getRequestFrom() {
        return requestFrom;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getFamilyDetails and in any later serialization of this request.
     */
    public void setFamilyDetails(List<FamilyDetail> familyDetails) {
        this.familyDetails = familyDetails;
    }

    public void setGuestAddressLine1(String guestAddressLine1) {
        this.guestAddressLine1 = guestAddressLine1;
    }

    public void setGuestAddressLine2(String guestAddressLine2) {
        this.guestAddressLine2 = guestAddressLine2;
    }

    public void setGuestAddressLine3(String guestAddressLine3) {
        this.guestAddressLine3 = guestAddressLine3;
    }

    public void setGuestDistrictCd(String guestDistrictCd) {
        this.guestDistrictCd = guestDistrictCd;
    }

    public void setGuestOccupation(String guestOccupation) {
        this.guestOccupation = guestOccupation;
    }

    public void setGuestPinCode(String guestPinCode) {
        this.guestPinCode = guestPinCode;
    }

    public void setGuestPsCd(String guestPsCd) {
        this.guestPsCd = guestPsCd;
    }

    public void setGuestStateCd(int guestStateCd) {
        this.guestStateCd = guestStateCd;
    }

    public void setGuestVillage(String guestVillage) {
        this.guestVillage = guestVillage;
    }

    public void setLangCd(String langCd) {
        this.langCd = langCd;
    }

    public void setMainGuestAge(String mainGuestAge) {
        this.mainGuestAge = mainGuestAge;
    }

    public void setMainGuestDOB(String mainGuestDOB) {
        this.mainGuestDOB = mainGuestDOB;
    }

    public void setMainGuestEmail(String mainGuestEmail) {
        this.mainGuestEmail = mainGuestEmail;
    }

    public void setMainGuestGender(int mainGuestGender) {
        this.mainGuestGender = mainGuestGender;
    }

    public void setMainGuestIdCardPhoto(String mainGuestIdCardPhoto) {
        this.mainGuestIdCardPhoto = mainGuestIdCardPhoto;
    }

    public void setMainGuestMobile(String mainGuestMobile) {
        this.mainGuestMobile = mainGuestMobile;
    }

    public void setMainGuestName(String mainGuestName) {
        this.mainGuestName = mainGuestName;
    }

    public void setMainGuestPhoto(String mainGuestPhoto) {
        this.mainGuestPhoto = mainGuestPhoto;
    }

    public void setMainGuestRelativeName(String mainGuestRelativeName) {
        this.mainGuestRelativeName = mainGuestRelativeName;
    }

    public void setRequestFrom(String requestFrom) {
        this.requestFrom = requestFrom;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }
}

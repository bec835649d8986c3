/*
 * Holds the request body sent by the ApiCaller web-service methods. It is a flat set of string
 * fields, of which the constructor fills only the group for one request type. The caller passes a
 * type name and a raw map; each if block copies values from named map keys into fields, turning
 * each value into a string with toString. Fields outside the chosen group stay null. Every key a
 * block reads must be present with a non-null value: a missing key makes get return null and
 * toString throw NullPointerException, so no object is built.
 */
package ncrb.nic.in.citizenservicescopcg.json.objects;

import androidx.annotation.Keep;

import java.util.Map;

/**
 * A single class serves every request type rather than one class per call, so most fields of any
 * given instance are null.
 */
public  class JSONPostParams {

    @Keep
    String   seed;
    /**
     * Set only by the mRegisterTenantConnect block, next to seed.
     */
    @Keep
    String familyDetails;
    /**
     * Set only by the mRegisterComplaintConnect block, next to seed.
     */
    @Keep
    String coco;
    /**
     * From here through pincode, plus loginId and applicantNum, fields are filled only by the
     * SUBMIT_COMPLAINT block, each from a key whose spelling need not match the field name.
     */
    String personCode;
    String personTypeCd	;
    String uidNum	;
    String firstName	;
    String middleName	;
    String lastName	;
    String relativeType	;
    String relativeName	;
    String dob		;
    String mobile1	;
    String mobile2	;
    String telephone	;
    String email	;
    String recordStatus	;
    String recordCreatedOn	;
    String recordCreatedBy	;
    String originalRecord	;
    String complRegNum	;
    String langCd	;
    String complSrno	;
    String complYear	;
    String complRegDt	;
    String requisitionType	;
    String complaintNatureCd	;
    String receiptModeCd	;
    String complDesc	;
    /**
     * imageUri and imageName are read from keys with a lowercase first letter, unlike the
     * capitalised keys around them, so the caller's map must use exactly those spellings.
     */
    String imageUri;
    String imageName;
    String complaintRemarks	;
    String incidentPlc	;
    String incidentType	;
    String incidentFromDt	;
    String incidentToDt	;
    String isPsKnown	;
    String isDistrictKnown	;
    String isOfficeKnown	;
    String submitDistrictCd	;
    String submitPsCd	;
    String submitOfficeCd	;
    String informationTypeCd	;
    String stateCd	;
    /**
     * The Xml fields take their values from keys with a str prefix, for example
     * strComplainantPresentAddressXml, and the prefix is dropped in the field name.
     */
    String complainantPresentAddressXml	;
    String complainantPermanentAddressXml;
    String complaintFilesXml;
    String personNationalityCitizenXml	;
    String nationalityCd	;
    /**
     * Filled from the key YOB.
     */
    String yearOfBirth;
    String age;
    String ageMonths;
    String ageFromYrs;
    String ageToYrs;
    String accusedPersonInfoXml;
    /**
     * Filled from strComplaintFilesXmlComplaintDescription, a key that shares little with the
     * field name.
     */
    String complaintFilesDescription	;
    String compUniqCode	;
    String addressLine1	;
    String addressLine2	;
    String addressLine3	;
    String village		;
    String tehsil	;
    String countryCd	;
    /**
     * The add prefix keeps the address state code apart from stateCd; its map key is add_statecd,
     * with the other address codes following the same add_ pattern.
     */
    String addStateCd;
    String addDistrictCd	;
    String addPsCd		;
    String pincode;
    /**
     * Shared by two groups: SUBMIT_COMPLAINT fills it from USER_LOGIN_ID and SEARCH_RECORD from
     * m_login_id, so its source depends on the type passed in.
     */
    String  loginId;
    String applicantNum;
    /**
     * searchLangCd through searchFirstName belong to SEARCH_RECORD, which uses its own language
     * and first-name fields rather than langCd and firstName.
     */
    String  searchLangCd;
    String  year;
    String  serviceIdNo;
    String  serviceTypeCd;
    String searchFirstName;
    /**
     * Fields with the tip prefix are filled only by SAVE_CITIZEN_TIP, a separate group from the
     * seed-only mSaveCitizenTip block.
     */
    String      tipLangCd;
    String  tipInformationDesc;
    String tipInformationModeCd;
    String tipIsPsKnown;
    String tipIsDistrictKnown;
    String tipRecordCreatedBy;
    String tipAssignedStateCd;
    String tipAssignedDistrictCd;
    String tipAssignedPsCd;
    String tipAssignedOfficeCd;
    String tipAnyDocUploaded;
    String tipRecordStatus;
    String tipOriginalRecords;
    String tipNatureOfInformation;
    /**
     * The last five tip fields come from keys starting with XMLDOC_CITIZENTIP_.
     */
    String tipUploadDocuments;
    String tipInformerDetails;
    String tipInformerAddress;
    String tipSuspectDetails;
    String tipSuspectAddress;

    // Fills only the fields that belong to the given request type.
    public JSONPostParams(String type, Map postParams) {

        // The blocks are separate ifs, not else-if, so every test runs in turn; since their type
        // names all differ, at most one block assigns fields for a call, and an unmatched type
        // leaves every field null.
        if(type == "LOGIN")
        {
            this.seed = postParams.get("seed").toString();
        }

        // Most lookup-style types need only seed, so their block sets that one field and leaves
        // the rest of the body null.
        if(type == "mStateConnect")
        {
            this.seed = postParams.get("seed").toString();
        }

        if(type == "mOccupationTenant")
        {
            this.seed = postParams.get("seed").toString();
        }

        // Tenant registration also needs familyDetails; a map without that key throws after seed
        // has already been read.
        if(type == "mRegisterTenantConnect")
        {
            this.seed = postParams.get("seed").toString();
            this.familyDetails = postParams.get("familyDetails").toString();
        }

        if(type == "mRelationTypeTenant")
        {
            this.seed = postParams.get("seed").toString();
        }

        if(type == "mGenderTenant")
        {
            this.seed = postParams.get("seed").toString();
        }

        if(type == "mAddressVerificationDocumentTypeTenant")
        {
            this.seed = postParams.get("seed").toString();
        }

        if(type == "mGetTenantServiceStatus")
        {
            this.seed = postParams.get("seed").toString();
        }

        if(type == "mDistrictConnect")
        {
            this.seed = postParams.get("seed").toString();
        }

        if(type == "mCountryConnect")
        {
            this.seed = postParams.get("seed").toString();
        }

        // Complaint registration by this type sends seed and coco only, unlike the field-by-field
        // SUBMIT_COMPLAINT group further down.
        if(type == "mRegisterComplaintConnect")
        {
            this.seed = postParams.get("seed").toString();
            this.coco = postParams.get("coco").toString();
        }

        // Seed-only, whereas SAVE_CITIZEN_TIP further down fills the full set of tip fields.
        if(type == "mSaveCitizenTip")
        {
            this.seed = postParams.get("seed").toString();
        }

        if(type == "mDistrictOfficeConnect")
        {
            this.seed = postParams.get("seed").toString();
        }

        if(type == "mUpdateAccommodationCheckout")
        {
            this.seed = postParams.get("seed").toString();
        }

        if(type ==  "mStateOfficeConnect")
        {
            this.seed = postParams.get("seed").toString();
        }

        if(type == "mGetServiceStatus")
        {
            this.seed = postParams.get("seed").toString();
        }

        // Copies the whole complaint: person, complaint, incident and jurisdiction details, XML
        // strings, age values, address and user identity. All 66 keys must be present and
        // non-null. Key case varies from the field's, for example PersonTypeCD fills personTypeCd
        // and StateCD fills stateCd.
        if(type == "SUBMIT_COMPLAINT")
        {
            this.personCode = postParams.get("PersonCode").toString();
            this.personTypeCd = postParams.get("PersonTypeCD").toString();
            this.uidNum = postParams.get("UidNum").toString();
            this.firstName = postParams.get("FirstName").toString();
            this.middleName = postParams.get("MiddleName").toString();
            this.lastName = postParams.get("LastName").toString();
            this.relativeType = postParams.get("RelativeType").toString();
            this.relativeName = postParams.get("RelativeName").toString();
            this.dob = postParams.get("Dob").toString();
            this.mobile1 = postParams.get("Mobile1").toString();
            this.mobile2 = postParams.get("Mobile2").toString();
            this.telephone = postParams.get("Telephone").toString();
            this.email = postParams.get("Email").toString();
            this.recordStatus = postParams.get("RecordStatus").toString();
            this.recordCreatedOn = postParams.get("RecordCreatedOn").toString();
            this.recordCreatedBy = postParams.get("RecordCreatedBy").toString();
            this.originalRecord = postParams.get("OriginalRecord").toString();
            this.complRegNum = postParams.get("ComplRegNum").toString();
            this.langCd = postParams.get("LangCd").toString();
            this.complSrno = postParams.get("ComplSrno").toString();
            this.complYear = postParams.get("ComplYear").toString();
            this.complRegDt = postParams.get("ComplRegDt").toString();
            this.requisitionType = postParams.get("RequisitionType").toString();
            this.complaintNatureCd = postParams.get("ComplaintNatureCd").toString();
            this.receiptModeCd = postParams.get("ReceiptModeCd").toString();
            this.complDesc = postParams.get("ComplDesc").toString();
            this.imageUri = postParams.get("imageUri").toString();
            this.imageName = postParams.get("imageName").toString();
            this.complaintRemarks = postParams.get("ComplaintRemarks").toString();
            this.incidentPlc = postParams.get("IncidentPlc").toString();
            this.incidentType = postParams.get("IncidentType").toString();
            this.incidentFromDt = postParams.get("IncidentFromDt").toString();
            this.incidentToDt = postParams.get("IncidentToDt").toString();
            this.isPsKnown = postParams.get("IsPsKnown").toString();
            this.isDistrictKnown = postParams.get("IsDistrictKnown").toString();
            this.isOfficeKnown = postParams.get("IsOfficeKnown").toString();
            this.submitDistrictCd = postParams.get("SubmitDistrictCd").toString();
            this.submitPsCd = postParams.get("SubmitPsCd").toString();
            this.submitOfficeCd = postParams.get("SubmitOfficeCd").toString();
            this.informationTypeCd = postParams.get("InformationTypeCD").toString();
            this.stateCd = postParams.get("StateCD").toString();
            this.complainantPresentAddressXml = postParams.get("strComplainantPresentAddressXml").toString();
            this.complainantPermanentAddressXml = postParams.get("strComplainantPermanentAddressXml").toString();
            this.complaintFilesXml = postParams.get("strComplaintFilesXml").toString();
            this.personNationalityCitizenXml = postParams.get("strPersonNationalityCitizenXml").toString();
            this.nationalityCd = postParams.get("NationalityCd").toString();
            // All five age-related keys are read, so each one is required by this block.
            this.yearOfBirth = postParams.get("YOB").toString();
            this.age = postParams.get("Age").toString();
            this.ageMonths = postParams.get("AgeMonths").toString();
            this.ageFromYrs = postParams.get("AgeFromYrs").toString();
            this.ageToYrs = postParams.get("AgeToYrs").toString();
            this.accusedPersonInfoXml = postParams.get("strAccusedPersonInfoXml").toString();
            this.complaintFilesDescription = postParams.get("strComplaintFilesXmlComplaintDescription").toString();
            this.compUniqCode = postParams.get("COMPUNIQCODE").toString();
            this.addressLine1 = postParams.get("addressline1").toString();
            this.addressLine2 = postParams.get("addressline2").toString();
            this.addressLine3 = postParams.get("addressline3").toString();
            this.village = postParams.get("village").toString();
            this.tehsil = postParams.get("tehsil").toString();
            this.countryCd = postParams.get("countrycd").toString();
            this.addStateCd = postParams.get("add_statecd").toString();
            this.addDistrictCd = postParams.get("add_districtcd").toString();
            this.addPsCd = postParams.get("add_pscd").toString();
            this.pincode = postParams.get("pincode").toString();
            // The two USER_ keys supply the identity of the user submitting the complaint; loginId
            // is the same field SEARCH_RECORD fills.
            this.loginId = postParams.get("USER_LOGIN_ID").toString();
            this.applicantNum = postParams.get("USER_APPLICANT_NUM").toString();

        }
        // Search keys carry m_ or o_ prefixes, and year comes from o_year.
        if(type == "SEARCH_RECORD")
        {
            this.loginId = postParams.get("m_login_id").toString();
            this.searchLangCd = postParams.get("m_lang_cd").toString();
            this.year = postParams.get("o_year").toString();
            this.serviceIdNo = postParams.get("m_service_id_no").toString();
            this.serviceTypeCd = postParams.get("m_service_type_cd").toString();
            this.searchFirstName = postParams.get("m_first_name").toString();
        }
        // Key prefixes int_ and nvc_ are dropped and tip is prepended, for example nvc_IsPsKnown
        // fills tipIsPsKnown and int_AssignedPsCd fills tipAssignedPsCd.
        if(type == "SAVE_CITIZEN_TIP")
        {
            this.tipLangCd = postParams.get("int_LangCd").toString();
            this.tipInformationDesc = postParams.get("nvc_InformationDesc").toString();
            this.tipInformationModeCd = postParams.get("int_InformationModeCd").toString();
            this.tipIsPsKnown = postParams.get("nvc_IsPsKnown").toString();
            this.tipIsDistrictKnown = postParams.get("nvc_IsDistrictKnown").toString();
            this.tipRecordCreatedBy = postParams.get("nvc_RecordCreatedBy").toString();
            this.tipAssignedStateCd = postParams.get("int_AssignedStateCd").toString();
            this.tipAssignedDistrictCd = postParams.get("int_AssignedDistrictCd").toString();
            this.tipAssignedPsCd = postParams.get("int_AssignedPsCd").toString();
            this.tipAssignedOfficeCd = postParams.get("int_AssignedOfficeCd").toString();
            this.tipAnyDocUploaded = postParams.get("nvc_AnyDocUploaded").toString();
            this.tipRecordStatus = postParams.get("nvc_RecordStatus").toString();
            this.tipOriginalRecords = postParams.get("int_OriginalRecords").toString();
            this.tipNatureOfInformation = postParams.get("int_NatureOfInformation").toString();
            // The five XMLDOC_ values are copied with toString like every other entry, so they
            // arrive as plain strings inside the body.
            this.tipUploadDocuments= postParams.get("XMLDOC_CITIZENTIP_UPLOAD_DOCUMENTS").toString();
            this.tipInformerDetails= postParams.get("XMLDOC_CITIZENTIP_INFORMER_DETAILS").toString();
            this.tipInformerAddress= postParams.get("XMLDOC_CITIZENTIP_INFORMER_ADDRESS").toString();
            this.tipSuspectDetails= postParams.get("XMLDOC_CITIZENTIP_SUSPECT_DETAILS").toString();
            this.tipSuspectAddress= postParams.get("XMLDOC_CITIZENTIP_SUSPECT_ADDRESS").toString();
            }

        }

        }

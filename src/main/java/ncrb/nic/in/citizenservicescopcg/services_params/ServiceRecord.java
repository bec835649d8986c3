package ncrb.nic.in.citizenservicescopcg.services_params;

/**
 * The family count is held as text. The other fields keep whatever references were passed in,
 * including null.
 */
public class ServiceRecord {
    public String roomNo;

    public ServiceRecord(String srNo, String guestName, String relativeName, int familyCount, String mobile, String roomNo, String registeredDate) {
        this.srNo = srNo;
        this.guestName = guestName;
        this.relativeName = relativeName;
        // The int is turned into text once, here, so a family count of 3 is stored as "3".
        this.familyCount = String.valueOf(familyCount);
        this.mobile = mobile;
        this.roomNo = roomNo;
        this.registeredDate = registeredDate;
    }

    public String srNo;
    public String guestName;
    public String relativeName;
    public String familyCount;
    public String mobile;
    public String registeredDate;
}

package ncrb.nic.in.citizenservicescopcg.services_params;

/**
 * Age is held as text. The other fields keep whatever references were passed in, including null.
 */
public class ServiceRecord {
    public String email;

    public ServiceRecord(String name, String guardianName, String address, int age, String phone, String email, String idNumber) {
        this.name = name;
        this.guardianName = guardianName;
        this.address = address;
        // The int is turned into text once, here, so age 34 is stored as "34".
        this.age = String.valueOf(age);
        this.phone = phone;
        this.email = email;
        this.idNumber = idNumber;
    }

    public String name;
    public String guardianName;
    public String address;
    public String age;
    public String phone;
    public String idNumber;
}

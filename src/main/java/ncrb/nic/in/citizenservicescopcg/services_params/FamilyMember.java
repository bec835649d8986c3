/*
 * Immutable holder of one family member's details: all three fields are final and set once by the
 * constructor, which does no checks, so null or empty values pass through unchanged.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

/**
 * A family member added to a tenant request: name, phone and guardian's name.
 */
public class FamilyMember {

    public final String name;
    public final String phone;
    public final String guardianName;

    public FamilyMember(String name, String phone, String guardianName) {
        this.name = name;
        this.phone = phone;
        this.guardianName = guardianName;
    }
}

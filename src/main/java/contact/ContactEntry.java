/*
 * Immutable value with getters; the name is available only joined.
 */
package contact;

/**
 * One police station contact of the telephone directory.
 */
public class ContactEntry {
    private String firstName, lastName, phoneNumber, email, policeStation;

    public ContactEntry(String firstName, String lastName, String phoneNumber, String email, String policeStation) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.policeStation = policeStation;
    }

    public String getName() {
        // Joined with one space and then trimmed, so a blank first or last name leaves no stray
        // space.
        return (firstName + " " + lastName).trim();
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getPoliceStation() {
        return policeStation;
    }
}

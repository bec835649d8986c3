/*
 * Pairs a code with a display name. toString returns the name, so an ArrayAdapter of these items
 * shows names while the selected item still yields its code. getId is a second name for getCode
 * and returns the same value.
 */
package ncrb.nic.in.citizenservicescopcg.json.objects;

/**
 * One entry of a spinner list read from the server: its code and the name that the spinner shows.
 * Each list has its own subclass.
 */
public class CodeNameItem {

    private final String code;
    private final String name;

    public CodeNameItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}

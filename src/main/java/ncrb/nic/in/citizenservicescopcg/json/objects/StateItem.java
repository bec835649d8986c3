package ncrb.nic.in.citizenservicescopcg.json.objects;

/**
 * One entry of a spinner list read from the server: its code and the name that the spinner shows.
 * The other list items of this package follow the same form.
 */
public class StateItem {

    private final String code;
    private final String name;

    public StateItem(String code, String name) {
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

package ncrb.nic.in.citizenservicescopcg.json.objects;

public class GenderOption {

    private final String code;
    private final String name;

    public GenderOption(String code, String name) {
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

package ncrb.nic.in.citizenservicescopcg.json.objects;

public class ServiceTypeItem {

    private final String code;
    private final String name;

    public ServiceTypeItem(String code, String name) {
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

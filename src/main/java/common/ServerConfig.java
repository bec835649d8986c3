package common;

/**
 * The app's server setting, read here only: the system property citizen.server (for example
 * http://127.0.0.1:8123). When it is set, the scheme, host and port of each server URL written in
 * the code are replaced by it; unset, the URL in the code is used.
 */
public final class ServerConfig {

    public static final String SETTING = "citizen.server";

    private ServerConfig() {
    }

    public static String url(String codeUrl) {
        String base = System.getProperty(SETTING);
        if (base == null || base.isEmpty()) {
            return codeUrl;
        }
        // Trailing slashes of the setting are stripped, then the code URL's path from the first
        // slash after "://" (say /citizen_api) is appended. A code URL with no path yields the
        // bare setting.
        int hostStart = codeUrl.indexOf("://") + 3;
        int pathStart = codeUrl.indexOf('/', hostStart);
        return base.replaceAll("/+$", "") + (pathStart < 0 ? "" : codeUrl.substring(pathStart));
    }
}

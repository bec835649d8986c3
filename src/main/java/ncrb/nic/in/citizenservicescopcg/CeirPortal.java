/*
 * Passes the CEIR home page and its title resource to WebPageActivity.
 */
package ncrb.nic.in.citizenservicescopcg;

/**
 * The CEIR portal, where a lost or stolen mobile can be blocked and traced.
 */
public class CeirPortal extends WebPageActivity {
    public CeirPortal() {
        super("https://www.ceir.gov.in/Home/index.jsp", R.string.title_ceir);
    }
}

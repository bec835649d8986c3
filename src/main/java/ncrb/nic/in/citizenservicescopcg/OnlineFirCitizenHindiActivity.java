/*
 * Keeps the FIR copy screen's behavior and swaps only the layout, which supplies the Hindi texts
 * and must keep the same view ids.
 */
package ncrb.nic.in.citizenservicescopcg;

/**
 * The FIR copy screen with Hindi texts.
 */
public class OnlineFirCitizenHindiActivity extends OnlineFirCitizenActivity {

    @Override
    protected int layoutId() {
        return R.layout.activity_online_fir_citizen_hindi;
    }
}

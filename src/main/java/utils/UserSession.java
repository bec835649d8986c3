/*
 * Reads both texts once from the context's resources when built, in the locale current at that
 * moment. A later language switch leaves an existing instance unchanged.
 */
package utils;

import android.content.Context;

import ncrb.nic.in.citizenservicescopcg.R;

/**
 * Texts a search screen shows for its service spinner: the prompt entry and the message when no
 * service is chosen.
 */
public class UserSession {
    public String selectPrompt;
    public String selectServiceMessage;

    public UserSession(Context context) {
        selectPrompt = context.getString(R.string.selectOne);
        selectServiceMessage = context.getString(R.string.select_service_message);
    }
}

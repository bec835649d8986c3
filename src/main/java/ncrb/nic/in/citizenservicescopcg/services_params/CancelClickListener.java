/*
 * Handles the negative button of the remove-member dialog. Its onClick does nothing, so the dialog
 * closes and the member list stays as it was.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final MemberLongClickListener memberListener;

    CancelClickListener(MemberLongClickListener memberListener) {
        this.memberListener = memberListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

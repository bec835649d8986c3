/*
 * Saves one member from the open dialog into the activity's list. It reads the name, relative
 * name, date of birth and stored Base64 photo, and shows the missing-fields alert if any is empty.
 * Otherwise it converts the date, appends the member through addFamilyDetail, notifies the
 * adapter, scrolls to the new row and clears the per-member fields. At five members it shows the
 * limit dialog and closes the dialog instead.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

class SaveMemberClickListener implements View.OnClickListener {

    final @NonNull PhotoDialogListener listener;
    final @NonNull Dialog dialog;
    final @NonNull EditText nameField;
    final @NonNull EditText relativeNameField;

    SaveMemberClickListener(@NonNull PhotoDialogListener listener, @NonNull Dialog dialog, @NonNull EditText nameField, @NonNull EditText relativeNameField) {
        this.listener = listener;
        this.dialog = dialog;
        this.nameField = nameField;
        this.relativeNameField = relativeNameField;
    }

    @SuppressLint("SuspiciousIndentation")
    @Override
    public void onClick(View v) {

        // Checked before any field is read, so a full list closes the dialog at once.
        if (listener.screen.familyDetails.size()<5) {

            listener.screen.drawingCache = listener.screen.photoView.getDrawingCache();
            listener.screen.memberName = nameField.getText().toString();
            listener.screen.memberRelativeType = listener.screen.relativeType;
            listener.screen.memberDob = listener.screen.getDobEditText().getText().toString();
            listener.screen.memberRelativeName = relativeNameField.getText().toString();

            // The values are not trimmed, so whitespace-only text passes. The photo is required
            // through photoBase64, not through the image view.
            if (listener.screen.memberName.equals("") || listener.screen.memberRelativeName.equals("") || listener.screen.memberDob.equals("") || listener.screen.getPhotoBase64().isEmpty()) {
                listener.screen.notifyMissingFields();
            } else {

                listener.screen.photoView.setDrawingCacheEnabled(true);
                // Text that does not parse makes toApiDateFormat return null, and that null is
                // stored as the member's DOB.
                String convertDob = listener.screen.toApiDateFormat(listener.screen.memberDob);
                if (listener.screen.familyDetails.size()<5) {
                    // The relative type is always sent as "2". The limit is checked again here and
                    // inside addFamilyDetail.
                    listener.screen.addFamilyDetail(listener.screen.familyDetails, listener.screen.getPhotoBase64(), listener.screen.memberName, convertDob,"2", listener.screen.memberRelativeName);

                    // The new member is the last item, so its index is size minus one; for
                    // example, 2 after the third add.
                    listener.screen.familyAdapter.notifyItemInserted(listener.screen.familyDetails.size()-1);
                    listener.recyclerView.smoothScrollToPosition(listener.screen.familyDetails.size() - 1);

                    dialog.dismiss();

                    listener.screen.memberDob = "";
                    listener.screen.memberRelativeName = "";
                    listener.screen.memberName = "";
                    // Clearing the photo makes the next member require a fresh capture before
                    // saving.
                    listener.screen.setPhotoBase64("");
                    Toast.makeText(listener.screen,"add photo",Toast.LENGTH_LONG).show();
                } else {
                    listener.screen.showLimitReachedDialog();
                    dialog.dismiss();
                }
            }


        } else {
            listener.screen.showLimitReachedDialog();
            dialog.dismiss();
        }
    }
}

/*
 * Handles the add-member button. Each click builds a fresh member dialog and points the activity's
 * photoView, dobEditText and datePicker at that dialog's views, so the activity's callbacks act on
 * the dialog that is open. Tapping the date field shows the picker, whose selection is written
 * back as dd-MM-yyyy. The camera button starts image capture through the activity's launcher, and
 * the result becomes the member photo. SaveMemberClickListener handles saving and reads these same
 * activity fields.
 */
package ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ncrb.nic.in.citizenservicescopcg.R;

class PhotoDialogListener implements View.OnClickListener {

    final @NonNull HotalServiceScreenThree screen;
    /**
     * Kept so the saver can scroll to the newly added member.
     */
    final @NonNull RecyclerView recyclerView;

    PhotoDialogListener(@NonNull HotalServiceScreenThree screen, @NonNull RecyclerView recyclerView) {
        this.screen = screen;
        this.recyclerView = recyclerView;
    }

    /**
     * Writes dd-MM-yyyy, the pattern that toApiDateFormat parses back, in UTC: the picker's
     * selection is the chosen day's midnight in UTC.
     */
    private void onDateSelected(Long selection) {
        Date date = new Date(selection);
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dob = format.format(date);
        screen.getDobEditText().setText(dob);
    }

    /**
     * isAdded prevents showing the same picker fragment twice when the field is tapped again while
     * the picker is open.
     */
    private void onDateFieldClick(View v) {
        if (!screen.getDatePicker().isAdded()) {
            screen.getDatePicker().show(
                    screen.getSupportFragmentManager(),
                    "datePickerDialog"
            );
        }
    }

    /**
     * No output URI is supplied, so the camera returns only a small bitmap in the result's "data"
     * extra.
     */
    private void onCameraClick(View v1) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        screen.getCameraLauncher().launch(takePictureIntent);
    }

    @Override
    public void onClick(View v) {
        Dialog dia = new Dialog(screen);
        dia.setContentView(R.layout.family_data_dialog);

        Window window = dia.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // These must be set before the camera or date picker is used, since their callbacks write
        // into these fields.
        screen.photoView = dia.findViewById(R.id.photoView);
        screen.setDobEditText(dia.findViewById(R.id.memberDob));

        // A new picker is built for each dialog, so the listener below writes into this dialog's
        // date field.
        screen.setDatePicker(MaterialDatePicker.Builder
                .datePicker()
                .setTitleText("जन्मतिथि चुनें")
                .build());

        screen.getDatePicker().addOnPositiveButtonClickListener(this::onDateSelected);

        screen.getDobEditText().setOnClickListener(this::onDateFieldClick);


        LinearLayout linearLayout = dia.findViewById(R.id.relativeTypeBox);
        // The relative-type choice is hidden; the saver sends a fixed relative type instead.
        linearLayout.setVisibility(View.GONE);
        EditText memberName = dia.findViewById(R.id.memberName);
        EditText memRelName = dia.findViewById(R.id.relativeName);
        Button save = dia.findViewById(R.id.dia_btn_save);
        // The view with id dia_btn_cross serves as the camera button.
        Button cameraButton = dia.findViewById(R.id.dia_btn_cross);


        cameraButton.setOnClickListener(this::onCameraClick);


        SaveMemberClickListener saveListener = new SaveMemberClickListener(this, dia, memberName,memRelName);
        save.setOnClickListener(saveListener);
        dia.show();
    }
}

/*
 * Builds one row view per ServiceRecord for an AdapterView. Each row gets seven labelled text
 * lines and a select button that passes that row's record to a RecordSelectionListener. The list
 * given to the constructor goes to ArrayAdapter, and getItem reads from it.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import ncrb.nic.in.citizenservicescopcg.R;

public class ServiceRecordAdapter extends ArrayAdapter<ServiceRecord> {
    private Context context;
    private List<ServiceRecord> records;
    private RecordSelectionListener listener;

    public ServiceRecordAdapter(Context context, List<ServiceRecord> records, RecordSelectionListener listener) {
        // Resource id 0 is passed because getView is overridden and inflates its own layout, so
        // ArrayAdapter's default inflation is never used.
        super(context, 0, records);
        this.context = context;
        this.records = records;
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ServiceRecord record = getItem(position);
        // A recycled row is reused and only refilled; inflation happens only when there is no row
        // to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_service_record, parent, false);
        }

        // The views are looked up on every call because no holder caches them.
        TextView nameTextView = convertView.findViewById(R.id.IDName);
        TextView guardianNameTextView = convertView.findViewById(R.id.IDGuardianName);
        TextView addressTextView = convertView.findViewById(R.id.IDAddress);
        TextView ageTextView = convertView.findViewById(R.id.IDAge);
        TextView phoneTextView = convertView.findViewById(R.id.IDPhone);
        TextView emailTextView = convertView.findViewById(R.id.IDEmail);
        TextView idNumberTextView = convertView.findViewById(R.id.IDNumber);
        Button selectButton = convertView.findViewById(R.id.IDNext);

        // Each line is a label string, a hyphen and one field. A null field shows as the text null
        // through string concatenation.
        nameTextView.setText(getContext().getResources().getString(R.string.label_name) + " - " + record.srNo);
        guardianNameTextView.setText(getContext().getResources().getString(R.string.label_guardian_name) + " - " + record.guestName);
        addressTextView.setText(getContext().getResources().getString(R.string.label_address) + " - " + record.relativeName);
        ageTextView.setText(getContext().getResources().getString(R.string.label_age) + " - " + record.familyCount);
        phoneTextView.setText(getContext().getResources().getString(R.string.label_phone) + " - " + record.mobile);
        emailTextView.setText(getContext().getResources().getString(R.string.label_email) + " - " + record.roomNo);
        idNumberTextView.setText(getContext().getResources().getString(R.string.label_id_number) + " - " + record.registeredDate);

        // A new listener is set on each call and captures this position's record, so a recycled
        // button reports the record it now shows.
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    try {
                        listener.onRecordSelected(record);
                    } catch (Exception e) {
                        // Any exception thrown by the callback leaves onClick wrapped in a
                        // RuntimeException.
                        throw new RuntimeException(e);
                    }
                }
            }
        });

        return convertView;
    }
}

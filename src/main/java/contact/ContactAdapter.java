/*
 * RecyclerView adapter over a list of ContactEntry. onCreateViewHolder inflates contact_list_row,
 * and MyViewHolder finds its four TextViews once. onBindViewHolder then copies the entry at the
 * position into them.
 */
package contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ncrb.nic.in.citizenservicescopcg.R;

/**
 * Shows each contact's name, phone, email and police station in a list row.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.MyViewHolder> {

    /**
     * Kept by reference, so changes to the caller's list show only after a notify call on this
     * adapter.
     */
    private List<ContactEntry> contacts;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per row in the holder, so binding a recycled row needs no findViewById.
         */
        public TextView name, phone, email, policeStation;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.contact_name);
            phone = view.findViewById(R.id.contact_no);
            email = view.findViewById(R.id.contact_email);
            policeStation = view.findViewById(R.id.ps);
        }
    }

    public ContactAdapter(List<ContactEntry> contacts) {
        this.contacts = contacts;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ContactEntry contact = contacts.get(position);
        // getName joins the first and last name; the other fields go in as stored.
        holder.name.setText(contact.getName());
        holder.phone.setText(contact.getPhoneNumber());
        holder.email.setText(contact.getEmail());
        holder.policeStation.setText(contact.getPoliceStation());
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }
}

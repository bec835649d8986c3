/*
 * Lists family members from a caller-supplied ArrayList in a RecyclerView and shows at most five
 * rows. onCreateViewHolder inflates a row, and ItemViewHolder finds its views once.
 * onBindViewHolder fills those views and attaches a MemberLongClickListener. A confirmed removal
 * deletes from the same items list this adapter holds and then notifies the adapter, so the
 * caller's list shrinks too.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ncrb.nic.in.citizenservicescopcg.R;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.ItemViewHolder> {
    Context context;
    /**
     * The removal listeners share this list and delete entries from it by position.
     */
    ArrayList<FamilyMember> items;

    public PreviewAdapter(Context context, ArrayList<FamilyMember> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * With 8 members only positions 0 to 4 are bound, and the other three stay in the list without
     * being shown.
     */
    @Override
    public int getItemCount() {
        // Return the number of items, but not more than 5
        return Math.min(items.size(), 5);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // Every row gets the same placeholder drawable; no image is loaded for each member.
        holder.photoView.setImageResource(R.drawable.ic_member_photo);
        holder.nameText.setText(items.get(position).name);
        holder.phoneText.setText(items.get(position).phone);
        holder.guardianText.setText(items.get(position).guardianName);

        // A new listener is made on each bind; it reads the holder's position when the removal is
        // confirmed.
        holder.container.setOnLongClickListener(new MemberLongClickListener(this, holder));

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_family_member, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, guardianText, phoneText;
        ImageView photoView;
        LinearLayout container;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txtHead);
            guardianText = itemView.findViewById(R.id.txtInfo);
            phoneText = itemView.findViewById(R.id.txtMobile);
            photoView = itemView.findViewById(R.id.iconImage);
            container = itemView.findViewById(R.id.container);

        }
    }
}

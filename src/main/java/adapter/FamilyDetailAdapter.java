/*
 * Binds each family member of a guest registration to one row of item_family_detail. RecyclerView
 * calls onCreateViewHolder to inflate a row, and ItemViewHolder looks up its four views once. It
 * then calls onBindViewHolder to fill those views from the member at that position. The photo
 * travels as Base64 text inside the member and is decoded to a bitmap on every bind.
 */
package adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ncrb.nic.in.citizenservicescopcg.R;
import ncrb.nic.in.citizenservicescopcg.citizen_general_service.hotal_service.model.request.FamilyDetail;

/**
 * Rows of the family members added to a guest registration: photo, name, relative name and date
 * of birth. The list is the screen's own, so rows added there show after a notify call.
 */
public class FamilyDetailAdapter extends RecyclerView.Adapter<FamilyDetailAdapter.ItemViewHolder> {
    Context context;
    List<FamilyDetail> items;

    public FamilyDetailAdapter(Context context, List<FamilyDetail> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        FamilyDetail member = items.get(position);
        holder.nameText.setText(member.getFULL_NAME());
        holder.relativeText.setText(member.getRELATIVE_NAME());
        holder.dobText.setText(member.getDOB());
        // Base64.decode throws IllegalArgumentException on text that is not Base64.
        // decodeByteArray returns null for bytes that form no image, which leaves the view without
        // a bitmap.
        byte[] photo = Base64.decode(member.getUPLOADED_FILE(), Base64.DEFAULT);
        holder.photoView.setImageBitmap(BitmapFactory.decodeByteArray(photo, 0, photo.length));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row gets its layout params from
        // the RecyclerView while the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_family_detail, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, relativeText, dobText;
        ImageView photoView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.familyMemberName);
            relativeText = itemView.findViewById(R.id.familyMemberRelation);
            dobText = itemView.findViewById(R.id.familyMemberDOB);
            photoView = itemView.findViewById(R.id.imgView);
        }
    }
}

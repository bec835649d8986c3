package ncrb.nic.in.citizenservicescopcg.services_params;

import android.content.DialogInterface;

class ConfirmRemoveListener implements DialogInterface.OnClickListener {
    final MemberLongClickListener memberListener;

    ConfirmRemoveListener(MemberLongClickListener memberListener) {
        this.memberListener = memberListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // remove(int) removes by index, here the row's position now, which earlier removals may
        // have shifted since it was bound.
        int position = this.memberListener.holder.getAdapterPosition();
        this.memberListener.adapter.items.remove(position);
        // The list changes first, then RecyclerView is notified, so the removal animation matches
        // the new count.
        this.memberListener.adapter.notifyItemRemoved(position);
    }
}

/*
 * Responds to a long press on a family-member row with a confirmation dialog. The yes button gets
 * a ConfirmRemoveListener, which removes the item at the holder's current adapter position from
 * the adapter's list. The no button gets a CancelClickListener.
 */
package ncrb.nic.in.citizenservicescopcg.services_params;

import android.app.AlertDialog;
import android.view.View;

import ncrb.nic.in.citizenservicescopcg.R;

/**
 * This listener remembers one row. The confirm dialog acts on that row's current position.
 */
class MemberLongClickListener implements View.OnLongClickListener {
    final PreviewAdapter.ItemViewHolder holder;
    final PreviewAdapter adapter;

    MemberLongClickListener(PreviewAdapter adapter, PreviewAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        new AlertDialog.Builder(adapter.context)
                .setTitle("सदस्य हटाएँ")
                .setMessage("क्या आप सदस्य को हटाना चाहते हैं ?")
                .setIcon(R.drawable.ic_delete)
                .setPositiveButton("हाँ", new ConfirmRemoveListener(this))
                .setNegativeButton("नहीं", new CancelClickListener(this))
                .show();
        // Returning true consumes the long press, so the row does not also receive a normal click.
        return true;
    }
}

/*
 * Fills helpline_list_row rows from a list of HelpLine. MyViewHolder finds three TextViews once
 * per row, and onBindViewHolder sets them from the entry at each position.
 */
package helpline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ncrb.nic.in.citizenservicescopcg.R;

/**
 * Shows each helpline's title, number and detail in a list row.
 */
public class HelpLineAdapter extends RecyclerView.Adapter<HelpLineAdapter.MyViewHolder> {

    /**
     * Held by reference, so the caller's later edits appear only after a notify call.
     */
    private List<HelpLine> helpLines;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, number, detail;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            // The number is shown in the view with id genre, and the detail in the one with id
            // year.
            number = view.findViewById(R.id.genre);
            detail = view.findViewById(R.id.year);
        }
    }

    public HelpLineAdapter(List<HelpLine> helpLines) {
        this.helpLines = helpLines;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.helpline_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HelpLine helpLine = helpLines.get(position);
        holder.title.setText(helpLine.getTitle());
        holder.number.setText(helpLine.getNumber());
        holder.detail.setText(helpLine.getDetail());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size.
        return helpLines.size();
    }
}

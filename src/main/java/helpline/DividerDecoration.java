package helpline;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Draws the theme's list divider between the rows of a list, in the given orientation.
 */
public class DividerDecoration extends DividerItemDecoration {

    public DividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}

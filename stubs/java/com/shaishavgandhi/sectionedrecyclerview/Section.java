/*
 * Stand-in for the sectionedrecyclerview library, which no registry here serves: only the members
 * this app calls.
 */
package com.shaishavgandhi.sectionedrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A run of rows in a SectionedRecyclerAdapter: its row count, the layout each row is inflated
 * from, the holder made for that view, and the binding of a row by its position in this section.
 */
public abstract class Section<VH extends RecyclerView.ViewHolder> {

    public abstract int getItemCount();

    public abstract int getLayout();

    public abstract void onBind(VH holder, int position);

    public abstract VH getViewHolder(View view);
}

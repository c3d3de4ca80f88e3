/*
 * Stand-in for the sectionedrecyclerview library, which no registry here serves: only the members
 * this app calls.
 */
package com.shaishavgandhi.sectionedrecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its sections' rows one section after another. Each section class (with its layout) has
 * its own view type, so a holder is only recycled into a section of the class that made it.
 * addSection and removeSection change the list only and the caller notifies the change;
 * addSectionAt notifies by itself.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SectionedRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final LayoutInflater mInflater;
    private final List<Section> mSections = new ArrayList<>();
    /** The first section seen of each view type (the index); it makes that type's holders. */
    private final List<Section> mTypeSections = new ArrayList<>();

    public SectionedRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void addSection(Section section) {
        mSections.add(section);
    }

    public void addSectionAt(int index, Section section) {
        mSections.add(index, section);
        notifyItemRangeInserted(getSectionStart(section), section.getItemCount());
    }

    public void removeSection(Section section) {
        mSections.remove(section);
    }

    public void notifySectionInserted(Section section) {
        notifyItemRangeInserted(getSectionStart(section), section.getItemCount());
    }

    public void notifySectionChanged(Section section) {
        notifyItemRangeChanged(getSectionStart(section), section.getItemCount());
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : mSections) {
            count += section.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Section section = getSection(position);
        for (int type = 0; type < mTypeSections.size(); type++) {
            Section known = mTypeSections.get(type);
            if (known.getClass() == section.getClass() && known.getLayout() == section.getLayout()) {
                return type;
            }
        }
        mTypeSections.add(section);
        return mTypeSections.size() - 1;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section section = mTypeSections.get(viewType);
        return (VH) section.getViewHolder(mInflater.inflate(section.getLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Section section = getSection(position);
        section.onBind(holder, position - getSectionStart(section));
    }

    private Section getSection(int position) {
        for (Section section : mSections) {
            if (position < section.getItemCount()) {
                return section;
            }
            position -= section.getItemCount();
        }
        throw new IndexOutOfBoundsException("Row past the last section");
    }

    /** Adapter position of the section's first row. */
    private int getSectionStart(Section section) {
        int start = 0;
        for (Section s : mSections) {
            if (s == section) {
                break;
            }
            start += s.getItemCount();
        }
        return start;
    }
}

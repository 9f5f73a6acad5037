/*
 * Offers the actions for one note (copy, write note, share, delete) plus cancel, as a dialog whose
 * four action entries all report to one listener supplied by the caller. The caller must call
 * setListener before the view is created. The listener is only read in onCreateView and is not
 * saved with the fragment's state.
 */
package com.ixratia.app.module.userBusiness.note;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.R;
import com.ixratia.login.base.BaseDialogFragment;

public class NoteEditDialogFragment extends BaseDialogFragment {

    private View.OnClickListener listener;

    public static NoteEditDialogFragment instance() {
        return new NoteEditDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_note_edit, container, false);
        // A dialog recreated by the system has no listener, so close it instead of showing dead entries.
        if (savedInstanceState != null && listener == null) {
            dismissAllowingStateLoss();
        }
        view.findViewById(R.id.menu_copy).setOnClickListener(listener);
        view.findViewById(R.id.menu_write_note).setOnClickListener(listener);
        view.findViewById(R.id.menu_share).setOnClickListener(listener);
        view.findViewById(R.id.menu_delete).setOnClickListener(listener);
        // Cancel closes the dialog by itself and never reaches the caller's listener.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

}

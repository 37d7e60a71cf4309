/*
 * Shows one sign's title, description and image in a dialog. newInstance puts the three strings in
 * the fragment arguments. onCreateView inflates the layout, sets both TextViews from those
 * arguments and hands the image name to imageViewDialog.showAssetImage, which hides the image view
 * when the asset can't be opened.
 */
package com.galvilix.jetski.Dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvilix.jetski.R;

/**
 * Shows one sign in a dialog: its title, its description and its image from assets "img/".
 */
public class signViewDialog extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_DESCRIPTION = "description";
    private static final String ARG_IMAGE = "image";

    /**
     * Arguments, unlike fields, are restored when the system recreates the fragment, so the dialog
     * can be rebuilt from them.
     */
    public static signViewDialog newInstance(String title, String description, String image) {
        signViewDialog dialog = new signViewDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESCRIPTION, description);
        args.putString(ARG_IMAGE, image);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sign_view_dialog, container, false);
        ((TextView) view.findViewById(R.id.signViewDialogTitle)).setText(getArguments().getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.signViewDialogDescription)).setText(getArguments().getString(ARG_DESCRIPTION));
        // Reusing the shared loader keeps the "img/" path rule and the hide-on-failure behaviour
        // in one place.
        imageViewDialog.showAssetImage((ImageView) view.findViewById(R.id.signViewDialogImage), getArguments().getString(ARG_IMAGE));
        return view;
    }
}

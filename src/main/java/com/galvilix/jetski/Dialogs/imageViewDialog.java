/*
 * Shows one asset image in a dialog. newInstance stores the image name in the fragment arguments,
 * and onCreateView reads it back and passes it to showAssetImage. The sign dialog and the sign
 * list also call showAssetImage to fill their own ImageViews.
 */
package com.galvilix.jetski.Dialogs;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvilix.jetski.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a question's image from the assets folder "img/" large, in a dialog.
 */
public class imageViewDialog extends DialogFragment {

    private static final String ARG_IMAGE = "image";

    /**
     * The name goes in the arguments rather than a field so that it survives when the system
     * recreates the fragment.
     */
    public static imageViewDialog newInstance(String image) {
        imageViewDialog dialog = new imageViewDialog();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE, image);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_view_dialog, container, false);
        showAssetImage((ImageView) view.findViewById(R.id.imageViewDialogImage), getArguments().getString(ARG_IMAGE));
        return view;
    }

    /**
     * Loads assets "img/" + image into imageView, and hides the view when there is no such file.
     */
    public static void showAssetImage(ImageView imageView, String image) {
        try {
            // The asset path is always "img/" followed by the given name.
            InputStream stream = imageView.getContext().getAssets().open("img/" + image);
            imageView.setImageDrawable(Drawable.createFromStream(stream, null));
            stream.close();
        } catch (IOException ex) {
            // Any failure to open or read the asset, such as a missing file, hides the view
            // instead of leaving an empty frame.
            imageView.setVisibility(View.GONE);
        }
    }
}

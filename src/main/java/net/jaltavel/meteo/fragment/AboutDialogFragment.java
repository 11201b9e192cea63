/*
 * Builds an alert dialog titled with the about string whose message joins the app name and the
 * version name from PackageInfoUtil with one space, plus a single OK button.
 */
package net.jaltavel.meteo.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import net.jaltavel.meteo.R;
import net.jaltavel.meteo.util.PackageInfoUtil;

/**
 * AboutDialogFragment: the app name and its version.
 */
public class AboutDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button has a null listener, so tapping it only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.about)
                .setMessage(getString(R.string.app_name) + " " + PackageInfoUtil.versionName(getActivity()))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}

// Stand-in for the maker's permission helper: a dialog that explains a refused permission and
// opens the app's system settings page on its positive button.
package com.velralio.utils.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {
    private final Builder builder;

    private AppSettingsDialog(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Activity host = builder.host;
        new AlertDialog.Builder(host, builder.themeResId)
                .setTitle(builder.title)
                .setMessage(builder.rationale)
                .setNegativeButton(builder.negativeButton, null)
                .setPositiveButton(builder.positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        host.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", host.getPackageName(), null)));
                    }
                })
                .show();
    }

    public static class Builder {
        private final Activity host;
        private String rationale;
        private String title;
        private int themeResId;
        private int negativeButton = android.R.string.cancel;
        private int positiveButton = android.R.string.ok;

        public Builder(Activity host) {
            this.host = host;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder setNegativeButton(int textId) {
            negativeButton = textId;
            return this;
        }

        public Builder setPositiveButton(int textId) {
            positiveButton = textId;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}

package com.dalnezo.common.utils.protocol;

import android.app.Activity;
import android.os.Bundle;

import com.dalnezo.R;

/**
 * Shows the privacy policy over the game; its title is the activity's label.
 */
public class PrivacyPolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}

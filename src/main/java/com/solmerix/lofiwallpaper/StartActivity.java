/*
 * Shows the launcher layout and gives each of its two buttons a listener that holds this activity;
 * onStartClicked opens MainActivity with a plain explicit intent.
 */
package com.solmerix.lofiwallpaper;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.wallpaper.ExitButtonListener;
import app.wallpaper.StartButtonListener;

/**
 * The launcher screen: Start opens MainActivity, Exit ends the app.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, or the lookups below return null and the listener calls
        // throw.
        setContentView(R.layout.activity_start);
        findViewById(R.id.start).setOnClickListener(new StartButtonListener(this));
        findViewById(R.id.exit).setOnClickListener(new ExitButtonListener(this));
    }

    public void onStartClicked() {
        startActivity(new Intent(this, MainActivity.class));
    }
}

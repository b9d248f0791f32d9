/*
 * Inflates activity_start and wires btnStart to start Funny_tablistActivity; this activity is
 * never finished, so it stays beneath the category screen.
 */
package com.evrifen.funnyjokes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evrifen.funnyjokes.Funny_jokes.Funny_tablistActivity;

/**
 * Launcher screen; its one button opens the category screen.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StartActivity.this is needed because plain this is the anonymous listener, which
                // is not a Context.
                startActivity(new Intent(StartActivity.this, Funny_tablistActivity.class));
            }
        });
    }
}

/*
 * Shows the error layout and logs, under the tag Error, the Throwable from the error extra with
 * the thread name from the threadString extra as its message.
 */
package com.jallavik.android.doctorme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavik.android.doctorme.R;

public class ErrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_error);

        Intent thisIntent = getIntent();
        Throwable throwable = (Throwable)thisIntent.getSerializableExtra("error");
        String threadName = thisIntent.getStringExtra("threadString");

        Log.e("Error", threadName, throwable);
    }
}

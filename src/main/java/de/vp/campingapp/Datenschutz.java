/*
 * Shows the privacy statement by loading a web page into a WebView, with a close button that
 * behaves like the Back key.
 */
package de.vp.campingapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class Datenschutz extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datenschutz);


        //schließen des Fensters
        Button schliessen = (Button) findViewById(R.id.schliessen);
        schliessen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen by going back to the one that opened it.
                onBackPressed();
            }
        });

        /**
         * Datenschutz-text laden
         */

        WebView datenschutzText = (WebView) findViewById(R.id.privacy_text);
        // Loaded from the network every time the screen is created; nothing is cached in code.
        datenschutzText.loadUrl("https://www.publisher.example/datenschutzerklaerung/");


    }
}

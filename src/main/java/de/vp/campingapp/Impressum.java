/*
 * Shows the imprint by reading the asset impressum.json, taking its "text" field as an HTML string
 * and rendering it in a WebView. loadJSONFromAsset supplies the raw JSON, and the close button
 * behaves like the Back key.
 */
package de.vp.campingapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class Impressum extends AppCompatActivity {

    /**
     * Holds the asset stream only while loadJSONFromAsset runs, which closes it after reading.
     */
    InputStream is;
    public String textInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.impressum);

        Button schliessen = (Button) findViewById(R.id.schliessen);
        schliessen.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View arg0) {
               onBackPressed();
            }
        });

        /**
         * Impressum-Text laden
         */

        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset());
           // getString throws JSONException when the key "text" is missing; the catch below only
           // prints it, so textInfo keeps its earlier value.
           textInfo = obj.getString("text");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        WebView impressum = (WebView) findViewById(R.id.impressumText);
        // The string is rendered as HTML, with UTF-8 as the encoding; loadDataWithBaseURL takes it
        // as it is, not URL-encoded.
        impressum.loadDataWithBaseURL(null, textInfo, "text/html", "utf-8", null);




    }



    public String loadJSONFromAsset() {

        String json = null;
        try {
            is = getAssets().open("impressum.json");
            // The buffer is sized from available() and filled with a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The bytes are decoded as UTF-8, the same encoding later handed to the WebView.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // Returns null when the asset cannot be opened or read.
            return null;
        }
        return json;

    }
}

/*
 * Fetches an XML document from the configured base URL on a background thread, parses it into a
 * DOM, logs it and walks its "menu" elements.
 */
package com.pritador.project.pm;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pritador.game.seven.R;

import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ActivityXMLParser extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x_m_l_parser);

        TextView txtView = (TextView) findViewById(R.id.textView1);

        // The document is fetched on a worker thread, as Android allows no network call on the main
        // thread. Any exception is caught and only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // base_url is joined directly to "pizza/?format=xml" with no separator added,
                    // so the resource needs its own trailing slash.
                    URL url = new URL(getString(R.string.base_url) + "pizza/?format=xml");
                    URLConnection urlConnection = url.openConnection();

                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    // Entity references are kept as nodes in the tree rather than replaced by
                    // their text.
                    dbf.setExpandEntityReferences(false);
                    DocumentBuilder db = dbf.newDocumentBuilder();

                    Document dom = db.parse(urlConnection.getInputStream());
                    // Document.toString gives the object's string form, not the serialized XML
                    // text.
                    String test_node = dom.toString();
                    Log.d("test_node", test_node);

                    // Matches "menu" elements at any depth, in document order.
                    NodeList nodeList = dom.getElementsByTagName("menu");

                    test_node = dom.toString();
                    Log.d("test_node", test_node);

                    for (int cnt = 0; cnt < nodeList.getLength(); cnt++) {
                        // The cast holds because getElementsByTagName returns only element nodes.
                        Element element = (Element) nodeList.item(cnt);


                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

}

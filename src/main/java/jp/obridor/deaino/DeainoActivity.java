/*
 * Starts the app by showing the main layout, whose root view DeainoTest reads as a Deaino.
 */
package jp.obridor.deaino;

import android.app.Activity;
import android.os.Bundle;

public class DeainoActivity extends Activity {// 起動部分（画面にDeainoを表示する）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
    }
}

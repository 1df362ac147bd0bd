package jp.obridor.deaino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeainoTest {

    DeainoActivity activity;
    View screen;
    Bitmap bitmap;
    Deaino view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(DeainoActivity.class).setup().get();
        screen = activity.getWindow().getDecorView();
        bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        view = (Deaino) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void opensDeainoWithBothCharacters() {
        assertEquals(R.id.myview1, view.getId());
        assertEquals(0, view.k);
        screen.draw(new Canvas(bitmap));
        assertEquals(1, view.k);//ビットマップが2つとも読めたときだけ数える
    }
}

/*
 * Runs DeainoActivity under Robolectric with native graphics and repeats one pass per run. Each
 * pass after the first taps the screen centre, then redraws the decor view into one reused bitmap
 * until the view stops asking to be redrawn, then saves that bitmap as target/deaino-i.png.
 * DeainoTest reuses the draw and touch helpers.
 */
package jp.obridor.deaino;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * 起動用（テストではない）：Robolectric の上で DeainoActivity を動かし、タッチのたびに画面を PNG に保存する。
 * Robolectric は自分では何も描かないので、draw() が電話の画面の代わり（stand-in for the display）になる。
 * mvn -q test -Dtest=DeainoStart -Dtouches=4 -Dframes=300
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeainoStart {

    @Test
    public void start() throws IOException {
        // Both counts come from -Dtouches and -Dframes, falling back to 4 and 300 when unset or
        // not parseable as integers.
        int touches = Integer.getInteger("touches", 4);
        int frames = Integer.getInteger("frames", 300);
        Activity activity = Robolectric.buildActivity(DeainoActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Runs touches+1 passes, so touches=4 writes deaino-0, taken before any tap, through
        // deaino-4.
        for (int i = 0; i <= touches; i++) {
            if (i > 0) {
                touch(activity, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);//タップ
            }
            draw(screen, bitmap, frames);
            File png = new File("target/deaino-" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(png.getAbsolutePath());
        }
    }

    /** 画面が描き直しを求めている間だけ描く（最大 frames 回）。描いた回数を返す。 */
    static int draw(View screen, Bitmap bitmap, int frames) {
        Canvas canvas = new Canvas(bitmap);
        int n = 0;
        // Stops as soon as the view no longer asks to be redrawn, or at the cap if every draw
        // leaves it dirty again; frames=0 draws nothing.
        while (screen.isDirty() && n < frames) {
            screen.draw(canvas);
            n++;
        }
        return n;
    }

    /** 画面の中央に、電話のタッチと同じ道筋で actions を順に送る。 */
    static void touch(Activity activity, int... actions) {
        View screen = activity.getWindow().getDecorView();
        // All events share one down time and event time, so they arrive as a single gesture at the
        // centre.
        long t = SystemClock.uptimeMillis();
        for (int action : actions) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t, action, screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
        }
    }
}

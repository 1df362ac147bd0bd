/*
 * Tests Deaino through the same tap and draw path as DeainoStart. setUp builds a fresh activity
 * for each test, a bitmap the size of its decor view, and a handle to the Deaino that is the first
 * child of the content area. Tests then tap, draw frames one at a time or up to a cap, and assert
 * on the view's fields. Some tests write positions into those fields between frames to force a
 * state.
 */
package jp.obridor.deaino;

import static jp.obridor.deaino.DeainoStart.draw;
import static jp.obridor.deaino.DeainoStart.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
        // The layout's root must be the Deaino itself; any other first child makes this cast
        // throw.
        view = (Deaino) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void opensDeainoWithBothCharacters() {
        assertEquals(R.id.myview1, view.getId());
        assertEquals(0, view.k);
        screen.draw(new Canvas(bitmap));
        assertEquals(1, view.k);//ビットマップが2つとも読めたときだけ数える
    }

    void tap() {
        touch(activity, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
    }

    //初めの位置から一歩（10）だけ離れているか
    static void assertOneStep(int x0, int y0, int x, int y) {
        // Sums the x and y distances, so (185,220) to (195,220) gives 10 and passes, while no
        // movement gives 0 and fails.
        assertEquals(10, Math.abs(x - x0) + Math.abs(y - y0));
    }

    @Test
    public void bothMoveRunAndStop() {
        tap();//両方動く
        assertEquals(1, draw(screen, bitmap, 1));
        assertTrue(screen.isDirty());//次のフレームを求める
        assertEquals(1, view.k);
        assertOneStep(185, 220, view.mx, view.my);
        assertOneStep(265, 220, view.ix, view.iy);
        // Returning 50 means the view was still dirty after each of 50 frames, and k rises by one
        // per frame, from 1 to 51.
        assertEquals(50, draw(screen, bitmap, 50));
        assertEquals(51, view.k);

        tap();//止まる
        int ct = view.ct, mx = view.mx, my = view.my, ix = view.ix, iy = view.iy;
        // The cap is 50, but only one frame is drawn before the screen stops asking, and the
        // values snapshotted above stay unchanged.
        assertEquals(1, draw(screen, bitmap, 50));//結果を一度だけ描く
        assertFalse(screen.isDirty());
        assertEquals(52, view.k);
        assertEquals(ct, view.ct);
        assertEquals(mx, view.mx);
        assertEquals(my, view.my);
        assertEquals(ix, view.ix);
        assertEquals(iy, view.iy);
    }

    //1フレームで描かれた数の表示
    List<String> counters() {
        List<String> texts = new ArrayList<>();
        // This canvas draws nothing and keeps, in order, only the texts containing 回数 that one
        // draw call writes.
        view.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.contains("回数")) {
                    texts.add(text);
                }
            }
        });
        return texts;
    }

    @Test
    public void countersDrawnOnceAFrame() {
        tap();//動いている間は一歩後の数だけ
        assertEquals(Arrays.asList("出会い回数＝ 0", "動き回数＝ 1"), counters());
        tap();//止まったとき
        assertEquals(Arrays.asList("出会い回数＝ 0", "動き回数＝ 1"), counters());
    }

    @Test
    public void dogOnlyRunAndStop() {
        tap();
        draw(screen, bitmap, 50);
        tap();
        draw(screen, bitmap, 50);
        view.ct = 1;//前の実験の結果
        view.mx = 115;
        view.my = 120;
        view.ix = 325;
        view.iy = 320;
        tap();//犬だけ動く
        // The third tap replaces the values set above: k and ct become 0, and the positions become
        // 185,220 and 265,220.
        assertEquals(3, view.flag);
        assertEquals(0, view.k);
        assertEquals(0, view.ct);
        assertEquals(185, view.mx);
        assertEquals(220, view.my);
        assertEquals(265, view.ix);
        assertEquals(220, view.iy);
        draw(screen, bitmap, 1);
        assertOneStep(265, 220, view.ix, view.iy);
        for (int i = 0; i < 100; i++) {
            assertEquals(1, draw(screen, bitmap, 1));
            assertEquals(185, view.mx);
            assertEquals(220, view.my);
        }

        tap();//止まる
        // The fourth tap brings flag back to 0, after which one frame is drawn and the screen
        // stops asking.
        assertEquals(0, view.flag);
        assertEquals(1, draw(screen, bitmap, 50));
    }

    @Test
    public void meetingCountsOnceAndSendsBothBack() {
        for (int i = 0; i < 3; i++) {
            tap();
        }
        // Before every frame ix,iy is put one step right of 185,220, and the loop ends once ct
        // turns nonzero or after 200 frames.
        for (int i = 0; i < 200 && view.ct == 0; i++) {
            view.ix = 195;//桃太郎の一歩右
            view.iy = 220;
            draw(screen, bitmap, 1);
        }
        // ct is exactly 1, and both positions are back at 185,220 and 265,220.
        assertEquals(1, view.ct);
        assertEquals(185, view.mx);
        assertEquals(220, view.my);
        assertEquals(265, view.ix);
        assertEquals(220, view.iy);
    }

    @Test
    public void bothStayInsideTheArea() {
        tap();
        // Over 3000 frames every x must stay within 115..325 and every y within 120..320, bounds
        // included.
        for (int i = 0; i < 3000; i++) {
            draw(screen, bitmap, 1);
            for (int x : new int[] {view.mx, view.ix}) {
                assertTrue(x >= 115 && x <= 325);
            }
            for (int y : new int[] {view.my, view.iy}) {
                assertTrue(y >= 120 && y <= 320);
            }
        }
    }

    @Test
    public void wholeGestureAdvancesOnce() {
        // Down, move and up share one down time, so they form one gesture and flag ends at 1.
        touch(activity, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        assertEquals(1, view.flag);
    }
}

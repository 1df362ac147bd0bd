/*
 * Runs a random-walk meeting experiment in a custom view. Momotaro and a dog each step 10 pixels
 * in one of four directions inside fixed bounds. Each time they land on the same spot, the meeting
 * count rises and both return to their start positions. Touches cycle flag through 0 (stopped), 1
 * (both walk), 2 (stopped, last counts kept) and 3 (only the dog walks). onTouchEvent changes
 * flag, resets counts when a run starts and asks for a redraw. onDraw paints the fixed layout,
 * performs one walk step per call during a run and calls invalidate again, and everything is drawn
 * relative to the point 240 left of and 343 above the view centre.
 */
package jp.obridor.deaino;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * All simulation state lives in fields shared by onTouchEvent and onDraw; there is no timer or
 * thread, so the walk advances only when onDraw runs.
 */
public class Deaino extends View {// 表示部分（桃太郎と犬のキャラクターが動く）

    /**
     * Both images are decoded once in init; if either comes back null, onDraw skips the characters
     * and the walk step altogether, so the counts stop changing.
     */
    private Bitmap bitmap1 = null;
    private Bitmap bitmap2 = null;
    int mx=185;//桃太郎の初期位置（軸）南西
    int my=220;//桃太郎の初期位置（軸）北南
    int ix=265;//犬の初期位置（軸）南西
    int iy=220;//犬の初期位置（軸）北南
    /**
     * Uniform draws in [0,1) whose quarter picks the direction: below 0.25 right, below 0.5 down
     * (y grows downward on a Canvas), below 0.75 left, otherwise up.
     */
    double r1,r2;
    int k;//動いた回数
    int flag=0;//flag=1のとき両方動く。flag=3のとき犬だけ動く。flag=0,2のとき両方動かない。
    int ct=0;//衝突（出会い）の回数
    int oldmx,oldix;//桃太郎と犬が1つ前にいた位置
    int oldmy,oldiy;//桃太郎と犬が1つ前にいた位置
    int syoki=0;

    /**
     * Every constructor ends in init, so the images are loaded whether the view is built in code
     * or inflated from layout XML.
     */
    public Deaino(Context context) {
        super(context);
        init(context);
    }

    public Deaino(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Deaino(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        Resources r = context.getResources();
        this.bitmap1 = BitmapFactory.decodeResource(r, R.drawable.momota);
        this.bitmap2 = BitmapFactory.decodeResource(r, R.drawable.inu);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The whole view is cleared on each draw, so no trace of earlier character positions
        // remains.
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();

        //背景の枠を作る
        paint.setColor(Color.BLUE);
        // Alpha 50 of 255 gives the frame a pale fill; the setColor call after it resets alpha
        // too, because a colour value carries its own alpha, so the later lines are opaque.
        paint.setAlpha(50);
        // Relative to the origin the frame spans x 10 to 470 and y 10 to 675; for example the
        // right edge is 11*40+30 = 470.
        canvas.drawRect(getWidth()/2-240+0*40+10, getHeight()/2-343+0*40+10,getWidth()/2-240+11*40+30, getHeight()/2-343+16*40+35, paint);
        paint.setAlpha(10000);
        paint.setColor(Color.BLUE);

        // With i=0 and i=1 each edge is drawn again one pixel further inside, giving a border two
        // pixels thick.
        for(int i=0; i <2; i++) {
			canvas.drawLine(getWidth()/2-240+0*40+10+i, getHeight()/2-343+0*40+10+i,getWidth()/2-240+0*40+10+i, getHeight()/2-343+16*40+35-i, paint);//縦の線
            canvas.drawLine(getWidth()/2-240+0*40+10+i, getHeight()/2-343+16*40+35-i,getWidth()/2-240+11*40-i+30, getHeight()/2-343+16*40+35-i, paint);//横の線
			canvas.drawLine(getWidth()/2-240+11*40-i+30, getHeight()/2-343+16*40+35-i,getWidth()/2-240+11*40-i+30, getHeight()/2-343+0*40+10+i, paint);//縦の線
			canvas.drawLine(getWidth()/2-240+11*40-i+30, getHeight()/2-343+0*40+10+i,getWidth()/2-240+0*40+10+i, getHeight()/2-343+0*40+10+i, paint);//横の線
        }

        //メッセージ表示
        paint.setColor(Color.BLUE);
        paint.setTextSize(23);
        canvas.drawText("【出会いの実験】",getWidth()/2-240+175-24,getHeight()/2-343+70,paint);
        paint.setColor(Color.BLUE);
        paint.setTextSize(19);
        if(flag==0||flag==2){//停止時だけここで表示。動いている間は一歩後の数を下で表示
        canvas.drawText("出会い回数＝ "+ct,getWidth()/2-240+180,getHeight()/2-343+430,paint);
        paint.setColor(Color.BLACK);
        canvas.drawText("動き回数＝ "+k,getWidth()/2-240+180,getHeight()/2-343+460,paint);
        }

        //メッセージ表示２
        paint.setColor(Color.BLACK);
        paint.setTextSize(17);
        if(flag==1||flag==3){//1人か２人動いた場合の実験操作説明を非表示に
            // Strings of ideographic spaces draw nothing visible, so on the white canvas the
            // instruction area simply stays empty while a walk runs.
            canvas.drawText("\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000",getWidth()/2-240+100,getHeight()/2-343+140,paint);
            canvas.drawText("\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000",getWidth()/2-240+100,getHeight()/2-343+160,paint);
            canvas.drawText("\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000",getWidth()/2-240+100,getHeight()/2-343+180,paint);
        }
        else{//動く前、停止時には操作説明を表示
            canvas.drawText("※桃太郎と犬の両方が動いた方が",getWidth()/2-240+100,getHeight()/2-343+140,paint);
            canvas.drawText("出会いやすいか、犬だけが動いた方",getWidth()/2-240+100,getHeight()/2-343+160,paint);
            canvas.drawText("が出会いやすいかを見てみましょう。",getWidth()/2-240+100,getHeight()/2-343+180,paint);
        }

        // The inner box spans 90..390 by 100..400 and is traced twice, the second copy one pixel
        // outward, for a double line. The walk bounds keep the characters' top-left corners within
        // x 115..325 and y 120..320.
        paint.setColor(Color.BLACK);

            //長方形枠の上線
            canvas.drawLine(getWidth()/2-240+90, getHeight()/2-343+100, getWidth()/2-240+390, getHeight()/2-343+100, paint);
            //長方形枠の左線
            canvas.drawLine(getWidth()/2-240+90, getHeight()/2-343+100, getWidth()/2-240+90, getHeight()/2-343+400, paint);
            //長方形枠の下線
            canvas.drawLine(getWidth()/2-240+90, getHeight()/2-343+400, getWidth()/2-240+390, getHeight()/2-343+400, paint);
            //長方形枠の右線
            canvas.drawLine(getWidth()/2-240+390, getHeight()/2-343+400, getWidth()/2-240+390, getHeight()/2-343+100, paint);

            //長方形枠の上線（2重線）
            canvas.drawLine(getWidth()/2-240+89, getHeight()/2-343+99, getWidth()/2-240+391, getHeight()/2-343+99, paint);
            //長方形枠の左線（2重線）
            canvas.drawLine(getWidth()/2-240+89, getHeight()/2-343+99, getWidth()/2-240+89, getHeight()/2-343+401, paint);
            //長方形枠の下線（2重線）
            canvas.drawLine(getWidth()/2-240+89, getHeight()/2-343+401, getWidth()/2-240+391, getHeight()/2-343+401, paint);
            //長方形枠の右線（2重線）
            canvas.drawLine(getWidth()/2-240+391, getHeight()/2-343+401, getWidth()/2-240+391, getHeight()/2-343+99, paint);


            //説明
            paint.setColor(Color.BLACK);
            paint.setTextSize(18);
            canvas.drawText("※ 画面をタッチすると動きます。", getWidth()/2-240+50-20, getHeight()/2-343+500, paint);
            canvas.drawText("※ 画面をタッチすると止まります。",getWidth()/2-240+50-20, getHeight()/2-343+525,paint);
            canvas.drawText("※ ２人とも動く場合と１人だけ動く場合の様子",getWidth()/2-240+50-20, getHeight()/2-343+550,paint);
            canvas.drawText("を交互に見ることができます。",getWidth()/2-240+50-5, getHeight()/2-343+570,paint);
            canvas.drawText("※ 画面が暗くなったらステータスバーをタッチ！",getWidth()/2-240+50-20, getHeight()/2-343+595,paint);

            //ソフトの著作権表示
            paint.setColor(Color.BLUE);
            paint.setTextSize(19);
            canvas.drawText("Copyright(C) T.Yamada 2014.07",getWidth()/2-240+120,getHeight()/2-343+630,paint);


            //動画の実行部部分
        if((bitmap1 != null)&&(bitmap2 != null)){//けつけたものがビットマップであれば表示するという判定
            //キャラクターの表示
            canvas.drawBitmap(bitmap1, getWidth()/2-240+mx, getHeight()/2-343+my, paint);
            canvas.drawBitmap(bitmap2, getWidth()/2-240+ix, getHeight()/2-343+iy, paint);

            // k rises on every draw that reaches this point, whatever flag is; only during a run
            // does each increment go with a step.
            k++;//動いた回数
            if(flag==1){
                //桃太郎
                r1=Math.random();
                // A move happens only if the bound check passes; a blocked draw leaves the
                // character in place while the step still counts. Example: x starts at 185 and
                // changes by 10, so 315 < 320 allows one last right move to 325, and left moves
                // stop at 115.
                if(r1<0.25){
                    if(mx<320)
                    {
                        oldmx=mx;
                        oldmy=my;
                        mx=mx+10;//動く座標の数値
                        my=my;
                    }
                }
                else if(r1<0.5){
                    if(my<320)
                    {
                        oldmx=mx;
                        oldmy=my;
                        mx=mx;
                        my=my+10;//動く座標の数値
                    }

                }
                else if(r1<0.75){
                    if(mx>120){
                        oldmx=mx;
                        oldmy=my;
                        mx=mx-10;//動く座標の数値
                        my=my;
                    }
                }
                else if(r1<1){
                    if(my>120){
                        oldmx=mx;
                        oldmy=my;
                        mx=mx;
                        my=my-10;//動く座標の数値
                    }

                }

                //犬
                r2=Math.random();
                // The dog draws independently under the same rules and bounds, after Momotaro has
                // already moved in this step.
                if(r2<0.25){
                    if(ix<320)
                    {
                        oldix=ix;
                        oldiy=iy;
                        ix=ix+10;//動く座標の数値
                        iy=iy;
                    }
                }
                else if(r2<0.5){
                    if(iy<320)
                    {	oldix=ix;
                        oldiy=iy;
                        ix=ix;
                        iy=iy+10;//動く座標の数値
                    }

                }
                else if(r2<0.75){
                    if(ix>120){
                        oldix=ix;
                        oldiy=iy;
                        ix=ix-10;//動く座標の数値
                        iy=iy;
                    }
                }
                else if(r2<1){
                    if(iy>120){
                        oldix=ix;
                        oldiy=iy;
                        ix=ix;
                        iy=iy-10;//動く座標の数値
                    }

                }

                // Only an exact shared position counts, so two characters that swap places in one
                // step do not meet. After a meeting both restart 80 pixels apart on y=220.
                if(mx==ix&&my==iy){
                    ct++;
                    mx=185;
                    my=220;
                    ix=265;
                    iy=220;
                }

                //メッセージの更新
                paint.setColor(Color.BLUE);
                paint.setTextSize(19);
                // While a run is active the counters are drawn only here, with the values after
                // this step.
                canvas.drawText("出会い回数＝ "+ct,getWidth()/2-240+180,getHeight()/2-343+430,paint);
                paint.setColor(Color.BLACK);
                canvas.drawText("動き回数＝ "+k,getWidth()/2-240+180,getHeight()/2-343+460,paint);


            }else if(flag==3){
                // Momotaro stays at his start (185,220), so a meeting needs the dog to reach that
                // point, for example with eight net left moves from 265 along y=220.
                r2=Math.random();
                if(r2<0.25){
                    if(ix<320)
                    {
                        oldix=ix;
                        oldiy=iy;
                        ix=ix+10;//動く座標の数値
                        iy=iy;
                    }
                }
                else if(r2<0.5){
                    if(iy<320)
                    {	oldix=ix;
                        oldiy=iy;
                        ix=ix;
                        iy=iy+10;//動く座標の数値
                    }

                }
                else if(r2<0.75){
                    if(ix>120){
                        oldix=ix;
                        oldiy=iy;
                        ix=ix-10;//動く座標の数値
                        iy=iy;
                    }
                }
                else if(r2<1){
                    if(iy>120){
                        oldix=ix;
                        oldiy=iy;
                        ix=ix;
                        iy=iy-10;//動く座標の数値
                    }

                }

                if(mx==ix&&my==iy){
                    ct++;
                    mx=185;
                    my=220;
                    ix=265;
                    iy=220;
                }

                //メッセージ更新
                paint.setColor(Color.BLUE);
                paint.setTextSize(19);
                canvas.drawText("出会い回数＝ "+ct,getWidth()/2-240+180,getHeight()/2-343+430,paint);
                paint.setColor(Color.BLACK);
                canvas.drawText("動き回数＝ "+k,getWidth()/2-240+180,getHeight()/2-343+460,paint);
            }

        };
        if(flag==1||flag==3){
            // Asking for another draw from inside onDraw keeps the walk going one step per frame.
            // In flag 0 or 2 no request is made, so the picture freezes until the next touch.
            invalidate();//onDraw()を呼ぶ
        };
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //タッチして動き、もう一度タッチして止まる。
        {
            // Each touch advances the state 0→1→2→3; the modulo turns 4 back into 0.
            flag++;//flagを0→1→2→3→0と切り替える
            flag=flag%4;

            // Counts and positions are reset only when a run starts, so stopped states 2 and 0
            // keep showing the last run's results.
            if(flag==1||flag==3){
                k=0;//flag=1 or 3のとき、カウントをすべて0に。
                ct=0;
                mx=185;//桃太郎の初期位置（軸）南西
        		my=220;//桃太郎の初期位置（軸）北南
        		ix=265;//犬の初期位置（軸）南西
       			iy=220;//犬の初期位置（軸）北南

    		}

            this.invalidate();//onDraw()を呼ぶ
            // Returning false for the first event of a gesture means the view gets no further
            // events from it, so one touch advances flag exactly once.
            return false;
        }
    }
}

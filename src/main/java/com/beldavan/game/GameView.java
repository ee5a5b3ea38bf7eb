/*
 * Runs a brick-breaking game on a SurfaceView. A background thread works frame by frame: it
 * applies any pending scene change, moves the balls and falling items, draws on a fixed 480x800
 * surface, then sleeps. Touch events on the UI thread never change the scene directly; they store
 * the next scene in init, which the game thread applies at the start of its next frame. A
 * one-second Handler timer advances time, and time bounds how long the strong-ball, flashing and
 * see-through effects last. On a clear, results go to Global fields, the stage table and the game
 * activity; on a game over they go to Global fields, and a touch then calls the activity.
 */
package com.beldavan.game;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.beldavan.moebreak8.Global;
import com.beldavan.moebreak8.R;

import java.util.Random;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	private SurfaceHolder holder;
	/**
	 * The game loop runs while this is non-null. It is volatile so that clearing it on the UI
	 * thread in surfaceDestroyed is seen by the game thread, which then leaves its loop.
	 */
	private volatile Thread thread;

	// Handler
	private Handler mHandler = new Handler();

	// Rand
	Random rnd = new Random();

	// Scene
	public static final int S_TITLE = 0;
	public static final int S_PLAY = 1;
	public static final int S_CLEAR = 4;
	public static final int S_GAMEOVER = 6;
	public static final int S_CLEARTOUCH = 3;
	public static final int S_GAMEOVERTOUCH = 5;
	/**
	 * Current scene. onTouchEvent reads it on the UI thread; only the game thread writes it, when
	 * it applies init.
	 */
	public static int scene = S_TITLE;

	private Bitmap[] bmp = new Bitmap[7];
	private Bitmap[] itembmp = new Bitmap[9];
	private Bitmap[] blockbmp = new Bitmap[2];
	/**
	 * Drawn centered each frame while non-null; a bar hit sets it to an empty string, which shows
	 * no text.
	 */
	public static String message = null;

	//フラグ
	private boolean pasuflg = false;

	//アイテム
	private Item[] item = new Item[5];

	//カウンタ
	private int eye = 0;
	/**
	 * Frame counter cycling from 0 to 20, used to blink the balls during the flash effect.
	 */
	private int count = 0;
	private int combo = 0;

	private MediaPlayer mp;
	private SoundPool sp;
	private int[] soundId = new int[5];
	/**
	 * Seconds since the view was built, advanced by mUpdateTime on the UI thread.
	 */
	private int time = 0;
	/**
	 * Start times of the three timed effects, in seconds. -500 marks an effect as off; because
	 * time is never negative, the expiry checks in run keep firing while the effect is off, which
	 * only rewrites the same off values.
	 */
	private long strongtime = -500;
	private long flashtime = -500;
	private long sukesuketime = -500;
	/**
	 * Pending scene change. Any value of 0 or more is applied by run on the next frame and then
	 * set back to -1.
	 */
	private int init = S_TITLE;

	// ゲーム
	private int score = 0;
	private int stage = Global.nowstage;
	/**
	 * Block cells, ten per row, each 48x16 pixels: cell i sits at column i % 10, row i / 10. A
	 * value of 0 is empty, 4 bounces the ball without changing, and other values drop by one per
	 * normal hit. Only cells holding 1 are drawn and counted as remaining. The title scene
	 * replaces this array with the stage map.
	 */
	private int[] block = new int[380+30];
	/**
	 * Four ball slots; addflg marks a slot as in play.
	 */
	private Ball[] ball = new Ball[4];
	/**
	 * Bar center X in the 480-wide logical surface.
	 */
	private int barX = 0;
	/**
	 * Bar kind: 0 is normal (90 wide), 1 is long (120), 2 is short (60). The same widths are used
	 * for drawing, ball bounces and item pickup.
	 */
	private int longbar = 0;
	/**
	 * Lives held in reserve. It starts at 2, and losing every ball with 0 or fewer ends the game.
	 */
	private int zanki = 0;
	/**
	 * Milliseconds slept after each frame, so a smaller value makes the game run faster.
	 */
	private int speed = 40;

	// フラグ
	private boolean clearflg = true;
	private boolean gameoverflg = false;
	/**
	 * Together with clearflg (true at start and after a clear or game over), decides whether the
	 * title scene reloads the stage map; a miss keeps the blocks still standing.
	 */
	private boolean missflg = false;
	/**
	 * How many of the four score thresholds (5000, 10000, 20000, 50000) have already given an
	 * extra life; each threshold is granted once, in order.
	 */
	private int zankiupflg = 0;
	/**
	 * One-shot floor at y=720: the first ball to pass it bounces back, and the barrier goes away.
	 */
	private boolean barrierflg = false;
	private boolean flashballflg = false;
	private boolean sukesukeflg = false;
	private boolean voiceflg = true;

	// 画像読み込み
	private Bitmap stagebmp;
	private Bitmap stageeye;
	private Bitmap ballbmp;
	private Bitmap stballbmp;
	private Bitmap blueblock;
	private Matrix matrix;
	private static Random rand = new Random();

	
	/**
	 * Reposts itself every second to advance time; removing any pending post first keeps only one
	 * copy queued.
	 */
	private Runnable mUpdateTime;

	public GameView(Context context) {
		super(context);

		// Reads every stage row from the first; a row whose first column is strongball and whose
		// second column is true turns on Global.stballflg.
		Cursor cStage = Global.dbAdapter.getStage();
		cStage.moveToFirst();
		for(int i = 0; i < cStage.getCount(); i++){
			String itemName = cStage.getString(0);
			String flg = cStage.getString(1);
			if(itemName.equals("strongball") && flg.equals("true")){
				Global.stballflg = true;
			}
			cStage.moveToNext();
		}
		cStage.close();
		
		//音
		mp = MediaPlayer.create(getContext(), R.raw.bgm);
		// The background music loops at half volume and starts in surfaceCreated when Global.sound
		// is on; the SoundPool plays up to five short effects at once.
		mp.setLooping(true);
		mp.setVolume(0.5F, 0.5F);
		sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		soundId[0] = sp.load(context, R.raw.se_1, 1);
		soundId[1] = sp.load(context, R.raw.se_2, 1);
		
		for (int i = 0; i < 4; i++) {
			ball[i] = new Ball();
		}
		for (int i = 0; i < 5; i++) {
			item[i] = new Item();
		}

		// bmp indexes as run uses them: 0 is the ball (also the life icon), 1 the strong ball, 2
		// to 4 the normal, long and short bars, 5 is drawn at y=720, and 6 is drawn over the whole
		// screen after the blocks.
		for (int i = 0; i < 7; i++) {
			bmp[i] = readBitmap(context, "r" + i);
		}

		for (int i = 0; i < 9; i++) {
			itembmp[i] = readBitmap(context, "item" + (i+1));
		}
		
		// Stage images are looked up by the stage number inside the resource name; blockbmp[0] is
		// the normal block layer and blockbmp[1] the see-through one.
		blockbmp[0] = readBitmap(context,"chara" + stage + "_block");
		blockbmp[1] = readBitmap(context,"chara" + stage + "_trans");
		stagebmp = readBitmap(context, "chara" + stage);
		stageeye = readBitmap(context, "chara" + stage + "_eye");
		blueblock = readBitmap(context, "block");
		float p = 0.7f;
		matrix = new Matrix();
		matrix.postScale(p, p);
		// The top-left 28x28 of each ball image is scaled by 0.7 to about 20 pixels; run draws it
		// at X-10, Y-10 so it is centered on the ball position.
		ballbmp = Bitmap.createBitmap(bmp[0], 0, 0, 28, 28, matrix, true);
		stballbmp = Bitmap.createBitmap(bmp[1], 0, 0, 28, 28, matrix, true);
		
		holder = this.getHolder();
		holder.addCallback(this);
		// All drawing and hit math uses this fixed 480x800 logical size; onTouchEvent scales touch
		// points into it.
		holder.setFixedSize(480, 800);

		
		zankiupflg = 0;
		zanki = 2;

		mUpdateTime = new Runnable() {
			public void run() {
				if(time >= 0){
					time++;
				}
				mHandler.removeCallbacks(mUpdateTime);
				mHandler.postDelayed(mUpdateTime, 1000);
			}
		};
		// The first tick comes after one second, and each tick schedules the next.
		mHandler.postDelayed(mUpdateTime, 1000);
	}


	public void surfaceCreated(SurfaceHolder holder) {
		// Once play has started, a recreated surface resumes the current scene; before that, the
		// game restarts at the title.
		if (!pasuflg) {
			init = S_TITLE;
		}
		// A new thread is started each time the surface appears; surfaceDestroyed ends and joins
		// the previous one.
		thread = new Thread(this);
		thread.start();
		if (Global.sound) {
			mp.start();
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// The surface goes when this returns, so the game thread must finish its frame first.
		Thread t = thread;
		thread = null;
		try {
			t.join();
		} catch (InterruptedException e) {
		}
		mp.pause();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
	}

	@Override
	protected void onDetachedFromWindow() {
		// The surface is destroyed first, which ends the game thread; then the one-second timer and
		// the sounds are released with the screen.
		super.onDetachedFromWindow();
		// Passing null removes every pending post, which stops the one-second timer.
		mHandler.removeCallbacksAndMessages(null);
		mp.release();
		sp.release();
	}

	public void run() {
		Paint paint = new Paint();
		// One pass per frame: apply a pending scene change, move objects, draw, then sleep speed
		// milliseconds.
		while (thread != null) {
			// 初期化
			if (init >= 0) {
				scene = init;// 一旦init値をsceneに代入
				init = -1;// 初期化終了の合図、ループが異常なく通っているときはinitが-1

				if (scene == S_TITLE) {// タイトル
					message = "Touch UP Start";
					
					// mapの読み込み
					if(missflg == false && clearflg == true){
						// Stages above 15 reuse the maps cyclically: stage 17 loads map 2, and
						// stage 30 loads map 0.
						if(stage > 15){
							stagemap = new StageMap(stage % 15);
							map = stage;
						}
						else{
						stagemap = new StageMap(stage);
						}
						block = stagemap.BLOCK;
					}
					
					// After a game over, the score, stage and lives are reset, and the first 75
					// cells get random values from 0 to 2.
					if (gameoverflg) {// ゲームオーバーのとき
						score = 0;
						stage = Global.nowstage;
						zanki = 2;
						gameoverflg = false;
						for (int i = 0; i < 75; i++) {
							block[i] = rnd.nextInt(3);
						}
					}
					
					// Ball 0 waits at the launch point with no velocity, and the other slots are
					// taken out of play.
					ball[0].X = 240;
					ball[0].Y = 640;
					ball[0].VX = 0;
					ball[0].VY = 0;
					ball[0].addflg = true;
					ball[0].strongflg = false;
					ball[1].addflg = false;
					ball[1].strongflg = false;
					ball[2].addflg = false;
					ball[2].strongflg = false;
					ball[3].addflg = false;
					ball[3].strongflg = false;
					
					flashballflg = false;
					combo = 0;
					for(int i = 0; i < item.length; i++){
						item[i].Itemflg = 0;
					}
					longbar = 0;
					barX = 235;//バー
					Global.tracker.trackPageView("Start");
					missflg = false;
					clearflg = false;

				} else if (scene == S_PLAY) {// ゲームスタート

					// Ball 0 was at rest, so it leaves with VX 2 and VY -4, moving up and to the
					// right.
					ball[0].VX = 2;
					ball[0].VY -= 4;
					pasuflg = true;
					message = null;

				} else if(scene == S_CLEARTOUCH){//クリア


					message = "Clear!!";

				}else if (scene == S_CLEAR) {// クリアタッチ

					// Clear bonus is 30% per remaining life: 1000 points with 2 lives become 1600,
					// and half of that (800) is added to Global.point.
					score = (int)(score * (1 + zanki * 0.3));
					
					Global.score = score;
					
					Global.getpoint = score / 2;
					Global.point = Global.point + Global.getpoint;
					Global.nowstage = stage;
					Global.stage = stage;

					clearflg = true;

					// Marks the stage in the stage table, then hands control to the game activity.
					Global.dbAdapter.stageUpdate(stage, "true", "true");
					Global.gameActivity.gameover();
					mUpdateTime = null;
					
				} else if (scene == S_GAMEOVERTOUCH) {// ゲームオーバータッチ
					message = "GAMEOVER";
				}else if (scene == S_GAMEOVER) {// ゲームオーバー
					// Reached when every ball slot is out of play. With no reserve lives, it
					// records the result (a quarter of the score as points) and jumps straight to
					// the game-over scene through continue, skipping the rest of this frame.
					// Otherwise a life is spent, and touching returns to the title with the blocks
					// kept.
					if(zanki <= 0){

						Global.score = score;
						Global.nowstage = stage;
						Global.getpoint = score / 4;
						Global.point = Global.point + Global.getpoint;
						Global.stage = stage;
						clearflg = true;
						gameoverflg = true;
						zankiupflg = 0;
						init = S_GAMEOVERTOUCH;
						continue;
					}
					zanki--;
					message = "Miss!!";
					missflg = true;
				}
			}

			// メイン
			if (scene == S_PLAY) {// ゲーム中
				// Each moveBall call advances every ball once, so each ball moves four steps per
				// frame, with collisions tested after each step.
				for(int i = 0; i < 4; i++){
					moveBall();
				}

			}
			// Items keep falling in every scene, not only during play.
			moveItem();
			
			// 描画
			// タイトルなど常に表示される部分

			Canvas canvas = holder.lockCanvas();
			// The stage picture is drawn first each frame, covering the previous frame.
			canvas.drawBitmap(stagebmp, 0, 0, null);
			// eye counts frames for the stage's blinking overlay. For stage 1 the overlay is drawn
			// on frames 31 to 54, and the cycle restarts once eye passes 80; stages without a
			// branch here draw no overlay.
			eye++;

			if(stage == 1){
				if (eye > 30 && eye < 55) {
					canvas.drawBitmap(stageeye, 0, 0, null);
				} else if (eye > 80) {
					eye = 0;
				}
			}
			else if(stage == 2){
				if (eye > 30 && eye < 55) {
					canvas.drawBitmap(stageeye, 0, 0, null);
				} else if (eye > 75) {
					eye = 0;
				}				
			}
			else if(stage == 3){
				if (eye > 40 && eye < 55) {
					canvas.drawBitmap(stageeye, 0, 0, null);
				} else if (eye > 75) {
					eye = 0;
				}
			}
			else if(stage == 4){
				if (eye > 40 && eye < 55) {
					canvas.drawBitmap(stageeye, 0, 0, null);
				} else if (eye > 75) {
					eye = 0;
				}
			}
			else if(stage == 5){
				if (eye > 50 && eye < 60) {
					canvas.drawBitmap(stageeye, 0, 0, null);
				} else if (eye > 75) {
					eye = 0;
				}
			}
			else if(stage == 6){
				if (eye > 30 && eye < 65) {
					canvas.drawBitmap(stageeye, 0, 0, null);
				}else if (eye > 65) {
					eye = 0;
				}
			}
			else if(stage == 7){
				if (eye > 30 && eye < 52) {
					canvas.drawBitmap(stageeye, 0, 0, null);
				}else if (eye > 65) {
					eye = 0;
				}
			}
			else if(stage == 8){
				if (eye > 30 && eye < 50) {
					canvas.drawBitmap(stageeye, 0, 0, null);
				}else if (eye > 65) {
					eye = 0;
				}
			}
			
			int num = 0;
			// Source and destination rectangles are equal, so each remaining cell shows its own
			// 48x16 piece of the full-screen block image; the see-through effect swaps in the
			// other image. num counts the cells holding 1.
			for (int i = 0; i < block.length; i++) {
				if (sukesukeflg) {
					if (block[i] == 1) {
						Rect src = new Rect(i % 10 * 48, i / 10 * 16,
								i % 10 * 48 + 48, i / 10 * 16 + 16);
						Rect dst = new Rect(i % 10 * 48, i / 10 * 16,
								i % 10 * 48 + 48, i / 10 * 16 + 16);
						canvas.drawBitmap(blockbmp[1], src, dst, null);
						num++;
					}
				} else {
					if (block[i] == 1) {
						Rect src = new Rect(i % 10 * 48, i / 10 * 16,
								i % 10 * 48 + 48, i / 10 * 16 + 16);
						Rect dst = new Rect(i % 10 * 48, i / 10 * 16,
								i % 10 * 48 + 48, i / 10 * 16 + 16);
						canvas.drawBitmap(blockbmp[0], src, dst, null);
						num++;
					}
				}
			}


			//ブロックの描写
			if(num <= 15){//ブロックが15以内の時
				// With 15 or fewer blocks left, each remaining cell is covered with the plain
				// block image.
				for (int i = 0; i < block.length; i++) {
					if (block[i] == 1) {
						canvas.drawBitmap(blueblock, i % 10 * 48, i / 10 * 16,
								null);
					}
				}
			}
			
			canvas.drawBitmap(bmp[6], 0, 0, null);
			paint.setColor(Color.WHITE);
			paint.setAntiAlias(true);
			paint.setTextSize(30);
			// The score is zero-padded to six digits and the block count space-padded to three.
			canvas.drawText("SCORE:" + num2str(score, 6), 10, 40, paint);
			paint.setColor(Color.WHITE);
			paint.setTextSize(30);
			canvas.drawText("Block:" + numstr(num, 3), 230, 40, paint);

			// At most three life icons are shown, whatever zanki holds.
			for (int i = 0; i < zanki; i++) {// 残機を表す
				if (i >= 3) {
					break;
				}
				canvas.drawBitmap(bmp[0], 400 + i * 30, 17, null);
			}
			// The stage is clear when no cell holds 1; the change applies on the next frame.
			if (scene == S_PLAY && num == 0) {
				init = S_CLEARTOUCH;// クリアフラグ
			}

			if(barrierflg){
				paint.setColor(Color.argb(255, 0, 255, 0));
				paint.setStrokeWidth(6);
				canvas.drawLine(0, 720, 480, 720, paint);
			}
			// Each timed effect ends once more than 15 seconds have passed: an effect started at
			// time 10 is cleared when time reaches 26. Strong state is cleared on all four slots.
			if(time > strongtime + 15){
				ball[0].strongflg = false;
				ball[1].strongflg =false;
				ball[2].strongflg = false;
				ball[3].strongflg = false;
				strongtime = -500;
			}
			if(time > sukesuketime + 15){
				sukesukeflg = false;
				sukesuketime = -500;
			}

			if(time > flashtime + 15){
				flashballflg = false;
				flashtime = -500;
			}

			//ノーマルバー
			if(longbar == 0){
			// Each bar image is drawn from barX minus half its width, so barX is the bar's center.
			canvas.drawBitmap(bmp[2], barX - 45, 650, null);	
			}
			//ロングバー
			else if(longbar == 1){
				canvas.drawBitmap(bmp[3], barX - 60, 650, null);	
			}
			//ショートバー
			else if(longbar == 2){
				canvas.drawBitmap(bmp[4], barX - 30, 650, null);	
			}
			canvas.drawBitmap(bmp[5], 0, 720, null);

			// While flashing, the balls are hidden on the 6 frames of each 21-frame cycle where
			// count is 0 to 5.
			if(flashballflg){
					if(count <= 5){
						// 点滅中は表示しない
					}
					else{
					for (int i = 0; i < ball.length; i++) {
						if(ball[i].addflg){
							if(ball[i].strongflg){
								canvas.drawBitmap(stballbmp, (int) ball[i].X - 10,
										(int) ball[i].Y - 10, null);
							}
							else{
								canvas.drawBitmap(ballbmp, (int) ball[i].X - 10,
										(int) ball[i].Y - 10, null);
							}
						}
					}
					}
			}
			else{
				for (int i = 0; i < ball.length; i++) {
					if(ball[i].addflg){
						if(ball[i].strongflg){
							canvas.drawBitmap(stballbmp, (int) ball[i].X - 10,
									(int) ball[i].Y - 10, null);
						}
						else{
							canvas.drawBitmap(ballbmp, (int) ball[i].X - 10,
									(int) ball[i].Y - 10, null);
						}
					}

				}

			}
			count++;
			if(count > 20){
				count = 0;
			}

			// Item kind k uses itembmp[k-1]; a slot holding 0 is empty and draws nothing.
			for (int i = 0; i < item.length; i++) {
				switch (item[i].Itemflg){
				case 1:
					canvas.drawBitmap(itembmp[0], item[i].X + 15, item[i].Y, null);
					break;
				case 2:
					canvas.drawBitmap(itembmp[1], item[i].X + 15, item[i].Y, null);
					break;
				case 3:
					canvas.drawBitmap(itembmp[2], item[i].X + 15, item[i].Y, null);
					break;
				case 4:
					canvas.drawBitmap(itembmp[3], item[i].X + 15, item[i].Y, null);
					break;
				case 5:
					canvas.drawBitmap(itembmp[4], item[i].X + 15, item[i].Y, null);
					break;
				case 6:
					canvas.drawBitmap(itembmp[5], item[i].X + 15, item[i].Y, null);
					break;
				case 7:
					canvas.drawBitmap(itembmp[6], item[i].X + 15, item[i].Y, null);
					break;
				case 8:
					canvas.drawBitmap(itembmp[7], item[i].X + 15, item[i].Y, null);
					break;
				case 9:
					canvas.drawBitmap(itembmp[8], item[i].X + 15, item[i].Y, null);
					break;
				}
			}

			if (message != null) {
				paint.setTextSize(50);
				// Centers the message horizontally on the 480-wide surface.
				canvas.drawText(message,
						(480 - paint.measureText(message)) / 2, 450, paint);
			}
			holder.unlockCanvasAndPost(canvas);

			// 遅延
			try {
				Thread.sleep(speed);
			} catch (Exception ex) {
			}
		}

	}

	private StageMap stagemap;
	private int map;
	/**
	 * For each ball in play: move one step, bounce off the side walls (X kept in 20 to 460) and
	 * the top, use up the barrier, and drop the ball past y=820. Then test blocks and the bar
	 * using the segment from the previous position to the new one.
	 */
	private void moveBall() {
		for (int j = 0; j < ball.length; j++) {
			if(ball[j].addflg == false){
				continue;
			}
			ball[j].X += ball[j].VX;
			ball[j].Y += ball[j].VY;
	
			if (ball[j].X < 20) {// 左
				ball[j].X = 20;
				ball[j].VX = -ball[j].VX;
				if (Global.sound) {
					sp.play(soundId[1], 2, 2, 0, 0, 1);
				}
			}
			if (460 < ball[j].X) {// 右
				ball[j].X = 460;
				ball[j].VX = -ball[j].VX;
				if (Global.sound) {
					sp.play(soundId[1], 2, 2, 0, 0, 1);
				}
			}
			if (ball[j].Y < 0) {// 上
				ball[j].Y = 0;
				ball[j].VY = -ball[j].VY;
				if (Global.sound) {
					sp.play(soundId[1], 2, 2, 0, 0, 1);
				}
			}
			if(ball[j].Y > 720){
				if(barrierflg){
				barrierflg = false;
				ball[j].Y = 720;
				ball[j].VY = -ball[j].VY;
				}
			}
			// A ball below 820 leaves play; when the last one goes, the miss scene is queued.
			if (ball[j].Y > 820) {//下
				ball[j].addflg = false;
				if(!ball[0].addflg && !ball[1].addflg && !ball[2].addflg && !ball[3].addflg){
					init = S_GAMEOVER;
				}
			}
	
			// Every cell is tested, so one step can hit and change several blocks. The hit box is
			// 50x20 from the cell's corner, slightly larger than the 48x16 cell that is drawn.
			for (int i = 0; i < block.length; i++) {
				if (block[i] == 0) {
					continue;// 無いブロックを無視
				}
				// r tells which edge the path crossed: 0 top, 1 bottom, 2 left, 3 right; -1 means
				// no hit.
				int r = hitLineRect((int) ball[j].X - (int) ball[j].VX,
						(int) ball[j].Y - (int) ball[j].VY, (int) ball[j].X,
						(int) ball[j].Y, i % 10 * 48, i / 10 * 16, 50, 20);
				if (r >= 0) {// 当たった方向に跳ね返す
					if (block[i] == 4) {
						if (r == 0 || r == 1) {
							ball[j].VY = -ball[j].VY;
						}
						if (r == 2 || r == 3) {
							ball[j].VX = -ball[j].VX;
						}
					}
					
					else if(ball[j].strongflg){
						block[i] = 0;
						if (Global.sound) {
							sp.play(soundId[0], 2, 2, 0, 0, 1);
						}
						score += 10;
						// rand(100) gives 0 to 99, so each hit has a 9 in 100 chance to drop an
						// item, with kinds 1 to 9 equally likely.
						switch(rand(100)){
						case 1:
							item(ball[j].X, ball[j].Y, 1);
							break;
						case 2:
							item(ball[j].X, ball[j].Y, 2);
							break;
						case 3:
							item(ball[j].X, ball[j].Y, 3);
							break;
						case 4:
							item(ball[j].X, ball[j].Y, 4);
							break;
						case 5:
							item(ball[j].X, ball[j].Y, 5);
							break;
						case 6:
							item(ball[j].X, ball[j].Y, 6);
							break;
						case 7:
							item(ball[j].X, ball[j].Y, 7);
							break;
						case 8:
							item(ball[j].X, ball[j].Y, 8);
							break;
						case 9:
							item(ball[j].X, ball[j].Y, 9);
							break;						
						}
						
					}
					else {
						if (r == 0 || r == 1) {
							ball[j].VY = -ball[j].VY;
						}
						if (r == 2 || r == 3) {
							ball[j].VX = -ball[j].VX;
						}
						// A normal hit bounces the ball and lowers the cell by one; a cell holding
						// 1 becomes empty.
						block[i]--;
	
						if (Global.sound) {
							sp.play(soundId[0], 2, 2, 0, 0, 1);
						}
	
						score += 10;
						
						switch(rand(100)){
						case 1:
							item(ball[j].X, ball[j].Y, 1);
							break;
						case 2:
							item(ball[j].X, ball[j].Y, 2);
							break;
						case 3:
							item(ball[j].X, ball[j].Y, 3);
							break;
						case 4:
							item(ball[j].X, ball[j].Y, 4);
							break;
						case 5:
							item(ball[j].X, ball[j].Y, 5);
							break;
						case 6:
							item(ball[j].X, ball[j].Y, 6);
							break;
						case 7:
							item(ball[j].X, ball[j].Y, 7);
							break;
						case 8:
							item(ball[j].X, ball[j].Y, 8);
							break;
						case 9:
							item(ball[j].X, ball[j].Y, 9);
							break;						
						}
	
					}
	
					//残機アップ
					if (score >= 5000 && zankiupflg == 0) {
						zanki = zanki + 1;
						zankiupflg = 1;
						message = "1UP!!";
					} else if (score >= 10000 && zankiupflg == 1) {
						zanki = zanki + 1;
						zankiupflg = 2;
						message = "1UP!!";
					} else if (score >= 20000 && zankiupflg == 2) {
						zanki = zanki + 1;
						zankiupflg = 3;
						message = "1UP!!";
					}else if (score >= 50000 && zankiupflg == 3) {
						zanki = zanki + 1;
						zankiupflg = 4;
						message = "1UP!!";
					}
				}
				
			}
	
			// バーとの衝突判定
			int r = 0;
			// The bar hit box spans 30 pixels down from y=650 and is as wide as the current bar
			// kind.
			if(longbar == 0){
				r = hitLineRect((int) ball[j].X - (int) ball[j].VX,
						(int) ball[j].Y - (int) ball[j].VY, (int) ball[j].X,
						(int) ball[j].Y, barX - 45, 650, 90, 30);	
			}
			else if(longbar == 1){
				r = hitLineRect((int) ball[j].X - (int) ball[j].VX,
						(int) ball[j].Y - (int) ball[j].VY, (int) ball[j].X,
						(int) ball[j].Y, barX - 60, 650, 120, 30);													
			}
			else if(longbar == 2){
				r = hitLineRect((int) ball[j].X - (int) ball[j].VX,
						(int) ball[j].Y - (int) ball[j].VY, (int) ball[j].X,
						(int) ball[j].Y, barX - 30, 650, 60, 30);	
			}
			// On a bar hit the ball is placed at y=636, and its new VX comes from the angle
			// between the bar center and the ball. At 14 pixels right of center the angle is -45
			// degrees, so VX = (int)(4 * 0.707) = 2 on the normal bar. The sine term truncates to
			// 0 except exactly at the center, where it is -1: VY gains one unit of upward speed
			// and VX becomes 0. Long bars scale by 3.3 and short bars by 5.
			if (r >= 0) {// 当たった方向に跳ね返す
				message = "";
				if(longbar == 0){
				ball[j].Y = 636;
				double rad = Math.atan2(ball[j].Y - 650, ball[j].X - barX);
				ball[j].VX = (int) (4 * Math.cos(rad));
				ball[j].VY = (-ball[j].VY) + (int) (Math.sin(rad));
				}
				else if(longbar == 1){
					ball[j].Y = 636;
					double rad = Math.atan2(ball[j].Y - 650, ball[j].X - barX);
					ball[j].VX = (int) (3.3 * Math.cos(rad));
					ball[j].VY = (-ball[j].VY) + (int) (Math.sin(rad));	
				}				
				else if(longbar == 2){
					ball[j].Y = 636;
					double rad = Math.atan2(ball[j].Y - 650, ball[j].X - barX);
					ball[j].VX = (int) (5 * Math.cos(rad));
					ball[j].VY = (-ball[j].VY) + (int) (Math.sin(rad));	
				}
	
			}		
				
		}
	}
	
	/**
	 * Each active item falls 10 pixels per frame and is freed past y=820. When it touches the bar,
	 * it applies its effect and frees its slot.
	 */
	private void moveItem(){
		//アイテムの移動
		for(int i = 0; i < item.length; i++){
			if(item[i].Itemflg == 0){
			}
			else{
				item[i].Y = item[i].Y + 10;
				if(item[i].Y > 820){
					item[i].Itemflg = 0;
					continue;
				}
				
				//バーとの判定
				int r = 0;
				if(longbar == 0){
					// The item box is 30x30, starting 10 pixels above its stored Y.
					r = hitRectRect(item[i].X, item[i].Y - 10, 30, 30, barX - 45, 650, 90, 30);	
				}
				else if(longbar == 1){
					r = hitRectRect(item[i].X, item[i].Y - 10, 30, 30, barX - 60, 650, 120, 30);												
				}
				else if(longbar == 2){
					r = hitRectRect(item[i].X, item[i].Y - 10, 30, 30, barX - 30, 650, 60, 30);		
				}
				if (r >= 0) {// 当たったら
					// Kinds: 1 extra ball, 2 strong ball, 3 long bar, 4 short bar, 5 barrier, 6
					// flashing balls, 7 five milliseconds less sleep (never below 0, since speed
					// starts at 40 and moves in steps of 5), 8 five milliseconds more sleep, 9
					// see-through blocks.
					if(item[i].Itemflg == 1){
						//ボールを追加
						addball();
						item[i].Itemflg = 0;						
					}
					else if(item[i].Itemflg == 2){
						//ボールを強化
						strongball();
						item[i].Itemflg = 0;	
					}
					else if(item[i].Itemflg == 3){
						//longbarに
						longbar();
						item[i].Itemflg = 0;						
					}
					else if(item[i].Itemflg == 4){
						//shortbarに
						shortbar();
						item[i].Itemflg = 0;							
					}
					else if(item[i].Itemflg == 5){
						//barrierをはる
						barrier();
						item[i].Itemflg = 0;							
					}
					else if(item[i].Itemflg == 6){
						//flashball;
						flashball();
						item[i].Itemflg = 0;							
					}
					else if(item[i].Itemflg == 7){
						//スピードダウン;
						if(speed > 0){
						speed = speed - 5;
						}
						item[i].Itemflg = 0;							
					}
					else if(item[i].Itemflg == 8){
						//スピードアップ;
						speed = speed + 5;
						item[i].Itemflg = 0;							
					}
					else if(item[i].Itemflg == 9){
						//sukesuke;
						sukesuke();
						item[i].Itemflg = 0;							
					}
					
				}			
			}
		}		
	}

	/**
	 * Puts the drop in the first empty one of the five slots; when all five are busy, the drop is
	 * lost.
	 */
	public void item(double X, double Y, int item_num){
		if(item[0].Itemflg == 0){
			item[0].X = (int)X;
			item[0].Y = (int)Y;
			item[0].Itemflg = item_num;
		}
		else if(item[1].Itemflg == 0){
			item[1].X = (int)X;
			item[1].Y = (int)Y;
			item[1].Itemflg = item_num;
		}
		else if(item[2].Itemflg == 0){
			item[2].X = (int)X;
			item[2].Y = (int)Y;
			item[2].Itemflg = item_num;
		}
		else if(item[3].Itemflg == 0){
			item[3].X = (int)X;
			item[3].Y = (int)Y;
			item[3].Itemflg = item_num;
		}		
		else if(item[4].Itemflg == 0){
			item[4].X = (int)X;
			item[4].Y = (int)Y;
			item[4].Itemflg = item_num;
		}
	}
	
	/**
	 * Doubles the balls in play, up to four. Each copy starts at its source ball's position with
	 * VX from -1 to -5 and VY -3. With 0 or 4 balls in play, nothing happens.
	 */
	public void addball(){
		//ボールが出て居ない所を見つける
		int count = 0;
		for(int i = 0; i < ball.length; i++){
			if(ball[i].addflg){
				count++;
			}
		}
		switch(count){
		// One ball: the copy goes in the next slot, wrapping from 3 to 0, and the source ball
		// loses its strong state.
		case 1:
			for(int i = 0; i < ball.length; i++){
				if(ball[i].addflg){
					if(i == 3){
						ball[0].addflg = true;
						ball[i].strongflg = false;
						ball[0].X = ball[i].X;
						ball[0].Y = ball[i].Y;
						ball[0].VX = -rand(5)-1;
						ball[0].VY = -3;						
					}
					else{
						ball[i+1].addflg = true;
						ball[i].strongflg = false;
						ball[i+1].X = ball[i].X;
						ball[i+1].Y = ball[i].Y;
						ball[i+1].VX = -rand(5)-1;
						ball[i+1].VY = -3;
					}
					break;
				}
			}
			break;				
		// Two balls: k remembers the last source, so the two empty slots copy two different balls.
		case 2:
			int k = 10;
			for(int i = 0; i < ball.length; i++){
				if(ball[i].addflg == false){
					for(int j = 0; j < ball.length; j++){
						if(ball[j].addflg){
							if(k != j){
							ball[i].addflg = true;
							ball[i].strongflg = false;
							ball[i].X = ball[j].X;
							ball[i].Y = ball[j].Y;
							ball[i].VX = -rand(5)-1;
							ball[i].VY = -3;
							k = j;
							break;
							}
						}
					}
				}
			}
			break;
		// Three balls: the empty slot copies its next neighbor, or the previous one when it is
		// slot 3.
		case 3:
			for(int i = 0; i < ball.length; i++){
				if(ball[i].addflg == false){
					if(i == 3){
						ball[i].addflg = true;
						ball[i].strongflg = false;
						ball[i].X = ball[i-1].X;
						ball[i].Y = ball[i-1].Y;
						ball[i].VX = -rand(5)-1;
						ball[i].VY = -3;							
					}
					else{
					ball[i].addflg = true;
					ball[i].strongflg = false;
					ball[i].X = ball[i+1].X;
					ball[i].Y = ball[i+1].Y;
					ball[i].VX = -rand(5)-1;
					ball[i].VY = -3;	
					}
					break;
				}
			}
			break;
		}

	}

	/**
	 * Keeps only the lowest-numbered ball in play, makes it strong and starts the 15-second timer;
	 * with no ball in play, only the timer is set.
	 */
	public void strongball(){
		if(ball[0].addflg){
		ball[0].strongflg = true;
		ball[1].addflg = false;
		ball[2].addflg = false;
		ball[3].addflg = false;
		}
		else if(ball[1].addflg){
		ball[1].strongflg = true;
		ball[2].addflg = false;
		ball[3].addflg = false;
		}
		else if(ball[2].addflg){
		ball[2].strongflg = true;
		ball[3].addflg = false;
		}
		else if(ball[3].addflg){
		ball[3].strongflg = true;
		}
		strongtime =  time;
	}

	public void barrier(){
		barrierflg = true;
	}

	/**
	 * The flash and see-through effects record their start time; run ends them after 15 seconds.
	 */
	public void flashball(){
		flashballflg = true;
		flashtime = time;
	}
	public void sukesuke(){
		sukesukeflg = true;
		sukesuketime = time;
	}
	/**
	 * A long or short bar lasts until the next title scene resets longbar or another bar item
	 * replaces it.
	 */
	public void longbar(){
		longbar = 1;
	}

	public void shortbar(){
		longbar = 2;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Scales screen pixels to the 480x800 logical surface: a touch at x=540 on a 1080-wide
		// screen becomes 240.
		float magnificationX = 480F / getDisplayMetrics().widthPixels;
		float magnificationY = 800F / getDisplayMetrics().heightPixels;
		int X = (int) (event.getX() * magnificationX);
		int Y = (int) (event.getY() * magnificationY);

		// A touch anywhere moves on from the clear, miss and game-over scenes.
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			break;
		case MotionEvent.ACTION_POINTER_UP:
			break;
		case MotionEvent.ACTION_DOWN:
			if (scene == S_TITLE) {

			} else if (scene == S_CLEARTOUCH) {
				init = S_CLEAR;
			} else if (scene == S_GAMEOVER) { // ゲームオーバーのとき
				init = S_TITLE;
			} else if (scene == S_GAMEOVERTOUCH){
				Global.gameActivity.gameover();
			}
			break;
		}
		// Only the lower half (logical Y above 400) moves the bar, and lifting a finger there on
		// the title scene starts play.
		if (Y > 400) {
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_MOVE:
				if (scene == S_PLAY) {
					barX = X;
				} else if (scene == S_TITLE) {
					// On the title scene the waiting ball follows the bar.
					barX = X;
					ball[0].X = X;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (scene == S_TITLE) {
					init = S_PLAY;// ゲームスタート
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				break;
			case MotionEvent.ACTION_POINTER_UP:
				break;
			case MotionEvent.ACTION_DOWN:
				if (scene == S_PLAY) {
					barX = X;
				} else if (scene == S_GAMEOVER) {
					init = S_TITLE;
				}
				break;
			}

		}
		return true;
	}

	//戻るボタンの挙動
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for the back key so it is not consumed here; every other key is reported
		// as handled.
		return keyCode != KeyEvent.KEYCODE_BACK;
	}

	public DisplayMetrics getDisplayMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		Global.gameActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	// （１）
	private static int hitRectRect(int x1, int y1, int w1, int h1, int x2,
			int y2, int w2, int h2) {
		// Strict overlap test of two axis-aligned rectangles, where touching edges do not count.
		// It returns 1 or -1 to match the sign test used for hitLineRect.
		if (x1 < x2 + w2 && x1 + w1 > x2 && y1 < y2 + h2 && y1 + h1 > y2) {
			return 1; // 衝突情報を返す
		}
		return -1; // 当たり判定無し
	}
	// （２）
	private static int hitLineRect(int x0, int y0, int x1, int y1, int x2,
			int y2, int w2, int h2) {
		// 点判定
		if (x2 <= x1 && x1 <= x2 + w2 && y2 <= y1 && y1 <= y2 + h2) {
			// ４辺判定
			if (hitLineLine(x0, y0, x1, y1, x2, y2, x2 + w2, y2)) {
				// The four edges are tested only when the end point (x1,y1) lies inside the
				// rectangle, edges included. They are checked in the order top, bottom, left,
				// right, and the first edge the path crosses decides the result. A step from
				// (100,200) to (100,210) into a rectangle at (96,205) crosses its top edge and
				// returns 0.
				return 0;
			}
			if (hitLineLine(x0, y0, x1, y1, x2, y2 + h2, x2 + w2, y2 + h2)) {
				return 1;
			}
			if (hitLineLine(x0, y0, x1, y1, x2, y2, x2, y2 + h2)) {
				return 2;
			}
			if (hitLineLine(x0, y0, x1, y1, x2 + w2, y2, x2 + w2, y2 + h2)) {
				return 3;
			}
		}
		// Also -1 when the end point is inside but no edge is crossed, as for a path that started
		// inside.
		return -1;
	}

	// （３）
	private static boolean hitLineLine(float a0, float a1, float a2, float a3,
			float b0, float b1, float b2, float b3) {
		// 交点の媒介変数
		float v1 = ((b3 - b1) * (b0 - a0) - (b2 - b0) * (b1 - a1))
				/ ((a2 - a0) * (b3 - b1) - (a3 - a1) * (b2 - b0));
		// v1 and v2 are where the crossing lies along each segment, 0 at its start and 1 at its
		// end. Parallel segments divide by zero, giving infinity or NaN, which fail the range test
		// and count as no hit. (100,200)-(100,210) against (96,205)-(146,205) gives v1 0.5 and v2
		// 0.08.
		float v2 = ((a3 - a1) * (b0 - a0) - (a2 - a0) * (b1 - a1))
				/ ((a2 - a0) * (b3 - b1) - (a3 - a1) * (b2 - b0));
		// 判定
		return (0.0f < v1 && v1 <= 1.0f && 0.0f < v2 && v2 <= 1.0f);
	}

	// （４）
	private static int rand(int max) {
		// The unsigned shift clears the sign bit, so the result runs from 0 to max-1.
		return ( rand.nextInt() >>> 1 ) % max;
	}

	// （５）
	private static String num2str(int num, int length) {
		// num2str(42, 6) gives 000042; numbers already that long are returned whole.
		String tmp = "" + num;
		while (tmp.length() < length) {
			tmp = "0" + tmp;
		}
		return tmp;
	}

	// （６）
	private static String numstr(int num, int length) {
		// numstr(7, 3) gives two spaces followed by 7.
		String tmp = "" + num;
		while (tmp.length() < length) {
			tmp = " " + tmp;
		}
		return tmp;
	}

	// （７）
	private static Bitmap readBitmap(Context c, String s) {
		// Finds a drawable by its resource name at run time.
		int id = c.getResources().getIdentifier(s, "drawable",
				c.getPackageName());
		return BitmapFactory.decodeResource(c.getResources(), id);
	}


}

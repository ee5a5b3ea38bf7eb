/*
 * Shows a stage-select screen where each of ten stages is either playable or locked behind a point
 * price, and lets the player spend points to unlock one. onCreate loads the point total, stageread
 * feeds each stored stage row to stagesetting, which marks the stage unlocked and counts it in
 * stageopen, and stageopen then prints the current price on the locked labels for stages 1 to 8.
 * Tapping an unlocked stage records it in Global and closes the screen. Tapping a locked one opens
 * a confirm dialog that charges points, writes the unlock to the database and reruns the same
 * read-and-label steps.
 */
package com.beldavan.stage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavan.moebreak8.Global;
import com.beldavan.moebreak8.R;

public class StageSelectActivity extends Activity{

	/**
	 * Point total label; it must be found before stageread runs, since stageread writes to it.
	 */
	private TextView tv1;
	/**
	 * Scratch reference reused for whichever stage label was written last; it carries no state
	 * between calls.
	 */
	TextView girlsname;
	/**
	 * Each stageNflg turns true once the database row for stage N reads "true"; nothing in this
	 * class sets one back to false.
	 */
	private boolean stage1flg=false;
	private boolean stage2flg=false;
	private boolean stage3flg=false;
	private boolean stage4flg=false;
	private boolean stage5flg=false;
	private boolean stage6flg=false;
	private boolean stage7flg=false;
	private boolean stage8flg=false;
	private boolean stage9flg=false;
	private boolean stage10flg=false;
	/**
	 * Count of unlocked stages, rebuilt from zero by each stageread; the unlock price is 1000 plus
	 * 500 for each, so with three unlocked the next costs 2500.
	 */
	private int stageopen=0;
	ImageView soundimage;
	LinearLayout linearLayoutAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//スクリーンのステータスバーを消し全画面表示
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// requestWindowFeature has to come before setContentView, or Android throws when the
		// feature is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.stage_select_layout);
		Global.stageSelectActivity = this ;

		Global.tracker.trackPageView("StageSelect");
		// The point total is loaded before stageread, which prints it into tv1.
		Global.point=Global.dbAdapter.getPoint();
		tv1 = (TextView)findViewById(R.id.Pointtxt);
		// stageread must run before stageopen, because the prices stageopen prints depend on the
		// flags and count it builds.
		stageread();
		soundimage=(ImageView)findViewById(R.id.imageSound);

		stageopen();
		if(Global.sound){
			soundimage.setImageResource(R.drawable.sound_on);
		}else{
			soundimage.setImageResource(R.drawable.sound_off);
		}

		//AD枠
		Global.setAd(this);
	}

	/**
	 * An unlocked stage sets Global.nowstage, sets Global.scene to 2 and finishes; a locked one
	 * offers the unlock at 1000 plus 500 per unlocked stage, and with stageopen at 0 both branches
	 * ask 1000.
	 */
	public void onclickstage1(View v) {
		if (stage1flg){
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage1", 1);
			Global.nowstage=1;
			Global.scene=2;finish();
		}else{
			if(stageopen>0){
				dialogcreate(1000+stageopen*500,1);
			}else{			dialogcreate(1000,1);
			}
		}
	}

	public void onclickstage2(View v) {
		if (stage2flg){
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage2", 1);
			Global.nowstage=2;
			Global.scene=2;finish();
		}else{
			if(stageopen>0){
				dialogcreate(1000+stageopen*500,2);
			}else{
				dialogcreate(1000,2);
			}
		}
	}



	/**
	 * Here the click is tracked before the lock check, so taps on stage 3 are counted whether or
	 * not it is unlocked.
	 */
	public void onclickstage3(View v) {
		Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage3", 1);
		if (stage3flg){
			Global.nowstage=3;
			Global.scene=2;finish();
		}else{
			if(stageopen>0){
				dialogcreate(1000+stageopen*500,3);
			}else{
				dialogcreate(1000,3);
			}
		}
	}

	public void onclickstage4(View v) {
		if (stage4flg){
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage4", 1);
			Global.nowstage=4;
			Global.scene=2;finish();
		}else{
			if(stageopen>0){
				dialogcreate(1000+stageopen*500,4);
			}else{
				dialogcreate(1000,4);
			}
		}
	}


	public void onclickstage5(View v) {
		if (stage5flg){
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage5", 1);
			Global.nowstage=5;
			Global.scene=2;finish();
		}else{
			if(stageopen>0){
				dialogcreate(1000+stageopen*500,5);
			}else if(stageopen>0){
				dialogcreate(1000+stageopen*500,5);
			}else{
				dialogcreate(1000,5);
			}
		}
	}

	public void onclickstage6(View v) {
		if (stage6flg){
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage6", 1);
			Global.nowstage=6;
			Global.scene=2;finish();
		}else{
			if(stageopen>0){
				dialogcreate(1000+stageopen*500,6);
			}else{			dialogcreate(1000,6);
			}
		}
	}
	public void onclickstage7(View v) {
		if (stage7flg){
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage7", 1);
			Global.nowstage=7;
			Global.scene=2;finish();
		}else{
			if(stageopen>0){
				dialogcreate(1000+stageopen*500,7);
			}else{			dialogcreate(1000,7);
			}
		}
	}
	public void onclickstage8(View v) {
		if (stage8flg){
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage8", 1);
			Global.nowstage=8;
			Global.scene=2;finish();
		}else{
			if(stageopen>0){
				dialogcreate(1000+stageopen*500,8);
			}else{			dialogcreate(1000,8);
			}
		}
	}

	public void onclickstage9(View v) {
		if (stage9flg){
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage9", 1);
			Global.nowstage=9;
			Global.scene=2;finish();
		}else{
			if(stageopen>0){
				dialogcreate(1000+stageopen*500,9);
			}else{			dialogcreate(1000,9);
			}
		}
	}
	/**
	 * stageopen prints no price for stages 9 and 10, so the dialog is the only place their price
	 * appears.
	 */
	public void onclickstage10(View v) {
		if (stage10flg){
			Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_Stage10", 1);
			Global.nowstage=10;
			Global.scene=2;finish();
		}else{
			if(stageopen>0){
				dialogcreate(1000+stageopen*500,10);
			}else{			dialogcreate(1000,10);
			}
		}
	}
	/**
	 * Flips the shared Global.sound flag and swaps the icon to match; this method does not write
	 * the setting to the database.
	 */
	public void onclickSound(View v) {
		if(Global.sound){
			soundimage.setImageResource(R.drawable.sound_off);
			Global.sound=false;
		}else{
			soundimage.setImageResource(R.drawable.sound_on);
			Global.sound=true;
		}
	}


	/**
	 * Only a flag equal to the string "true" unlocks a stage; any other value leaves it locked,
	 * and a null flag throws. Stage numbers outside 1 to 10 match no case and change nothing;
	 * stages 9 and 10 have no picture or name to show. Each unlock adds one to stageopen, which
	 * sets the price of the next unlock.
	 */
	public void stagesetting(int stage,String flg){

		switch(stage){
		case 1:
			if(flg.equals("true")){
				ImageView image=(ImageView)findViewById(R.id.imageViewStage1);
				image.setImageResource(R.drawable.num1);

				// The name overwrites any price text stageopen put on this label earlier, which is
				// how a label changes from price to name after an unlock.
				girlsname=(TextView)findViewById(R.id.Stage1Text);
				girlsname.setText("『鈴原　柚希』");
				stage1flg=true;
				stageopen++;
			}
			break;
		case 2:
			if(flg.equals("true")){
				ImageView image=(ImageView)findViewById(R.id.imageViewStage2);
				image.setImageResource(R.drawable.num2);

				girlsname=(TextView)findViewById(R.id.Stage2Text);
				girlsname.setText("『黄　清華』");
				stage2flg=true;
				stageopen++;
			}
			break;
		case 3:
			if(flg.equals("true")){
				ImageView image=(ImageView)findViewById(R.id.imageViewStage3);
				image.setImageResource(R.drawable.num3);

				girlsname=(TextView)findViewById(R.id.Stage3Text);
				girlsname.setText("『神田　恵理香』");
				stage3flg=true;
				stageopen++;
			}
			break;
		case 4:
			if(flg.equals("true")){
				ImageView image=(ImageView)findViewById(R.id.imageViewStage4);
				image.setImageResource(R.drawable.num4);

				girlsname=(TextView)findViewById(R.id.Stage4Text);
				girlsname.setText("『雪城　萌衣』");
				stage4flg=true;
				stageopen++;
			}
			break;
		case 5:
			if(flg.equals("true")){
				ImageView image=(ImageView)findViewById(R.id.imageViewStage5);
				image.setImageResource(R.drawable.num5);

				girlsname=(TextView)findViewById(R.id.Stage5Text);
				girlsname.setText("『火野　紗江』");
				stage5flg=true;
				stageopen++;
			}
			break;
		case 6:
			if(flg.equals("true")){
				ImageView image=(ImageView)findViewById(R.id.imageViewStage6);
				image.setImageResource(R.drawable.num6);

				girlsname=(TextView)findViewById(R.id.Stage6Text);
				girlsname.setText("『八重崎　カナ』");
				stage6flg=true;
				stageopen++;
			}
			break;
		case 7:
			if(flg.equals("true")){
				ImageView image=(ImageView)findViewById(R.id.imageViewStage7);
				image.setImageResource(R.drawable.num7);

				girlsname=(TextView)findViewById(R.id.Stage7Text);
				girlsname.setText("『月島　陽子』");
				stage7flg=true;
				stageopen++;
			}
			break;
		case 8:
			if(flg.equals("true")){
				ImageView image=(ImageView)findViewById(R.id.imageViewStage8);
				image.setImageResource(R.drawable.num8);

				girlsname=(TextView)findViewById(R.id.Stage8Text);
				girlsname.setText("『山田　理菜』");
				stage8flg=true;
				stageopen++;
			}
			break;
		case 9:
			if(flg.equals("true")){
				stage9flg=true;
				stageopen++;
			}
			break;
		case 10:
			if(flg.equals("true")){
				stage10flg=true;
				stageopen++;
			}
			break;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
		// Only the key-down of the back key is acted on, setting Global.scene to 1; the event
		// still goes to super, so the default back handling runs afterwards.
		if (event.getAction()==KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				Global.scene=1;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Writes only to locked labels of stages 1 to 8; unlocked labels keep the name stagesetting
	 * wrote. Every locked stage shows the same price, since it depends on how many stages are
	 * open, not on which one.
	 */
	public void stageopen(){
		if (!stage1flg){
			girlsname=(TextView)findViewById(R.id.Stage1Text);
			girlsname.setText(1000+stageopen*500+"pt");
		}
		if (!stage2flg){
			girlsname=(TextView)findViewById(R.id.Stage2Text);
			girlsname.setText(1000+stageopen*500+"pt");
		}
		if (!stage3flg){
			girlsname=(TextView)findViewById(R.id.Stage3Text);
			girlsname.setText(1000+stageopen*500+"pt");
		}
		if (!stage4flg){
			girlsname=(TextView)findViewById(R.id.Stage4Text);
			girlsname.setText(1000+stageopen*500+"pt");
		}
		if (!stage5flg){
			girlsname=(TextView)findViewById(R.id.Stage5Text);
			girlsname.setText(1000+stageopen*500+"pt");
		}
		if (!stage6flg){
			girlsname=(TextView)findViewById(R.id.Stage6Text);
			girlsname.setText(1000+stageopen*500+"pt");
		}
		if (!stage7flg){
			girlsname=(TextView)findViewById(R.id.Stage7Text);
			girlsname.setText(1000+stageopen*500+"pt");
		}
		if (!stage8flg){
			girlsname=(TextView)findViewById(R.id.Stage8Text);
			girlsname.setText(1000+stageopen*500+"pt");
		}
	}

	public void stageread(){

		tv1.setText("POINT:"+String.valueOf(Global.point));
		Cursor cStage=Global.dbAdapter.getStage();

		cStage.moveToFirst();

		// Reset before counting so that rereading after an unlock counts each row once instead of
		// adding to the old total.
		stageopen=0;

		// With no rows the loop body never runs and stageopen stays 0, so every locked label shows
		// 1000pt.
		for(int i=0;i<cStage.getCount();i++){
			// Column 0 holds the stage number as text and column 1 the flag; a non-numeric stage
			// number makes parseInt throw NumberFormatException.
			int stage=Integer.parseInt(cStage.getString(0));
			String flg=cStage.getString(1);
			stagesetting(stage,flg);
			cStage.moveToNext();

		}
		cStage.close();
	}
	/**
	 * The parameters are final so the Yes listener can capture them. show() returns at once, so
	 * the true result comes back before the player picks a button and says nothing about the
	 * outcome.
	 */
	public boolean dialogcreate(final int usepoint,final int stage){

		//ダイアログの作成
		new AlertDialog.Builder(this)
		//アイコン設定
		.setIcon(R.drawable.num11_lock)
		//タイトル設定
		.setTitle("STAGE OPEN")
		//内容(メッセージ)設定
		.setMessage("USE "+usepoint+"POINT")
		//肯定的なボタンの設定("Yes"ボタン)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				//実行される命令処理
				if(Global.point>=usepoint){
					Global.point-=usepoint;
					Global.dbAdapter.pointUpdate(Global.point);
					// Marks the stage unlocked in the database before the reread below, which then
					// picks it up.
					Global.dbAdapter.stageUpdate(stage,"true","false");
					Global.scene=4;

					// stageopen still holds the count from before this unlock, so 0 means this is
					// the first stage opened and stageopen+1 is the new total.
					if(stageopen==0){
						Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_OpenfirstStage"+stage, 1);
					}else{
						Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_OpenStage"+stage, 1);
						Global.tracker.trackEvent("StageSelect", "Click", "StageSelect_totalOpenStage"+(stageopen+1), 1);
					}

					// Rereads points and flags, then refreshes the remaining locked labels, whose
					// price has risen by 500.
					stageread();
					stageopen();
				}else{
					Errordialog();
				}
			}
		})
		//中間的なボタンの設定("No"ボタン)
		.setNeutralButton("No", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		})
		//ダイアログを表示
		.show();
		return true;
	}
	/**
	 * The OK button has no listener, so it only closes the dialog; no points or flags change.
	 */
	public void Errordialog(){
		//ダイアログの作成
		new AlertDialog.Builder(this)
		//タイトル設定
		.setTitle("ERROR")
		//内容(メッセージ)設定
		.setMessage("Lack of points")
		//肯定的なボタンの設定("OK"ボタン)
		.setPositiveButton("OK",null)

		//ダイアログを表示
		.show();
	}


}

/*
 * Shows a text-only dialog as a transparent, title-less activity with a title, a description and
 * either one or two link buttons, chosen by the boolean "hasTwo" extra. setupViews wires all three
 * button views to listeners and then hides the ones the chosen mode does not use. The listeners
 * read link1 or link2 at tap time.
 */
package com.calrolix.mylocationshare.dialogs;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.mylocationshare.R;

public class DialogText extends Activity {

	ImageView closeButton;

	TextView titleText;

	TextView descText;

	/**
	 * Both start empty. setupViews always overwrites link1, but sets link2 only in two-button
	 * mode, so link2 otherwise stays empty; an overwritten link is null if its extra is missing.
	 */
	String link1 = "";
	String link2 = "";

	boolean hasTwoButtons = false;

	TextView button1Text;
	TextView button2Text;
	TextView button3Text;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dialog_text);
		getWindow().setBackgroundDrawable(
			new ColorDrawable(Color.TRANSPARENT));

		setupViews();	 
	}

	private void setupViews() {
		link1 = getIntent().getStringExtra("btn_link1");
		// Defaults to false when the extra is absent, which selects the single-button layout.
		hasTwoButtons = getIntent().getBooleanExtra("hasTwo", false);

		titleText = findViewById(R.id.lblTitle);
		titleText.setText(getIntent().getStringExtra("title"));

		descText = findViewById(R.id.lblDesc);
		descText.setText(getIntent().getStringExtra("text"));

		button1Text = findViewById(R.id.lblBtn_1);
		button1Text.setText(getIntent().getStringExtra("btn_text1"));
		// Listeners are attached before visibility is decided; buttons later set to GONE keep
		// their listener but cannot be tapped.
		button1Text.setOnClickListener(new TextButton1Listener(this));

		button2Text = findViewById(R.id.lblBtn_2);
		button2Text.setOnClickListener(new TextButton2Listener(this));

		button3Text = findViewById(R.id.lblBtn_3);
		button3Text.setOnClickListener(new TextButton3Listener(this));

		// With hasTwo true, buttons 1 and 2 are shown and open btn_link1 and btn_link2; button 3
		// is hidden.
		if (hasTwoButtons) {
			button3Text.setVisibility(View.GONE);

			link2 = getIntent().getStringExtra("btn_link2");
			button2Text.setText(getIntent().getStringExtra("btn_text2"));
		} else {
			// Single-button layout: only the third button is shown, using the first link
			button1Text.setVisibility(View.GONE);
			button2Text.setVisibility(View.GONE);

			button3Text.setVisibility(View.VISIBLE);
			button3Text.setText(getIntent().getStringExtra("btn_text1"));
		}

		closeButton = findViewById(R.id.imgClose);
		closeButton.setOnClickListener(new TextCloseListener(this));

	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}

}

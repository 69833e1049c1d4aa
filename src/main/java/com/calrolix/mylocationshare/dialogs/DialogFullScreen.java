/*
 * Shows a full-screen promotional dialog as a transparent, title-less activity whose images, texts
 * and link all come from extras of the launching Intent. onCreate prepares the window and then
 * calls setupViews, which binds the views, starts the Glide image loads and attaches the
 * listeners. FullScreenActionListener later reads the link field to open it, and
 * FullScreenCloseListener closes the dialog through onBackPressed.
 */
package com.calrolix.mylocationshare.dialogs;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrolix.mylocationshare.R;

public class DialogFullScreen extends Activity {

	ImageView closeButton;

	ImageView logoImage;

	TextView titleText;

	TextView descText;

	ImageView bannerImage;

	ImageView buttonImage;

	ImageView buttonBackground;

	TextView buttonText;

	RelativeLayout actionLayout;

	/**
	 * Replaced in setupViews by the "link" extra, which is null when the Intent lacks it.
	 */
	String link = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Portrait is requested only on versions before O; on O and later the orientation is left
		// unchanged.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dialog_fullscreen);
		getWindow().setBackgroundDrawable(
			new ColorDrawable(Color.TRANSPARENT));

		setupViews();	 
	}

	private void setupViews() {
		link = getIntent().getStringExtra("link");
		
		bannerImage = findViewById(R.id.imgBanner);
		buttonImage = findViewById(R.id.imgBtn);
		logoImage = findViewById(R.id.imgLogo);
		buttonBackground = findViewById(R.id.imgBgBtn);

		// Glide loads each model asynchronously into its view and ties the request to this
		// activity's lifecycle; asBitmap decodes a single still bitmap.
		Glide.with(this).asBitmap()
			.load(getIntent().getStringExtra("banner"))
			.into(bannerImage);

		Glide.with(this).asBitmap()
			.load(getIntent().getStringExtra("btn_icon"))
			.into(buttonImage);

		Glide.with(this).asBitmap()
			.load(getIntent().getStringExtra("icon"))
			.into(logoImage);

		Glide.with(this).asBitmap()
			.load(getIntent().getStringExtra("btn_bg"))
			.into(buttonBackground);

		titleText = findViewById(R.id.lblTitle);
		titleText.setText(getIntent().getStringExtra("name"));

		descText = findViewById(R.id.lblDesc);
		descText.setText(getIntent().getStringExtra("text"));

		buttonText = findViewById(R.id.lblBtn);
		buttonText.setText(getIntent().getStringExtra("btn_text"));

		closeButton = findViewById(R.id.imgClose);
		closeButton.setOnClickListener(new FullScreenCloseListener(this));
		
		// The whole action area takes the tap that opens link, not just the button image inside
		// it.
		actionLayout = findViewById(R.id.relAction);
		actionLayout.setOnClickListener(
			new FullScreenActionListener(this));
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}

}

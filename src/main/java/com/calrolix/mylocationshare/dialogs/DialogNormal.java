/*
 * Shows a promotional dialog as a transparent, title-less activity filled from Intent extras: a
 * banner, button icon and logo image, plus a title, description and button label. setupViews runs
 * after setContentView because it looks up views in that layout. On tap, NormalActionListener
 * opens the link field and NormalCloseListener closes the dialog through onBackPressed.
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

public class DialogNormal extends Activity {

	ImageView closeButton;

	ImageView logoImage;

	TextView titleText;

	TextView descText;

	ImageView bannerImage;

	ImageView buttonImage;

	TextView buttonText;

	RelativeLayout actionLayout;

	/**
	 * Overwritten with the "link" extra in setupViews; it becomes null if that extra is absent.
	 */
	String link = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// Requested before setContentView, as Android requires for window features.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dialog_normal);
		getWindow().setBackgroundDrawable(
			new ColorDrawable(Color.TRANSPARENT));

		setupViews();	 
	}

	private void setupViews() {
		link = getIntent().getStringExtra("link");
		
		bannerImage = findViewById(R.id.imgBanner);
		buttonImage = findViewById(R.id.imgBtn);
		logoImage = findViewById(R.id.imgLogo);

		// Each Glide request runs asynchronously and is bound to this activity; a missing extra
		// gives load a null model.
		Glide.with(this).asBitmap()
			.load(getIntent().getStringExtra("banner"))
			.into(bannerImage);

		Glide.with(this).asBitmap()
			.load(getIntent().getStringExtra("btn_icon"))
			.into(buttonImage);

		Glide.with(this).asBitmap()
			.load(getIntent().getStringExtra("icon"))
			.into(logoImage);

		titleText = findViewById(R.id.lblTitle);
		titleText.setText(getIntent().getStringExtra("name"));

		descText = findViewById(R.id.lblDesc);
		descText.setText(getIntent().getStringExtra("text"));

		buttonText = findViewById(R.id.lblBtn);
		buttonText.setText(getIntent().getStringExtra("btn_text"));

		// The close icon and the system back key share onBackPressed, so both end the activity the
		// same way.
		closeButton = findViewById(R.id.imgClose);
		closeButton.setOnClickListener(new NormalCloseListener(this));
		
		actionLayout = findViewById(R.id.relAction);
		actionLayout.setOnClickListener(
			new NormalActionListener(this));
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}

}

/*
 * Builds and shows a dimmed popup that presents one app (icon, title, description and optional
 * screenshots) with download, bookmark and close actions. The constructor only stores the data;
 * onCreate converts the dp sizes to pixels, loads the shared drawables from classpath assets, and
 * then picks one of three view builders based on whether there are screenshots and on the
 * isHorizontal flag. Each action first dismisses the dialog and then reports a click to the owning
 * AlveLinLayout through countExClick. Screenshot images are requested from AsyncImageLoader by
 * view id, and onStop releases the button drawables and calls back into the layout.
 */
package com.alvelin;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.Browser;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * A ProgressDialog used only as a custom window: no progress API is called, and all content is
 * added through addContentView in one of the init methods.
 */
public class ExchangeDialog extends ProgressDialog{
	/**
	 * Owner notified of every click through countExClick and, from onStop, through closeDialog.
	 */
	private AlveLinLayout alveLinLayout;
	
	private Context context;

	/**
	 * The window's attributes object, fetched once in onCreate; each init method changes its
	 * width, height and dimAmount and writes it back with setAttributes.
	 */
	private WindowManager.LayoutParams layoutParams;
	/**
	 * Button drawables decoded from classpath PNGs in onCreate and set to null again in onStop.
	 */
	private Drawable mogoCloseBtn;
	Drawable mogoBtnBg;
	Drawable mogoBtnPrsBg;
	
	/**
	 * Top-to-bottom gradients built in onCreate: bannerDraw is the title strip, bannerShadowDraw
	 * is the 3dp line under it, and scrollDraw is the screenshot strip.
	 */
	private GradientDrawable bannerDraw;
	private GradientDrawable bannerShadowDraw;
	private GradientDrawable scrollDraw;
	
	private Drawable appIcon;
	private String title;
	private String description;
	/**
	 * Screenshot URLs as Strings; each entry is cast to String when loaded. When it is empty, the
	 * plain layout without a strip is used.
	 */
	private List imageList;
	private String downloadLink;
	
	/**
	 * Chooses the landscape layout over the portrait one, but only when imageList is not empty.
	 */
	private boolean isHorizontal;
	
	/**
	 * Passed unchanged, together with type, to every countExClick call.
	 */
	private String id;
	private int type;
	
	/**
	 * Pixel sizes named after their dp value, valid only after onCreate has run; for example, at
	 * density 1.5, px3 = (int)4.5 = 4 and px320 = 480.
	 */
	private int px2;
	private int px3;
	private int px5;
	private int px8;
	private int px10;
	private int px17;
	private int px25;
	private int px34;
	private int px36;
	private int px50;
	private int px51;
	private int px52;
	private int px53;
	private int px60;
	private int px66;
	private int px90;
	private int px104;
	private int px135;
	private int px156;
	private int px160;
	private int px150;
	private int px132;
	private int px186;
	private int px320;
	private int px300;
	private int px420;
	private int px460;
	private int px480;
	
	/**
	 * Created per dialog, so the cache it keeps lasts only as long as this dialog.
	 */
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
	
	/**
	 * Stores the arguments only; no views or drawables are built until onCreate.
	 */
	public ExchangeDialog(int type, String id, AlveLinLayout layout, Context context, Drawable icon, String title, String description, List imageList, String downloadLink, boolean isHorizontal) {
		super(context);
		this.type = type;
		this.id = id;
		alveLinLayout = layout;
		this.context = context;
		
		appIcon = icon;
		this.title = title;
		this.description = description;
		this.imageList = imageList;
		this.downloadLink = downloadLink;
		this.isHorizontal = isHorizontal;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Every px field is (int)(dp * density), truncated toward zero, so the init methods and
		// toRoundCorner must run after this block.
		float density = context.getResources().getDisplayMetrics().density;
		px2 = (int)(2.0F * density);
		px3 = (int)(3.0F * density);
		px5 = (int)(5.0F * density);
		px8 = (int) (8.0F * density);
		px10 = (int)(10.0F * density);
		px17 = (int) (17.0F * density);
		px25 = (int) (25.0F * density);
		px34 = (int)(34.0F * density);
		px36 = (int)(36.0F * density);
		px50 = (int)(50.0F * density);
		px51 = (int)(51.0F * density);
		px52 = (int)(52.0F * density);
		px53 = (int)(53.0F * density);
		px60 = (int) (60.0F * density);
		px66 = (int) (66.0F * density);
		px90 = (int)(90.0F * density);
		px104 = (int)(104.0F * density);
		px132 = (int)(132.0F * density);
		px135 = (int)(135.0F * density);
		px150 = (int)(150.0F * density);
		px156 = (int)(156.0F * density);
		px160 = (int) (160.0F * density);
		px186 = (int)(186.0F * density);
		px300 = (int) (300.0F * density);
		px320 = (int)(320.0F * density);
		px420 = (int) (420.0F * density);
		px460 = (int) (460.0F * density);
		px480 = (int) (480.0F * density);
		
		// background image
		InputStream bgIs = getClass().getResourceAsStream("/com/alvelin/assets/adsmogo_dialog_bg.png");
		// The BitmapDrawable(InputStream) constructor decodes the stream right away, so the
		// streams can be closed further down.
		BitmapDrawable bgDraw = new BitmapDrawable(bgIs);
		getWindow().setBackgroundDrawable(bgDraw);
		
		InputStream mogoBtnBgIs = getClass().getResourceAsStream("/com/alvelin/assets/adsmogo_btn_bg.png");
		mogoBtnBg = new BitmapDrawable(mogoBtnBgIs);
		
		InputStream mogoBtnPrsIs = getClass().getResourceAsStream("/com/alvelin/assets/adsmogo_btn_bg_prs.png");
		mogoBtnPrsBg = new BitmapDrawable(mogoBtnPrsIs);
		
		
		InputStream closeBtnIs = null;
		// The close button has two image variants, and AlveLinManager.pngSize == 3 selects the _h
		// asset.
		if (AlveLinManager.pngSize == 3) {
			closeBtnIs = getClass().getResourceAsStream("/com/alvelin/assets/adsmogo_close_h.png");
		}else {
			closeBtnIs = getClass().getResourceAsStream("/com/alvelin/assets/adsmogo_close.png");
		}
        
        mogoCloseBtn = new BitmapDrawable(closeBtnIs);
        
        bannerDraw = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
        		Color.rgb(254, 254, 254),
        		Color.rgb(214, 214, 214)});
        bannerShadowDraw = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
        	Color.rgb(201, 201, 201),
        	Color.rgb(228, 228, 228)
        });
        
        // Darker first and last stops frame a long even middle band; the repeated middle colour
        // keeps the darker edges thin.
        scrollDraw = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
        		Color.rgb(126, 128, 128),
        		Color.rgb(143, 145, 146),
        		Color.rgb(143, 145, 146),
        		Color.rgb(143, 145, 146),
        		Color.rgb(143, 145, 146),
        		Color.rgb(143, 145, 146),
        		Color.rgb(143, 145, 146),
        		Color.rgb(143, 145, 146),
        		Color.rgb(143, 145, 146),
        		Color.rgb(143, 145, 146),
        		Color.rgb(143, 145, 146),
        		Color.rgb(143, 145, 146),
        		Color.rgb(143, 145, 146),
        		Color.rgb(143, 145, 146),
        		Color.rgb(143, 145, 146),
        		Color.rgb(126, 128, 128)});

		// Fetched after the drawables are set up and before any init method changes it.
		layoutParams = getWindow().getAttributes();
		
		// The four streams are closed in one try, so an IOException on one skips closing the ones
		// after it; the failure is only logged.
		try {
			bgIs.close();
			mogoBtnBgIs.close();
			mogoBtnPrsIs.close();
			closeBtnIs.close();
		} catch (IOException e) {
			Log.w("image stream exception", e);
		}
		
		// Screenshots present: landscape or portrait by isHorizontal; none: the text-only layout.
		if (imageList.size() > 0) {
			if (isHorizontal) {
				initLWindow();
			}else {
				initPWindow();
			}
		}else {
			initWindow();
		}
	}
	
	/**
	 * Text-only layout with a window 320dp wide and 300dp tall and a 0.7 dim behind it: title
	 * strip at the top, description in the middle, and the two buttons near the bottom. The close
	 * button is layered at the top right of the outer RelativeLayout.
	 */
	private void initWindow () {
		layoutParams.width = px320;
		layoutParams.height = px300;
		layoutParams.dimAmount = .7f;
		getWindow().setAttributes(layoutParams);
		
		// rlp is set up here but not attached to any view below; rlp2 is the one used for both rl2
		// and addContentView.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(px320, px320);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rlp2.setMargins(px8, px8, px8, px8);
		
		// Title strip 52dp tall, with its 3dp shadow line starting at 51dp so it overlaps the
		// strip's last pixel row.
		RelativeLayout.LayoutParams rlp3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, px52);
		rlp3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		
		RelativeLayout.LayoutParams rlp31 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, px3);
		rlp31.topMargin=px51;
		
		LinearLayout.LayoutParams llp0 = new LinearLayout.LayoutParams(px36, px36);
		llp0.leftMargin = px10;
		llp0.rightMargin = px10;
		
		// Fixed 160dp description box, centred vertically within rl2; longer text is cut off by
		// the box height.
		RelativeLayout.LayoutParams rlp5 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, px160);
		rlp5.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		RelativeLayout.LayoutParams rlp6 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, px60);
		rlp6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlp6.bottomMargin = px10;
		
		RelativeLayout.LayoutParams rlp2_1 = new RelativeLayout.LayoutParams(px53, px17);
		rlp2_1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp2_1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlp2_1.setMargins(0,0,px10,0);
		
		RelativeLayout rl = new RelativeLayout(context);
		
		RelativeLayout rl2 = new RelativeLayout(context);
		
		// The rounded panel bitmap is built at the full 320x300 window size, and rl2's 3dp padding
		// keeps children off its border.
		Bitmap blackBit = toRoundCorner(px320, px300, 5);
		BitmapDrawable bd = new BitmapDrawable(blackBit);
		rl2.setBackgroundDrawable(bd);
		rl2.setLayoutParams(rlp2);
		rl2.setPadding(px3, px3, px3, px3);
		
		LinearLayout titleL = new LinearLayout(context);
		titleL.setBackgroundDrawable(bannerDraw);
		titleL.setOrientation(LinearLayout.HORIZONTAL);
		titleL.setGravity(Gravity.CENTER_VERTICAL);
		titleL.setLayoutParams(rlp3);
		
		LinearLayout rLine = new LinearLayout(context);
		rLine.setLayoutParams(rlp31);
		rLine.setBackgroundDrawable(bannerShadowDraw);
		
		ImageView iV = new ImageView(context);
		iV.setBackgroundDrawable(appIcon);
		iV.setLayoutParams(llp0);
		
		TextView tV = new TextView(context);
		tV.setText(title);
		tV.setTextColor(Color.rgb(51, 51, 51));
		tV.setTextSize(18.0F);
		
		titleL.addView(iV);
		titleL.addView(tV);
		
		rl2.addView(titleL);
		rl2.addView(rLine);
		
		LinearLayout dl = new LinearLayout(context);
		
		TextView dTV = new TextView(context);
		dTV.setText(description);
		dTV.setTextColor(Color.GRAY);
		dTV.setTextSize(16.0F);
		// The 1.5 multiplier gives the roomier line spacing this layout can afford without
		// screenshots.
		dTV.setLineSpacing(1.0F, 1.5F);
		dTV.setPadding(px10, 0, px10, 0);
		
		dl.addView(dTV);
		dl.setOrientation(LinearLayout.VERTICAL);
		dl.setLayoutParams(rlp5);

		rl2.addView(dl);
		
		// One LayoutParams object shared by both buttons: 132x34dp with 5dp on each side, so the
		// centred row spans 284dp.
		LinearLayout.LayoutParams llpb = new LinearLayout.LayoutParams(px132, px34);
		llpb.setMargins(px5, 0, px5, 0);
		
		LinearLayout bL = new LinearLayout(context);
		bL.setOrientation(LinearLayout.HORIZONTAL);
		bL.setGravity(Gravity.CENTER);
		
		Button bDL = new Button(context);
		bDL.setBackgroundDrawable(mogoBtnBg);
		// Button label text; the touch listener set below is what handles the press.
		bDL.setText("下载");
		bDL.setTextSize(18.0F);
		bDL.setPadding(0, 0, 0, 0);
		bDL.setGravity(Gravity.CENTER);
		bDL.setTextColor(Color.WHITE);
		bDL.setLayoutParams(llpb);
		// The listener receives this dialog, which gives it access to the package-private
		// downloadAPK, addMark and closeDialog.
		bDL.setOnTouchListener(new DownloadTouchListener(this));
		
		Button bBM = new Button(context);
		bBM.setBackgroundDrawable(mogoBtnBg);
		bBM.setText("收藏");
		bBM.setTextSize(18.0F);
		bBM.setTextColor(Color.WHITE);
		bBM.setPadding(0, 0, 0, 0);
		bBM.setGravity(Gravity.CENTER);
		bBM.setLayoutParams(llpb);
		bBM.setOnTouchListener(new BookmarkTouchListener(this));
		
		bL.addView(bDL);
		bL.addView(bBM);
		
		bL.setLayoutParams(rlp6);
		
		rl2.addView(bL);
		
		// Close button is 50dp square and right-aligned in rl without a top rule, so it sits over
		// the panel's top-right corner.
		Button cBtn = new Button(context);
		cBtn.setBackgroundDrawable(mogoCloseBtn);
		RelativeLayout.LayoutParams lpClose = new RelativeLayout.LayoutParams(px50, px50);
		lpClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		cBtn.setLayoutParams(lpClose);
		cBtn.setOnClickListener(new CloseClickListener(this));
		
		rl.addView(rl2);
		rl.addView(cBtn);
		
		// rlp2 is reused as the root's params, so the root also gets MATCH_PARENT with an 8dp
		// margin.
		addContentView(rl, rlp2);
	}
	
	/**
	 * Dismisses first (in Android's Dialog this also runs onStop) and counts the click with flags
	 * 0,1,0. It then starts UpdateService with the title and link as extras, or shows an error
	 * toast when the link is null or empty.
	 */
	final void downloadAPK () {
		dismiss();
		alveLinLayout.countExClick(type, id, 0, 1, 0);
		if (downloadLink == null || downloadLink.equals("")) {
			Toast.makeText(context, "\"" + title + "\"下载地址存在异常", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "\"" + title + "\"开始下载", Toast.LENGTH_SHORT).show();
			// The extras are keyed mogo_title and mogo_link; the service must read them under the
			// same keys.
			Intent intent = new Intent(context,UpdateService.class);
			intent.putExtra("mogo_title", title);
			intent.putExtra("mogo_link", downloadLink);
			context.startService(intent);
		}
	}
	
	/**
	 * Dismisses, counts the click with flags 0,0,1, and inserts a browser bookmark whose title
	 * wraps the app title in quotes. The insert is not guarded by a null or empty check on
	 * downloadLink.
	 */
	final void addMark () {
		dismiss();
		alveLinLayout.countExClick(type, id, 0, 0, 1);
		// The bookmark column set to 1 marks the row as a bookmark rather than a history entry in
		// the Browser provider.
		ContentValues mark = new ContentValues();
		mark.put("bookmark", 1);
		mark.put("title", "下载\"" + title + "\"");
		mark.put("url", downloadLink);
		context.getContentResolver().insert(Browser.BOOKMARKS_URI, mark);
		Toast.makeText(context, "\"" + title + "\"添加至浏览器书签", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * The plain-close path, counted with flags 1,0,0. It is also reached from the back key in
	 * onKeyDown.
	 */
	final void closeDialog () {
		dismiss();
		alveLinLayout.countExClick(type, id, 1, 0, 0);
	}
	
	/**
	 * Portrait layout with screenshots: a 320dp-wide window that is 420dp tall when
	 * AlveLinManager.pngSize is 1 and 460dp otherwise. Below the title, a centred 320dp block
	 * holds up to five description lines above a 186dp horizontal screenshot strip, and the
	 * buttons sit 2dp above the bottom.
	 */
	private void initPWindow () {
		if (AlveLinManager.pngSize == 1) {
			layoutParams.height = px420;
		}else {
			layoutParams.height = px460;
		}
		
		layoutParams.width = px320;
		layoutParams.dimAmount = .7f;
		getWindow().setAttributes(layoutParams);
		
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rlp2.setMargins(px8, px8, px8, px8);
		
		RelativeLayout.LayoutParams rlp3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, px52);
		rlp3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		
		RelativeLayout.LayoutParams rlp31 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, px3);
		rlp31.topMargin=px51;
		
		LinearLayout.LayoutParams llp0 = new LinearLayout.LayoutParams(px36, px36);
		llp0.leftMargin = px10;
		llp0.rightMargin = px10;
		
		// At 320dp this block holds both the description and the screenshot strip, so its height
		// must fit about 186dp of strip plus a 10dp top margin plus the text.
		RelativeLayout.LayoutParams rlp5 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, px320);
		rlp5.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		RelativeLayout.LayoutParams rlp6 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, px60);
		rlp6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlp6.bottomMargin = px2;
		
		RelativeLayout.LayoutParams rlp2_1 = new RelativeLayout.LayoutParams(px53, px17);
		rlp2_1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp2_1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlp2_1.setMargins(0, 0, px10, 0);
		
		RelativeLayout rl = new RelativeLayout(context);
		
		RelativeLayout rl2 = new RelativeLayout(context);
		// The panel bitmap is always built at 460dp height; in the 420dp window, rl2's layout
		// bounds set its on-screen height.
		Bitmap blackBit = toRoundCorner(px320, px460, 5);
		BitmapDrawable bd = new BitmapDrawable(blackBit);
		rl2.setBackgroundDrawable(bd);
		rl2.setLayoutParams(rlp2);
		rl2.setPadding(px3, px3, px3, px3);
		
		LinearLayout titleL = new LinearLayout(context);
		titleL.setBackgroundDrawable(bannerDraw);
		titleL.setOrientation(LinearLayout.HORIZONTAL);
		titleL.setGravity(Gravity.CENTER_VERTICAL);
		titleL.setLayoutParams(rlp3);
		
		LinearLayout rLine = new LinearLayout(context);
		rLine.setLayoutParams(rlp31);
		rLine.setBackgroundDrawable(bannerShadowDraw);
		
		ImageView iV = new ImageView(context);
		iV.setBackgroundDrawable(appIcon);
		iV.setLayoutParams(llp0);
		
		TextView tV = new TextView(context);
		tV.setText(title);
		tV.setTextColor(Color.rgb(51, 51, 51));
		tV.setTextSize(18.0F);
		
		titleL.addView(iV);
		titleL.addView(tV);
		
		rl2.addView(titleL);
		rl2.addView(rLine);
		
		LinearLayout dl = new LinearLayout(context);
		
		TextView dTV = new TextView(context);
		dTV.setText(description);
		dTV.setTextColor(Color.GRAY);
		dTV.setTextSize(15.0F);
		// Capped at five lines so the text cannot push the strip out of the fixed block.
		dTV.setMaxLines(5);
		if (AlveLinManager.pngSize == 1) {
			dTV.setLineSpacing(1.0F, 1.0F);
		}
		dTV.setLineSpacing(1.0F, 1.1F);
		dTV.setPadding(px10, 0, px10, 0);
		
		dl.addView(dTV);
		dl.setOrientation(LinearLayout.VERTICAL);
		dl.setGravity(Gravity.CENTER);
		dl.setLayoutParams(rlp5);
		
		// Each screenshot is 104x156dp with 10dp on each side, so one takes 124dp of width and two
		// and a half fit across 320dp before scrolling is needed.
		LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, px186);
		llp2.topMargin = px10;
		LinearLayout.LayoutParams llp3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams llp4 = new LinearLayout.LayoutParams(px104, px156);
		llp4.setMargins(px10, 0, px10, 0);
		
		HorizontalScrollView scroll = new HorizontalScrollView(context);
		scroll.setBackgroundDrawable(scrollDraw);
		scroll.setLayoutParams(llp2);
		scroll.setHorizontalScrollBarEnabled(false);
		
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setGravity(Gravity.CENTER_VERTICAL);
		ll.setLayoutParams(llp3);
	
		// Each ImageView gets id 1000+i, so the third URL is bound to id 1002, which is the id
		// loadImage uses to find the view again.
		for (int i = 0; i < imageList.size(); i++) {
			ImageView imageV = new ImageView(context);
			imageV.setLayoutParams(llp4);
			imageV.setId(1000 + i);
			imageV.setBackgroundColor(Color.GRAY);
			loadImage((String)imageList.get(i), 1000 + i);
			ll.addView(imageV);
		}
		
		scroll.addView(ll);
		dl.addView(scroll);
		
		rl2.addView(dl);
		
		LinearLayout bL = new LinearLayout(context);
		bL.setOrientation(LinearLayout.HORIZONTAL);
		bL.setGravity(Gravity.CENTER);
		
		// lp0 is shared by both buttons, like llpb in initWindow.
		LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(px132, px34);
		lp0.setMargins(px5, 0, px5, 0);
		Button bDL = new Button(context);
		bDL.setBackgroundDrawable(mogoBtnBg);
		bDL.setText("下载");
		bDL.setTextSize(18.0F);
		bDL.setPadding(0, 0, 0, 0);
		bDL.setGravity(Gravity.CENTER);
		bDL.setTextColor(Color.WHITE);
		bDL.setLayoutParams(lp0);
		bDL.setOnTouchListener(new PortraitDownloadTouchListener(this));
		
		Button bBM = new Button(context);
		bBM.setBackgroundDrawable(mogoBtnBg);
		bBM.setText("收藏");
		bBM.setTextSize(18.0F);
		bBM.setTextColor(Color.WHITE);
		bBM.setPadding(0, 0, 0, 0);
		bBM.setGravity(Gravity.CENTER);
		bBM.setLayoutParams(lp0);
		bBM.setOnTouchListener(new PortraitBookmarkTouchListener(this));
		
		bL.addView(bDL);
		bL.addView(bBM);
		
		bL.setLayoutParams(rlp6);
		
		rl2.addView(bL);
		
		Button cBtn = new Button(context);
		cBtn.setBackgroundDrawable(mogoCloseBtn);
		RelativeLayout.LayoutParams lpClose = new RelativeLayout.LayoutParams(px50, px50);
		lpClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		cBtn.setLayoutParams(lpClose);
		cBtn.setOnClickListener(new PortraitCloseClickListener(this));
		
		rl.addView(rl2);
		rl.addView(cBtn);
		
		addContentView(rl, rlp2);
	}
	
	/**
	 * Landscape layout with screenshots: a 300dp-tall window that is 420dp wide when
	 * AlveLinManager.pngSize is 1 and 480dp otherwise. rl2 is a vertical LinearLayout here, so the
	 * title, its line, a 66dp description and a 160dp row follow each other top to bottom. The row
	 * places a 300dp screenshot scroller to the left of a 150dp column holding both buttons.
	 */
	private void initLWindow () {
		layoutParams.height = px300;
		if (AlveLinManager.pngSize == 1) {
			layoutParams.width = px420;
		}else {
			layoutParams.width = px480;
		}
		
		layoutParams.dimAmount = .7f;
		getWindow().setAttributes(layoutParams);
		
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rlp2.setMargins(px8, px8, px8, px8);
		
		RelativeLayout.LayoutParams rlp3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, px52);
		rlp3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		
		RelativeLayout.LayoutParams rlp31 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, px3);
		rlp31.topMargin=px51;
		
		LinearLayout.LayoutParams llp0 = new LinearLayout.LayoutParams(px36, px36);
		llp0.leftMargin = px10;
		llp0.rightMargin = px10;
		
		// Height budget: 52 + 3 + 66 + 160 = 281dp inside the 300dp window, before rl2's 8dp
		// margins and 3dp padding.
		LinearLayout.LayoutParams llp5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, px66);
		
		LinearLayout.LayoutParams llp6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, px160);
		
		RelativeLayout rl = new RelativeLayout(context);
		
		LinearLayout rl2 = new LinearLayout(context);
		rl2.setOrientation(LinearLayout.VERTICAL);
		// The panel bitmap is always 480dp wide, the larger of the two window widths.
		Bitmap blackBit = toRoundCorner(px480, px300, 5);
		BitmapDrawable bd = new BitmapDrawable(blackBit);
		rl2.setBackgroundDrawable(bd);
		rl2.setLayoutParams(rlp2);
		rl2.setPadding(px3, px3, px3, px3);
		
		LinearLayout titleL = new LinearLayout(context);
		titleL.setBackgroundDrawable(bannerDraw);
		titleL.setOrientation(LinearLayout.HORIZONTAL);
		titleL.setGravity(Gravity.CENTER_VERTICAL);
		titleL.setLayoutParams(rlp3);
		
		LinearLayout rLine = new LinearLayout(context);
		rLine.setLayoutParams(rlp31);
		rLine.setBackgroundDrawable(bannerShadowDraw);
		
		ImageView iV = new ImageView(context);
		iV.setBackgroundDrawable(appIcon);
		iV.setLayoutParams(llp0);
		
		TextView tV = new TextView(context);
		tV.setText(title);
		tV.setTextColor(Color.rgb(51, 51, 51));
		tV.setTextSize(18.0F);
		
		titleL.addView(iV);
		titleL.addView(tV);
		
		rl2.addView(titleL);
		rl2.addView(rLine);
		
		LinearLayout dl = new LinearLayout(context);
		
		TextView dTV = new TextView(context);
		dTV.setText(description);
		dTV.setTextColor(Color.GRAY);
		dTV.setTextSize(15.0F);
		// Three lines fit the 66dp box at 15sp.
		dTV.setMaxLines(3);

		if (AlveLinManager.pngSize == 1) {
			dTV.setLineSpacing(1.0F, 1.0F);
		}
		dTV.setLineSpacing(1.0F, 1.1F);
		dTV.setPadding(px10, 0, px10, 0);
		
		dl.addView(dTV);
		dl.setOrientation(LinearLayout.VERTICAL);
		dl.setLayoutParams(llp5);
		
		rl2.addView(dl);
		
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setLayoutParams(llp6);
		ll.setGravity(Gravity.CENTER);
		ll.setBackgroundDrawable(scrollDraw);
		
		HorizontalScrollView scroll = new HorizontalScrollView(context);
		LinearLayout.LayoutParams llp7 = new LinearLayout.LayoutParams(px300, LayoutParams.MATCH_PARENT);
		scroll.setLayoutParams(llp7);
		scroll.setHorizontalScrollBarEnabled(false);
		
		LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// Smaller 90x135dp shots with 10dp sides take 110dp each, so the 300dp scroller shows
		// about 2.7 of them.
		LinearLayout.LayoutParams llp4 = new LinearLayout.LayoutParams(px90, px135);
		llp4.setMargins(px10, 0, px10, 0);
		
		LinearLayout lll = new LinearLayout(context);
		lll.setOrientation(LinearLayout.HORIZONTAL);
		lll.setGravity(Gravity.CENTER_VERTICAL);
		lll.setLayoutParams(llp2);
		
		// The content row is attached to the scroller before it is filled; the loop below adds the
		// images in order, so ids 1000+i match their position.
		scroll.addView(lll);
		
		for (int i = 0; i < imageList.size(); i++) {
			ImageView imageV = new ImageView(context);
			imageV.setId(1000 + i);
			imageV.setLayoutParams(llp4);
			imageV.setBackgroundColor(Color.GRAY);
			loadImage((String)imageList.get(i), 1000 + i);
			lll.addView(imageV);
		}
		
		LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(px150, LayoutParams.MATCH_PARENT);
		
		LinearLayout lB = new LinearLayout(context);
		lB.setOrientation(LinearLayout.VERTICAL);
		lB.setLayoutParams(llp1);
		lB.setGravity(Gravity.CENTER);
		
		// Separate params per button, because only the download button takes the 25dp bottom
		// margin that spaces the vertical pair.
		LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(px132, px34);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(px132, px34);
		lp0.setMargins(0,0,0,px25);

		Button bDL = new Button(context);
		bDL.setBackgroundDrawable(mogoBtnBg);
		bDL.setText("下载");
		bDL.setTextSize(18.0F);
		bDL.setPadding(0, 0, 0, 0);
		bDL.setGravity(Gravity.CENTER);
		bDL.setTextColor(Color.WHITE);
		bDL.setLayoutParams(lp0);
		bDL.setOnTouchListener(new LandscapeDownloadTouchListener(this));
		
		Button bBM = new Button(context);
		bBM.setBackgroundDrawable(mogoBtnBg);
		bBM.setText("收藏");
		bBM.setTextSize(18.0F);
		bBM.setTextColor(Color.WHITE);
		bBM.setPadding(0, 0, 0, 0);
		bBM.setGravity(Gravity.CENTER);
		bBM.setLayoutParams(lp1);
		bBM.setOnTouchListener(new LandscapeBookmarkTouchListener(this));
		
		lB.addView(bDL);
		lB.addView(bBM);
		
		ll.setLayoutParams(llp6);
		
		ll.addView(scroll);
		ll.addView(lB);
		
		rl2.addView(ll);
		
		Button cBtn = new Button(context);
		cBtn.setBackgroundDrawable(mogoCloseBtn);
		RelativeLayout.LayoutParams lpClose = new RelativeLayout.LayoutParams(px50, px50);
		lpClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		cBtn.setLayoutParams(lpClose);
		cBtn.setOnClickListener(new LandscapeCloseClickListener(this));
		
		rl.addView(rl2);
		rl.addView(cBtn);
		
		addContentView(rl, rlp2);
	}
	
	/**
	 * Asks the loader for the URL's drawable and hands it an ImageLoadCallback carrying the target
	 * view id. A non-null return is applied at once to the view found by that id; on null, nothing
	 * is set here.
	 */
	private void loadImage(final String URL, final int resID) {
        Drawable cacheDraw = asyncImageLoader.loadDrawable(URL, new ImageLoadCallback(this, resID));
        
        if (cacheDraw != null) {
        	// findViewById searches the dialog's window, so it finds only views already attached
        	// to the content.
        	ImageView iv = (ImageView)findViewById(resID);

			iv.setImageDrawable(cacheDraw);
        }
	}
	
	/**
	 * The first back-key press (repeat count 0) goes through closeDialog, so it is counted like
	 * the close button; held-key repeats are not handled here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			closeDialog();
		}
		// Returning false leaves the key unconsumed, so the default back handling still runs after
		// closeDialog.
		return false;
	}
	
	/**
	 * Runs whenever the dialog stops, which includes every dismiss in the action methods. It drops
	 * the three button drawables, cancels the dialog and tells the layout through closeDialog.
	 */
	@Override
	protected void onStop() {
		mogoBtnBg = null;
		mogoBtnPrsBg = null;
		mogoCloseBtn = null;
		cancel();
		alveLinLayout.closeDialog();
	}
	
	/**
	 * Builds a width x height bitmap of two images clipped to rounded rectangles: a border image
	 * over the full area and a fill image inset by px3. roundPixels is a raw pixel radius and is
	 * not scaled by density.
	 */
	private Bitmap toRoundCorner(int width, int height, int roundPixels) {
		  
        // ARGB_8888 gives the alpha channel that the SRC_IN masking below depends on.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final int color = 0xff000000;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);

        // The inner rectangle is px3 in from each edge; for a 640x600 bitmap with px3 = 6 it is
        // (6,6)-(634,594).
        final Rect rect2 = new Rect(px3, px3, width - px3, height - px3);
        final RectF rectF = new RectF(rect);
        final RectF rectF2 = new RectF(rect2);
        final float roundPx = roundPixels;
        
        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);

        // Both rounded rectangles are painted opaque black only to set alpha; their colour is
        // replaced when the images are drawn with SRC_IN.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        canvas.drawRoundRect(rectF2, roundPx, roundPx, paint);
        
        // These two assets are read through the context's class rather than this class, unlike the
        // assets in onCreate.
        InputStream fillBgW = context.getClass().getResourceAsStream("/com/alvelin/assets/adsmogo_fill_bgw.png");
        Bitmap fillWBit = BitmapFactory.decodeStream(fillBgW);
       
        InputStream fillBgB = context.getClass().getResourceAsStream("/com/alvelin/assets/adsmogo_fill_bgb.png");
        Bitmap fillBBit = BitmapFactory.decodeStream(fillBgB);
        try {
        	fillBgW.close();
        	fillBgB.close();
        } catch (IOException e) {
        	Log.w("image stream exception", e);
        }
        
        // SRC_IN keeps source pixels only where the destination already has alpha, so the images
        // take the rounded-rectangle shape and the transparent corners stay clear.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        
        // The border image is scaled to the full size and the fill image to (width-px3) x
        // (height-px3).
        Bitmap bm = Bitmap.createScaledBitmap(fillBBit, width, height, true);
        Bitmap bm2 = Bitmap.createScaledBitmap(fillWBit, width - px3, height - px3
        		, true);
        
        // Both images are drawn with the same rect as source and destination, so nothing is scaled
        // further. The fill image is cropped to rect2 and drawn last, so it covers the border
        // image everywhere except a px3 frame.
        canvas.drawBitmap(bm, rect, rect, paint);
        canvas.drawBitmap(bm2, rect2,rect2, paint);
        
        return output;
    }
}

package com.lorralor.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class WebUtil extends Activity {

	private static final String TARGET_URL = "TargetUrl";
	private static final String TAG = WebUtil.class.getSimpleName();

	private WebView mWebView;

	/**
	 * Opens the given URL in this activity while keeping the caller open.
	 */
	public static void goToUrl(Activity prevActivity, String url) {
		goToUrl(prevActivity, url, false);
	}
	
	public static void goToUrl(Activity prevActivity, String url, boolean finishPrevContext) {
		Intent intent = new Intent();
		intent.setClass(prevActivity, WebUtil.class);
		Bundle bundle = new Bundle();
		bundle.putString(TARGET_URL, url);
		intent.putExtras(bundle);
		prevActivity.startActivity(intent);
		if (finishPrevContext) {
			prevActivity.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.webpage);
		mWebView = findViewById(R.id.webView1);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Activities and WebViews measure progress with different scales.
				// The progress meter will automatically disappear when we reach 100%
				setProgress(progress * 100);
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Loads every link inside this WebView instead of handing it to an external
				// browser.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Toast.makeText(WebUtil.this, "Oh no! " + description,
						Toast.LENGTH_SHORT).show();
			}
		});
		// Assumes the launching intent has extras containing TargetUrl, as goToUrl always
		// supplies.
		final String url = getIntent().getExtras().getString(TARGET_URL);
		mWebView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		/*
		 * 首先，if (keyCode == KeyEvent.KEYCODE_BACK &&
		 * mWebView.canGoBack())条件会判断按键是否为BACK键，若不选择，则会在任何情况下都会在打开的页面中找到回退，
		 * 对于BACK键以外的按键，应该使用系统默认的处理方法； 然后调用WebView中的canGoBack()返回是否可以回退；
		 * 再调用goBack()方法可以回到上一页； 最后返回true，表示按键事件已作处理。
		 */

		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}

		// If it wasn't the Back key or there's no web page history, bubble up
		// to the default
		// system behavior (probably exit the activity)
		return super.onKeyDown(keyCode, event);
	}

}

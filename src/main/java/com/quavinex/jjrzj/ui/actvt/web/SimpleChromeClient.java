package com.quavinex.jjrzj.ui.actvt.web;

import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Shows the loading progress in a bar, hidden once the page is complete.
 */
public class SimpleChromeClient extends WebChromeClient {

    private final ProgressBar progressBar;

    public SimpleChromeClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        progressBar.setProgress(progress);
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
            onPageLoaded();
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(webView, progress);
    }

    /**
     * Called when the progress reaches 100.
     */
    public void onPageLoaded() {
    }
}

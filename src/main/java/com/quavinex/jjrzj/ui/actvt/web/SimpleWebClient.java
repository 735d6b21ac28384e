package com.quavinex.jjrzj.ui.actvt.web;

import com.tencent.smtt.sdk.WebViewClient;

/**
 * Base web client of the app's web pages; the page subclasses it with its own handling.
 */
public class SimpleWebClient extends WebViewClient {
}

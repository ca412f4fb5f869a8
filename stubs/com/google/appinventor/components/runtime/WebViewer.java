// Stand-in for App Inventor's WebViewer, written for this app: a WebView that fills its screen and
// raises ErrorOccurred on its screen when a page fails to load.
package com.google.appinventor.components.runtime;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewer implements Component
{
  private final WebView webView;
  /**
   * The flag starts false, so links are not followed until FollowLinks is called; App Inventor's
   * FollowLinks defaults to true.
   */
  private boolean followLinks;

  public WebViewer(final Form form)
  {
    webView = new WebView(form);
    webView.setWebViewClient(new WebViewClient()
    {
      // A followed link loads in this viewer; others are not followed.
      public boolean shouldOverrideUrlLoading(WebView view, String url)
      {
        return !followLinks;
      }

      // The newer error callback hands the main page's errors on to this one.
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
      {
        form.raiseEvent(WebViewer.this, "ErrorOccurred", errorCode, description, failingUrl);
      }
    });
    form.layout.addView(webView, new ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public WebView getView()
  {
    return webView;
  }

  public void HomeUrl(String url)
  {
    webView.loadUrl(url);
  }

  public void FollowLinks(boolean follow)
  {
    followLinks = follow;
  }

  public boolean CanGoBack()
  {
    return webView.canGoBack();
  }

  public void GoBack()
  {
    webView.goBack();
  }

  public void Reload()
  {
    webView.reload();
  }
}

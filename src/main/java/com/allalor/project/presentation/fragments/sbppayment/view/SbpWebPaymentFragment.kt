package com.allalor.project.presentation.fragments.sbppayment.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.presentation.activities.payment.views.PaymentView
import ru.nlpproject.omnio.R
import timber.log.Timber

class SbpWebPaymentFragment : androidx.fragment.app.Fragment() {
  /**
   * Holds an empty string when the key is absent from the arguments or the saved state.
   */
  private lateinit var paymentUrl: String


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (savedInstanceState != null) {
      paymentUrl = savedInstanceState.getString(ExtraKey.URL.name, "")
    }
    if (savedInstanceState == null) {
      arguments?.apply {
        paymentUrl = getString(ExtraKey.URL.name, "")
      }
    }
    retainInstance = true
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_tinkoff_payment, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putString(ExtraKey.URL.name, paymentUrl)
    super.onSaveInstanceState(outState)
  }

  @SuppressLint("SetJavaScriptEnabled")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The toolbar title lives in the activity's layout, so it is looked up through the activity.
    // Nothing is set if the activity is not an AppCompatActivity or has no such view.
    Timber.d("Payment URL $paymentUrl")
    (activity as? AppCompatActivity)?.findViewById<TextView>(R.id.toolbar_title)
        ?.let { view -> view.text = getString(R.string.subscription_sbp_select) }

    val webView = view.findViewById<WebView>(R.id.web_view)!!
    val webSettings = webView.settings
    webSettings.javaScriptEnabled = true
    webSettings.setAppCacheEnabled(true)
    webSettings.cacheMode = WebSettings.LOAD_DEFAULT
    webSettings.setAppCachePath(requireContext().cacheDir.path)
    webSettings.setSupportZoom(true)
    webSettings.builtInZoomControls = true
    webSettings.displayZoomControls = true
    webSettings.blockNetworkImage = false
    webSettings.loadsImagesAutomatically = true
    // safeBrowsingEnabled can only be set from API 26 (O) onward.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      webSettings.safeBrowsingEnabled = true
    }
    webSettings.useWideViewPort = true
    webSettings.loadWithOverviewMode = true
    webSettings.javaScriptCanOpenWindowsAutomatically = true
    webSettings.mediaPlaybackRequiresUserGesture = false
    webSettings.domStorageEnabled = true
    webSettings.setSupportMultipleWindows(true)
    webSettings.loadWithOverviewMode = true
    webSettings.allowContentAccess = true
    webSettings.setGeolocationEnabled(true)
    // All file-URL access is switched off here, while content-provider access stays on.
    webSettings.allowUniversalAccessFromFileURLs = false
    webSettings.allowFileAccessFromFileURLs = false
    webSettings.allowFileAccess = false
    webView.fitsSystemWindows = true
    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

    webView.loadUrl(paymentUrl)

    webView.webViewClient = object : WebViewClient() {
      override fun onPageFinished(view: WebView, url: String) {
        Timber.d("Page finished: $url")
        Timber.d("F: Can go back: ${view.canGoBack()}")
        if (view.canGoBack() && url.startsWith("intent://")) {
          view.goBack()
        }
      }

      override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        Timber.d("Page started: $url")
        val index = "intent://.*;scheme=([^;]*);".toRegex()
        val scheme = index.find(url)
        if (scheme != null) {
          // The load is stopped before the hand-off, so the WebView does not try to render the
          // intent URL itself.
          view.stopLoading()
          Timber.d("S: Can go back: ${view.canGoBack()}")
          val find = scheme.groupValues.getOrNull(1)
          Timber.d("Find Scheme: $find")
          if (find != null) {
            // Everything from "#Intent" on is dropped, then the "intent" prefix is replaced by the captured
            // scheme.
            var str = url.substringBefore("#Intent")
            str = str.replaceFirst("intent://", "$find://", false)
            // The rewritten URL reaches the host only if the activity implements PaymentView.
            // Otherwise it is silently dropped.
            Timber.d("App Url: $str")
            (activity as? PaymentView)?.onGetSbpUrl(str)
          }
        }
      }

    }
  }

}
